/*
 * Binds SetFra's layout views to its fields and later releases them. The constructor looks up each
 * view by id in the source view and assigns it to the matching SetFra field. unbind() clears those
 * same fields and drops the target, so one binding instance can be unbound exactly once.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitia.transapp.R;

public class SetFra_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks the binding as already cleared.
   */
  private SetFra target;

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is missing from source
   * or the view is not of the requested type. The layout must therefore contain all twelve ids.
   */
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    target.llSelectLanguage = Utils.findRequiredViewAsType(source, R.id.llSelectLanguage, "field 'llSelectLanguage'", LinearLayout.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
    target.llTextRecord = Utils.findRequiredViewAsType(source, R.id.llTextRecord, "field 'llTextRecord'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    target.llShiyong = Utils.findRequiredViewAsType(source, R.id.llShiyong, "field 'llShiyong'", LinearLayout.class);
    target.llGengxin = Utils.findRequiredViewAsType(source, R.id.llGengxin, "field 'llGengxin'", LinearLayout.class);
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tvBanben, "field 'tvBanben'", TextView.class);
    target.tvBanbenhao = Utils.findRequiredViewAsType(source, R.id.tvBanbenhao, "field 'tvBanbenhao'", TextView.class);
    target.llFuwu = Utils.findRequiredViewAsType(source, R.id.llFuwu, "field 'llFuwu'", LinearLayout.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
    target.llChanpin = Utils.findRequiredViewAsType(source, R.id.llChanpin, "field 'llChanpin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetFra target = this.target;
    // A second call throws rather than silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectLanguage = null;
    target.llClear = null;
    target.llTextRecord = null;
    target.llMessage = null;
    target.llAbout = null;
    target.llShiyong = null;
    target.llGengxin = null;
    target.tvBanben = null;
    target.tvBanbenhao = null;
    target.llFuwu = null;
    target.llYinsi = null;
    target.llChanpin = null;
  }
}
