/*
 * Fills four text views from the arguments that TextFra puts in the Bundle when it opens this
 * page.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvitia.transapp.R;
import com.selvitia.transapp.ui.fragment.TitleFragment;

/**
 * 翻译详情：两种语言名和原文、译文
 */
public class DetailFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_detail, container, false);
        // The arguments must be present, so this page has to be opened with a Bundle. A missing
        // key leaves its view empty, because setText(null) shows nothing.
        Bundle bundle = getArguments();
        ((TextView) rootView.findViewById(R.id.tvTitleFrom)).setText(bundle.getString("titlefrom"));
        ((TextView) rootView.findViewById(R.id.tvFrom)).setText(bundle.getString("from"));
        ((TextView) rootView.findViewById(R.id.tvTitleTo)).setText(bundle.getString("titleto"));
        ((TextView) rootView.findViewById(R.id.tvTo)).setText(bundle.getString("to"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "详情";
    }
}
