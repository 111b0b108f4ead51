/*
 * Shows the stored history records as a list, newest first, and lets the user open, delete or
 * clear entries. initView loads the DataListBean list stored under AppConsts.History, reverses it
 * into recordList and hands that list to TextRecordAdapter. Deletions and clears edit recordList
 * in place, write it back through SharePrefUtil and then notify the adapter. Each row's check flag
 * acts as a selection state: while any row is checked, a row tap only resets the flags. Clearing
 * all history also posts a CLEAR SendmessageBean on the default EventBus.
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

import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.R;
import com.selvitia.transapp.adapter.TextRecordAdapter;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.bean.SendmessageBean;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.ui.activity.NaviActivity;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.utils.SharePrefUtil;
import com.selvitia.transapp.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TextRecordFra extends TitleFragment implements View.OnClickListener, NaviActivity.NaviRigthImageListener {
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
     * Given to textRecordAdapter in initView. It holds the stored history reversed, so the newest
     * entry is first.
     */
    private List<DataListBean> recordList = new ArrayList<>();
    private TextRecordAdapter textRecordAdapter;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to precede initView, because initView touches tvNoData, fr and the
        // RecyclerView.
        rootView = inflater.inflate(R.layout.fra_textrecord, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Sets the host activity's title bar text to the history label.
        act.titleTv.setText(getResources().getString(R.string.history));
        tvNoData.setText(getResources().getString(R.string.There_is_no_historical_record));
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        textRecordAdapter = new TextRecordAdapter(getContext(), recordList);
        xRecyclerView.setAdapter(textRecordAdapter);
        textRecordAdapter.setOnItemClickListener(new TextRecordAdapter.OnItemClickListener() {
            // A row tap does one of two things. If any row has its check flag set, all flags are
            // reset and nothing opens; for example, with row 2 checked, tapping row 0 only clears
            // row 2. Otherwise the tapped row's from, to, Chinese and translate values go into a
            // Bundle and DetailFra is started.
            @Override
            public void OnItemClickListener(final int firstPosition) {
                boolean chec = false;
                for (int i = 0; i < recordList.size(); i++) {
                    if (recordList.get(i).check) {
                        chec = true;
                    }
                }
                if (chec) {
                    for (int i = 0; i < recordList.size(); i++) {
                        recordList.get(i).check = false;
                    }
                    textRecordAdapter.notifyDataSetChanged();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", recordList.get(firstPosition).from);
                    bundle.putString("to", recordList.get(firstPosition).to);
                    bundle.putString("titlefrom", recordList.get(firstPosition).Chinese);
                    bundle.putString("titleto", recordList.get(firstPosition).translate);
                    ActivitySwitcher.startFragment(getActivity(), DetailFra.class, bundle);
                }
            }

            // OnRightClick removes the row and saves the result; OnLeftClick instead resets every
            // check flag.
            @Override
            public void OnDelateClickListener(final int firstPosition) {
                NormalDialog dialog = new NormalDialog(getContext(), getResources().getString(R.string.Are_you_sure_to_delete_this_history), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                    @Override
                    public void OnRightClick() {
                        // Removing by position shifts later rows down by one, so the adapter is
                        // refreshed right after, and the placeholder shows once no row is left.
                        recordList.remove(firstPosition);
                        // The displayed list is newest first, so a reversed copy is written back
                        // and the stored order stays oldest first.
                        List<DataListBean> stored = new ArrayList<>(recordList);
                        Collections.reverse(stored);
                        // Example: stored [A,B,C] is shown as [C,B,A]. Deleting position 1 leaves
                        // [C,A], and the reversed copy [A,C] is what gets saved.
                        SharePrefUtil.addSessionMap(getContext(), AppConsts.History, stored);
                        textRecordAdapter.notifyDataSetChanged();
                        if (recordList.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void OnLeftClick() {
                        for (int i = 0; i < recordList.size(); i++) {
                            recordList.get(i).check = false;
                        }
                        textRecordAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Clearing first keeps a repeated initView from appending duplicates. The reverse then
        // puts the last stored entry at row 0, so stored [A,B,C] becomes [C,B,A].
        recordList.clear();
        recordList.addAll(SharePrefUtil.getDataList(getContext(), AppConsts.History));
        Collections.reverse(recordList);
        textRecordAdapter.notifyDataSetChanged();
        if (recordList.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        // Taps on the outer frame go to onClick, which resets all check flags.
        fr.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping outside the rows leaves selection mode by resetting every check flag.
            // Storage is not rewritten, because only the flags change.
            case R.id.fr:
                for (int i = 0; i < recordList.size(); i++) {
                    recordList.get(i).check = false;
                }
                textRecordAdapter.notifyDataSetChanged();
                break;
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
        unbinder.unbind();
    }

    @Override
    public int rightImg() {
        return R.mipmap.clean;
    }

    @Override
    public void onRightClicked(View v) {
        // Clearing everything also waits for the dialog; OnLeftClick does nothing.
        NormalDialog dialog = new NormalDialog(getContext(), getResources().getString(R.string.Be_sure_to_clear_all_history_records), getResources().getString(R.string.cancel), getResources().getString(R.string.confirm), false);
        dialog.show();
        dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {

            @Override
            public void OnRightClick() {
                // Empties the list in place, then saves the empty list so the stored history is
                // cleared too. There is nothing left to reverse, so no copy is needed here.
                recordList.clear();
                SharePrefUtil.addSessionMap(getContext(), AppConsts.History, recordList);
                textRecordAdapter.notifyDataSetChanged();
                // Announces the clear on the default EventBus as a SendmessageBean of type CLEAR,
                // which reaches any subscriber registered for that event type.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "CLEAR";
                EventBus.getDefault().post(sendmessageBean);
                if (recordList.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnLeftClick() {
            }
        });
    }
}
