/*
 * Base FragmentActivity whose only addition is a protected ImmersionBar field for subclasses.
 */
package com.selvitia.transapp.ui.activity;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

public class BaseFragAct extends FragmentActivity {
    protected ImmersionBar mImmersionBar;
}
