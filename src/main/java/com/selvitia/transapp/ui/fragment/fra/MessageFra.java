/*
 * Shows two rows, each opening another page in NaviActivity: the feedback row opens IdeaFra and
 * the notification row opens SystemFra.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvitia.transapp.R;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.ui.fragment.TitleFragment;

/**
 * 消息：意见反馈、系统通知
 */
public class MessageFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.llYijian)
    LinearLayout llYijian;
    @BindView(R.id.llXitong)
    LinearLayout llXitong;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_message, container, false);
        // Binding must come before the listeners are set, because the row fields are null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, rootView);
        llYijian.setOnClickListener(this);
        llXitong.setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "消息";
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by view id; any other view does nothing.
        if (view.getId() == R.id.llYijian) {
            ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
        } else if (view.getId() == R.id.llXitong) {
            ActivitySwitcher.startFragment(getActivity(), SystemFra.class);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings here matches the binding in onCreateView, so each new view gets
        // fresh bindings.
        unbinder.unbind();
    }
}
