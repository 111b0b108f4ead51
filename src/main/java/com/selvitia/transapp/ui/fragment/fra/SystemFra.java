/*
 * Shows DataListBean items in a RecyclerView with an empty-state placeholder, plus a title-bar
 * image whose click shows a toast. onCreateView inflates the shared recyclerview layout, binds the
 * views, then builds the adapter over SystemList. onDestroyView releases the bindings.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvitia.transapp.R;
import com.selvitia.transapp.adapter.SystemAdapter;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemFra extends TitleFragment implements View.OnClickListener, NaviActivity.NaviRigthImageListener {
    @BindView(R.id.fr)
    FrameLayout fr;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Item list handed to SystemAdapter when the view is created.
     */
    private List<DataListBean> SystemList = new ArrayList<>();
    private SystemAdapter systemAdapter;
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the view fields.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // Binding must come before initView, which dereferences xRecyclerView. The bound fields
        // are valid only between here and onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        // The title is a fixed literal, not a string resource, so it is not looked up per locale.
        return "系统通知";
    }

    private void initView() {
        // A RecyclerView lays out no rows until it has a layout manager, so this vertical one is
        // set before the adapter.
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        systemAdapter = new SystemAdapter(getContext(), SystemList);
        xRecyclerView.setAdapter(systemAdapter);
        systemAdapter.setOnItemClickListener(new SystemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(final int firstPosition) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife fields once the view is gone. A second unbind on the same binder
        // would throw, so this must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public int rightImg() {
        // Image resource for the title bar's right-hand button, paired with onRightClicked below.
        return R.mipmap.clean;
    }

    @Override
    public void onRightClicked(View v) {
        ToastUtil.show("已清空未读消息");
    }
}
