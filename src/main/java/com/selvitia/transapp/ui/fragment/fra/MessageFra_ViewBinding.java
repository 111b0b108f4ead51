/*
 * ButterKnife binding that assigns MessageFra's llYijian and llXitong from two LinearLayouts in
 * the given view and sets both back to null on unbind. Each lookup throws if the id is missing or
 * the view is not a LinearLayout, and a second unbind throws as well.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitia.transapp.R;

public class MessageFra_ViewBinding implements Unbinder {
  private MessageFra target;

  public MessageFra_ViewBinding(MessageFra target, View source) {
    this.target = target;

    target.llYijian = Utils.findRequiredViewAsType(source, R.id.llYijian, "field 'llYijian'", LinearLayout.class);
    target.llXitong = Utils.findRequiredViewAsType(source, R.id.llXitong, "field 'llXitong'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageFra target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llYijian = null;
    target.llXitong = null;
  }
}
