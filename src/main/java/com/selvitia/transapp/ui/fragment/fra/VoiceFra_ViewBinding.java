/*
 * Attaches VoiceFra's eleven layout views to its fields by id and detaches them on unbind(). The
 * constructor resolves and type-checks each view from source. unbind() sets the target to null
 * before clearing the fields, which makes the object single-use.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitia.transapp.R;
import com.selvitia.transapp.view.TextViewFixTouchConsume;

public class VoiceFra_ViewBinding implements Unbinder {
  /**
   * Target fragment, kept only until unbind().
   */
  private VoiceFra target;

  /**
   * A missing id, or a view of the wrong class, raises an IllegalStateException naming the field.
   * The layout therefore has to provide every id bound here.
   */
  public VoiceFra_ViewBinding(VoiceFra target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.ryVoice = Utils.findRequiredViewAsType(source, R.id.ryVoice, "field 'ryVoice'", RecyclerView.class);
    // Both bottom text views must be TextViewFixTouchConsume instances; a plain TextView in the
    // layout would fail the type check.
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.tvBottomLeft, "field 'tvBottomLeft'", TextViewFixTouchConsume.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.tvBottomRight, "field 'tvBottomRight'", TextViewFixTouchConsume.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tvTitleLeft, "field 'tvTitleLeft'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.imQiehuan = Utils.findRequiredViewAsType(source, R.id.imQiehuan, "field 'imQiehuan'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.llRight, "field 'llRight'", LinearLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.llVoice, "field 'llVoice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoiceFra target = this.target;
    // Throws if unbind() already ran, since the target reference is gone by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.ryVoice = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.tvTitleLeft = null;
    target.llLeft = null;
    target.imQiehuan = null;
    target.tvTitleRight = null;
    target.llRight = null;
    target.llButton = null;
    target.llVoice = null;
  }
}
