/*
 * Binds AboutFra's tvBanben and tvBanquan fields to their TextViews within a given view, and
 * clears them again on unbind. The constructor looks up each view by id and casts it. unbind nulls
 * the stored target, so it can run only once per binding.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvitia.transapp.R;

public class AboutFra_ViewBinding implements Unbinder {
    private AboutFra target;

    public AboutFra_ViewBinding(final AboutFra target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or the view is not a TextView.
        target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tvBanben, "field 'tvBanben'", TextView.class);
        target.tvBanquan = Utils.findRequiredViewAsType(source, R.id.tvBanquan, "field 'tvBanquan'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutFra target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBanben = null;
        target.tvBanquan = null;
    }
}
