/*
 * Connects TextFra's fifteen layout views to its fields and releases them again. The constructor
 * resolves each id in the source view and writes the typed view into the matching TextFra field.
 * unbind() nulls the same fields and the target, so it can run only once.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitia.transapp.R;
import com.selvitia.transapp.view.ExtendEditText;

public class TextFra_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). It is cleared first in unbind() so that a repeated
   * call is detected.
   */
  private TextFra target;

  /**
   * If an id is missing from source, or is bound to a view of another class, the lookup throws an
   * IllegalStateException naming the field. No field is ever left silently null.
   */
  public TextFra_ViewBinding(TextFra target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    // etFanyi must be an ExtendEditText, not just any EditText, or the type check fails.
    target.etFanyi = Utils.findRequiredViewAsType(source, R.id.etFanyi, "field 'etFanyi'", ExtendEditText.class);
    target.imClear = Utils.findRequiredViewAsType(source, R.id.imClear, "field 'imClear'", ImageView.class);
    // viHeng and viBottom use findRequiredView, which checks presence only, so any View subclass
    // is accepted.
    target.viHeng = Utils.findRequiredView(source, R.id.viHeng, "field 'viHeng'");
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.imDetail = Utils.findRequiredViewAsType(source, R.id.imDetail, "field 'imDetail'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.imQiehuan = Utils.findRequiredViewAsType(source, R.id.imQiehuan, "field 'imQiehuan'", ImageView.class);
    target.viBottom = Utils.findRequiredView(source, R.id.viBottom, "field 'viBottom'");
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    TextFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.etFanyi = null;
    target.imClear = null;
    target.viHeng = null;
    target.llResult = null;
    target.tvResult = null;
    target.imDetail = null;
    target.tvLeft = null;
    target.llLeft = null;
    target.tvRight = null;
    target.llRight = null;
    target.imQiehuan = null;
    target.viBottom = null;
    target.llAll = null;
    target.scroll = null;
  }
}
