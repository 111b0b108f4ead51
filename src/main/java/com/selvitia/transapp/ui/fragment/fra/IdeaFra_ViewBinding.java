/*
 * ButterKnife binding for IdeaFra: the constructor looks up five views by id in the inflated
 * layout and stores them in the fragment's fields, and unbind clears them. ButterKnife.bind in
 * IdeaFra.onCreateView creates it, and onDestroyView calls its unbind.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitia.transapp.R;

public class IdeaFra_ViewBinding implements Unbinder {
  private IdeaFra target;

  public IdeaFra_ViewBinding(IdeaFra target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.etIssue = Utils.findRequiredViewAsType(source, R.id.etIssue, "field 'etIssue'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
  }

  @Override
  public void unbind() {
    IdeaFra target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ryImage = null;
    target.etIssue = null;
    target.tvNumber = null;
    target.etContact = null;
    target.tvTijiao = null;
  }
}
