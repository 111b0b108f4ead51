/*
 * ButterKnife binding for MainFra that fills its four view fields from the inflated layout and
 * clears them on unbind. MainFra gets it from ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.selvitia.transapp.R;
import com.selvitia.transapp.view.NoScrollViewPager;

public class MainFra_ViewBinding implements Unbinder {
  private MainFra target;

  public MainFra_ViewBinding(MainFra target, View source) {
    this.target = target;

    // vitool is fetched as a plain View, so no type check applies; the other three views are
    // checked against their declared types.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainFra target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.vitool = null;
    target.tab = null;
    target.viewPager = null;
    target.imSet = null;
  }
}
