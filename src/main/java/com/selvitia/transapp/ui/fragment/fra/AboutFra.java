package com.selvitia.transapp.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hys.utils.AppUtils;
import com.selvitia.transapp.R;
import com.selvitia.transapp.ui.fragment.TitleFragment;

/**
 * 关于
 */
public class AboutFra extends TitleFragment {
    @BindView(R.id.tvBanben)
    TextView tvBanben;
    @BindView(R.id.tvBanquan)
    TextView tvBanquan;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_about, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The version name read from the package info fills the version_format string resource.
        tvBanben.setText(getString(R.string.version_format, AppUtils.getPackageInfo(mContext).versionName));
        tvBanquan.setText(R.string.copyright);
        return rootView;
    }

    @Override
    public String getTitleName() {
        // NaviActivity puts this text in the bar title.
        return "关于";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound view fields, so they must not be used after this point.
        unbinder.unbind();
    }
}
