/*
 * Base for Fragments hosted by NaviActivity. It keeps the attach Context, keeps the host as act
 * when the host is a NaviActivity, and holds the shared OkHttpHelper.
 */
package com.selvitia.transapp.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selvitia.transapp.http.OkHttpHelper;
import com.selvitia.transapp.ui.activity.NaviActivity;

/**
 * NaviActivity承载的Fragment基类
 */
public class TitleFragment extends Fragment {
    protected View rootView;
    protected NaviActivity act;
    protected Context mContext;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof NaviActivity) {
            // act stays null under any other host.
            act = (NaviActivity) context;
        }
    }

    // 标题栏文字
    public String getTitleName() {
        // The default empty title leaves the bar title blank.
        return "";
    }
}
