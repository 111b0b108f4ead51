/*
 * Runs a settings screen in which each row either opens another fragment, opens a web fragment
 * with a title and address, or builds one of two full-screen popups. On each resume it asks the
 * server for the latest version and stores the download link, notes and remote version code in
 * fields that the update row reads later. The language popup edits the shared allList, saves each
 * entry's check flag and the whole list, and posts a refresh event through EventBus when it
 * closes. Both popups share the popupWindow field and dim the host window until they close.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.R;
import com.selvitia.transapp.adapter.SuoyouAdapter;
import com.selvitia.transapp.adapter.ZuijinAdapter;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.bean.ResultBean;
import com.selvitia.transapp.bean.SendmessageBean;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.http.BaseCallback;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.ui.fragment.system.WebFra;
import com.selvitia.transapp.utils.APKVersionCodeUtils;
import com.selvitia.transapp.utils.SharePrefUtil;
import com.selvitia.transapp.utils.StringUtil;
import com.selvitia.transapp.utils.ToastUtil;
import com.selvitia.transapp.utils.Utils;
import com.selvitia.transapp.view.NormalDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SetFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.llGengxin)
    LinearLayout llGengxin;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.llSelectLanguage)
    LinearLayout llSelectLanguage;
    @BindView(R.id.llClear)
    LinearLayout llClear;
    @BindView(R.id.llTextRecord)
    LinearLayout llTextRecord;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.llShiyong)
    LinearLayout llShiyong;
    @BindView(R.id.llFuwu)
    LinearLayout llFuwu;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;
    @BindView(R.id.llChanpin)
    LinearLayout llChanpin;
    @BindView(R.id.tvBanben)
    TextView tvBanben;
    /**
     * Stays hidden until getLatestVersion finds a remote version code above verCode, and is then
     * shown.
     */
    @BindView(R.id.tvBanbenhao)
    TextView tvBanbenhao;

    /**
     * Version code of the installed package, read once in initView and compared with the server's
     * versionNumber.
     */
    private int verCode;
    private LinearLayout ll_sell;
    /**
     * Holds whichever popup was built last, because updatePopup and SelectLanguage each replace
     * it, so show and dismiss calls always act on the newest one.
     */
    private PopupWindow popupWindow;
    /**
     * These four are empty until getLatestVersion succeeds; the update row treats an empty
     * versionNumber as a failed check.
     */
    private String apkurl, versionNumber, content, adtime;
    private AppUpdater mAppUpdater;
    Unbinder unbinder;
    /**
     * The same list objects go to the adapters, so they are refilled in place with clear and
     * addAll and are never reassigned.
     */
    private List<DataListBean> zuijinList = new ArrayList<>();
    private List<DataListBean> allList = new ArrayList<>();
    /**
     * Tracks whether every entry in allList is checked, and decides which way the all-languages
     * switch flips.
     */
    private boolean isCheck = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // act comes from the parent fragment class; only the shared title text is set here.
        act.titleTv.setText(getResources().getString(R.string.set));
        llSelectLanguage.setOnClickListener(this);
        llClear.setOnClickListener(this);
        llTextRecord.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llShiyong.setOnClickListener(this);
        llGengxin.setOnClickListener(this);
        llFuwu.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llChanpin.setOnClickListener(this);
        verCode = APKVersionCodeUtils.getVersionCode(getActivity());
    }

    @Override
    public void onClick(View view) {
        // One bundle is created for every click, but only the three web rows fill it with a title
        // and url for WebFra.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llTextRecord://文字记录
                ActivitySwitcher.startFragment(getActivity(), TextRecordFra.class);
                break;
            case R.id.llFuwu://服务条款
                bundle.putString("title", getResources().getString(R.string.terms_of_service));
                bundle.putString("url", "http://203.0.113.10:8088/serviceTerms");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class,bundle);
                break;
            case R.id.llMessage://关于消息
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;
            case R.id.llShiyong://意见反馈
                ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
                break;
            case R.id.llYinsi://隐私政策
                bundle.putString("title", getResources().getString(R.string.privacy_policy));
                bundle.putString("url", "http://203.0.113.10:8088/privacyPolicy");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class,bundle);
                break;
            case R.id.llAbout://关于未来译图
                ActivitySwitcher.startFragment(getActivity(), AboutFra.class);
                break;
            case R.id.llChanpin://产品说明
                bundle.putString("title", getResources().getString(R.string.product_presentation));
                bundle.putString("url", "http://203.0.113.10:8088/productDescription");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class,bundle);
                break;
            case R.id.llSelectLanguage:
                // The popup must be built before showAtLocation, since SelectLanguage assigns the
                // popupWindow field that the next line uses.
                SelectLanguage();
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, Utils.getNavigationBarHeightIfRoom(getContext()));
                break;
            case R.id.llGengxin://软件更新
                // An empty versionNumber means getLatestVersion has not yet succeeded, so no
                // comparison is possible and only a notice dialog is shown.
                if (StringUtil.isEmpty(versionNumber)) {
                    NormalDialog dialog = new NormalDialog(getContext(), getResources().getString(R.string.Version_check_failed), "", getResources().getString(R.string.confirm), true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {

                        }
                    });
                } else if (verCode < Integer.parseInt(versionNumber)) {
                    // A newer version with no link stops here with a toast and builds no popup.
                    if (StringUtil.isEmpty(apkurl)) {
                        ToastUtil.show(getResources().getString(R.string.Download_link_error));
                        return;
                    }
                    updatePopup(apkurl, content, adtime);
                    popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
                } else {
                    NormalDialog dialog = new NormalDialog(getContext(), getResources().getString(R.string.The_current_version_is_the_latest), "", getResources().getString(R.string.confirm), true);
                    dialog.show();
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {

                        }
                    });
                }
                break;
            case R.id.llClear://清空语音记录
                NormalDialog dialog = new NormalDialog(getContext(), getResources().getString(R.string.confirm_Clear_all_voice_records), getResources().getString(R.string.cancel),
                        getResources().getString(R.string.confirm), false);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Clearing is done by saving an empty list under the voice history key
                        // rather than removing the key.
                        List<DataListBean> dataListBeans = new ArrayList<>();
                        SharePrefUtil.addSessionMap(getContext(), AppConsts.VoiceHistory, dataListBeans);
                        SendmessageBean sendmessageBean = new SendmessageBean();
                        // Subscribers to SendmessageBean can tell this event from the language
                        // popup's "refresh" by its type string.
                        sendmessageBean.type = "clear";
                        EventBus.getDefault().post(sendmessageBean);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 更新
     *
     * @param apkurl
     * @param content
     */

    //下载
    public void updatePopup(final String apkurl, final String content, final String adtime) {
        popupWindow = new PopupWindow(getContext());
        // The soft keyboard is kept hidden while the popup covers the screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        // Dims the whole host window to 60 percent opacity; lighton sets it back to 1 when the
        // popup closes.
        wl.alpha = 0.6f;
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_tanchuang, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A non-null background together with focusable and outside-touchable lets touches outside
        // and the back key close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the full-size popup can extend under the system bars.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_sell = view.findViewById(R.id.ll_sell);
        TextView tv_agree = view.findViewById(R.id.tv_agree);
        TextView tv_disAgree = view.findViewById(R.id.tv_disAgree);

        tv_disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also fires the dismiss listener set below, which restores the window
                // brightness.
                popupWindow.dismiss();
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the download starts, so the dim is lifted while the
                // progress dialog takes over.
                popupWindow.dismiss();
                ProgressDialog progress = new ProgressDialog(getContext());
                // The upgrade notes become the dialog title and the delivery time text becomes its
                // message.
                progress.setTitle(content);
                progress.setMessage(adtime);
                progress.setIcon(R.mipmap.logo);
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(false);
                progress.setMax(100);
                // The dialog cannot be cancelled by the user; only the finish, error and cancel
                // callbacks below close it.
                progress.setCancelable(false);

                progress.setProgressDrawable(getResources().getDrawable(R.drawable.load_msg_progress));

                UpdateConfig config = new UpdateConfig();
                // Only the download address is set in the config; all other update settings keep
                // their defaults.
                config.setUrl(apkurl);
                mAppUpdater = new AppUpdater(getContext(), config).setHttpManager(OkHttpManager.getInstance()).setUpdateCallback(new UpdateCallback() {
                    @Override
                    public void onDownloading(boolean isDownloading) {
                        // True means a download is already running, so the user only gets a toast.
                        if (isDownloading) {
                            ToastUtil.show(getResources().getString(R.string.Please_do_not_download_it_again));
                        }
                    }

                    @Override
                    public void onStart(String url) {
                        // The progress dialog appears only once the download actually starts, not
                        // on the tap.
                        progress.show();
                    }

                    @Override
                    public void onProgress(long progresslog, long total, boolean isChange) {
                        if (isChange) {
                            // Turns bytes into a whole percent for the 0 to 100 range set above:
                            // 512 of 2048 bytes gives 0.25 times 100, which is 25.
                            int currProgress = Math.round(progresslog * 1.0f / total * 100);
                            progress.setProgress(currProgress);
                        }
                    }

                    @Override
                    public void onFinish(File file) {
                        // The downloaded file is not used here; the dialog is only closed.
                        progress.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        progress.dismiss();

                    }

                    @Override
                    public void onCancel() {

                        progress.dismiss();
                    }
                });
                // The download begins only on this call; the callbacks above then drive the
                // progress dialog.
                mAppUpdater.start();
            }

        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window opacity however the popup was closed.
                lighton();
            }
        });
    }

    public void SelectLanguage() {
        // Builds a new popup on each call, set up the same way as the update popup, but with the
        // language layout.
        popupWindow = new PopupWindow(getContext());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams wl = getActivity().getWindow().getAttributes();
        wl.alpha = 0.6f;
        getActivity().getWindow().setAttributes(wl);
        View view = getLayoutInflater().inflate(R.layout.popup_selectlanguage, null);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        ll_sell = view.findViewById(R.id.ll_sell);
        LinearLayout llGuanbi = view.findViewById(R.id.llGuanbi);
        RecyclerView ryZuijin = view.findViewById(R.id.ryZuijin);
        RecyclerView ryLanguage = view.findViewById(R.id.ryLanguage);
        ImageView imOpenAll = view.findViewById(R.id.imOpenAll);
        View vito = view.findViewById(R.id.vito);
        View vibo = view.findViewById(R.id.vibo);

        int statusBarHeight1 = 0;
        // Looks up the platform's status bar height resource; if it is not found the height stays
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vito.getLayoutParams();
        // The top spacer gets the navigation bar value from Utils plus the status bar height, and
        // the bottom spacer gets only the navigation bar value, so the content clears both bars
        // when clipping is off.
        linearParams.height = Utils.getNavigationBarHeightIfRoom(getContext()) + statusBarHeight1;

        vito.setLayoutParams(linearParams);

        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) vibo.getLayoutParams();
        linearParams1.height = Utils.getNavigationBarHeightIfRoom(getContext());

        vibo.setLayoutParams(linearParams1);

        //设置最近所有语言列表
        ryZuijin.setLayoutManager(new LinearLayoutManager(getContext()));
        ZuijinAdapter zuijinAdapter = new ZuijinAdapter(getContext(), zuijinList);
        ryZuijin.setAdapter(zuijinAdapter);
        zuijinAdapter.setOnItemClickListener(new ZuijinAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {
            }
        });


        //设置所有语言列表
        ryLanguage.setLayoutManager(new LinearLayoutManager(getContext()));
        SuoyouAdapter suoyouAdapter = new SuoyouAdapter(getContext(), allList);
        ryLanguage.setAdapter(suoyouAdapter);
        suoyouAdapter.setOnItemClickListener(new SuoyouAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int firstPosition) {

                // Counts the checked entries first, so the next step can refuse to leave fewer
                // than two.
                int openNumber = 0;
                for (int t = 0; t < allList.size(); t++) {
                    if (allList.get(t).check) {
                        openNumber = openNumber + 1;
                    }
                }

                if (allList.get(firstPosition).check) {
                    // Unchecking is allowed only while more than two are checked: with three
                    // checked, one can be turned off, leaving two; with exactly two checked, a
                    // toast is shown instead.
                    if (openNumber > 2) {
                        allList.get(firstPosition).check = false;
                        // Each flag is saved under the entry's Chinese field as its key, in
                        // addition to the full list saved at the end.
                        SharePrefUtil.saveBoolean(mContext, allList.get(firstPosition).Chinese, allList.get(firstPosition).check);
                    } else {
                        ToastUtil.show(getContext().getString(R.string.Choose_at_least_two_languages));
                    }


                } else {
                    allList.get(firstPosition).check = true;
                    SharePrefUtil.saveBoolean(mContext, allList.get(firstPosition).Chinese, allList.get(firstPosition).check);

                }


                suoyouAdapter.notifyDataSetChanged();
                // Recomputes the all-checked state after each change so that the switch image and
                // isCheck match the list.
                boolean allChecked = true;
                for (int t = 0; t < allList.size(); t++) {
                    if (allList.get(t).check == false) {
                        allChecked = false;
                    }
                }
                if (allChecked) {
                    isCheck = true;
                    imOpenAll.setImageResource(R.mipmap.kaiguankai);
                } else {
                    isCheck = false;
                    imOpenAll.setImageResource(R.mipmap.kaiguanguan);
                }


                // Saves the whole list, so the next SelectLanguage call reloads these check flags.
                SharePrefUtil.addSessionMap(getContext(), AppConsts.Alllanguage, allList);
            }
        });

        allList.clear();
        // Loads the stored language list into the shared list before the adapter is refreshed.
        allList.addAll(SharePrefUtil.getDataList(getContext(), AppConsts.Alllanguage));
        suoyouAdapter.notifyDataSetChanged();

        zuijinList.clear();


        // Reads the stored recent list and keeps at most its last six entries, in stored order.
        if (SharePrefUtil.getDataList(getContext(), AppConsts.Latelylanguage).size() <= 6) {
            zuijinList.addAll(SharePrefUtil.getDataList(getContext(), AppConsts.Latelylanguage));
        } else {
            // With nine stored entries the loop copies indices 3 to 8; the reverse below then
            // orders them 8, 7 down to 3.
            for (int i = SharePrefUtil.getDataList(getContext(), AppConsts.Latelylanguage).size() - 6; i < SharePrefUtil.getDataList(getContext(), AppConsts.Latelylanguage).size(); i++) {
                zuijinList.add(SharePrefUtil.getDataList(getContext(), AppConsts.Latelylanguage).get(i));
            }
        }

        // Reversing puts the last stored entry at the top of the recent list.
        Collections.reverse(zuijinList);
        zuijinAdapter.notifyDataSetChanged();

        // Sets the initial switch image and isCheck from the loaded flags before the user touches
        // anything.
        boolean allChecked = true;
        for (int t = 0; t < allList.size(); t++) {
            if (allList.get(t).check == false) {
                allChecked = false;
            }
        }
        if (allChecked) {
            isCheck = true;
            imOpenAll.setImageResource(R.mipmap.kaiguankai);
        } else {
            isCheck = false;
            imOpenAll.setImageResource(R.mipmap.kaiguanguan);
        }

        imOpenAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When every language is on, the switch turns all of them off except the two
                // entries whose Chinese field matches the literals below, so at least two stay
                // selected.
                if (isCheck) {
                    isCheck = false;
                    for (int i = 0; i < allList.size(); i++) {
                        if (allList.get(i).Chinese.equals("中文") || allList.get(i).Chinese.equals("英文")) {
                            allList.get(i).check = true;
                            SharePrefUtil.saveBoolean(mContext, allList.get(i).Chinese, allList.get(i).check);
                        } else {
                            allList.get(i).check = false;
                            SharePrefUtil.saveBoolean(mContext, allList.get(i).Chinese, allList.get(i).check);
                        }
                    }
                    suoyouAdapter.notifyDataSetChanged();


                } else {
                    // Otherwise the switch turns every entry on, whatever its current state.
                    isCheck = true;
                    for (int i = 0; i < allList.size(); i++) {
                        allList.get(i).check = true;
                        SharePrefUtil.saveBoolean(mContext, allList.get(i).Chinese, allList.get(i).check);
                    }
                    suoyouAdapter.notifyDataSetChanged();
                }
                SharePrefUtil.addSessionMap(getContext(), AppConsts.Alllanguage, allList);
                // The state is checked again afterwards: if the list holds only the two kept
                // entries, they are still all checked, so isCheck ends up true again.
                boolean allChecked = true;
                for (int t = 0; t < allList.size(); t++) {
                    if (allList.get(t).check == false) {
                        allChecked = false;
                    }
                }
                if (allChecked) {
                    isCheck = true;
                    imOpenAll.setImageResource(R.mipmap.kaiguankai);
                } else {
                    isCheck = false;
                    imOpenAll.setImageResource(R.mipmap.kaiguanguan);
                }
            }
        });
        llGuanbi.setOnTouchListener(new View.OnTouchListener() {
            private float startY;
            private int dy;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Records where the press began, so that each move can be measured from
                        // that point.
                        startY = motionEvent.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float moveY = motionEvent.getY();
                        // A vertical drag of more than 500 pixels from the press point closes the
                        // popup while the finger is still moving.
                        dy = (int) Math.abs(moveY - startY);
                        if (dy > 500) {
                            popupWindow.dismiss();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Lifting the finger always closes the popup, so a simple tap on this area
                        // also closes it.
                        popupWindow.dismiss();
                        break;
                    }
                }
                // Returning true consumes every event, so the MOVE and UP events keep coming to
                // this listener.
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
                // Besides lifting the dim, closing the language popup posts a "refresh" event so
                // subscribers can reload the language choices.
                SendmessageBean sendmessageBean = new SendmessageBean();
                sendmessageBean.type = "refresh";
                EventBus.getDefault().post(sendmessageBean);
            }
        });
    }

    //获取最新版本
    private void getLatestVersion() {
        mOkHttpHelper.get(getActivity(), "http://203.0.113.10:8088/getVersion", new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A bound view is null once onDestroyView has unbound it, so a response that
                // arrives after the view is gone is ignored.
                if (tvBanben == null) return;
                // The result code is compared as text; any other value only shows the server's
                // message.
                if (resultBean.code.equals("200")) {
                    tvBanben.setText("V" + resultBean.data.versionName);
                    apkurl = resultBean.data.downloadLink;
                    content = resultBean.data.upgradeDescription;
                    adtime = resultBean.data.deliveryTime;
                    versionNumber = resultBean.data.versionCode;
                    // Uses the same comparison as the update row, so the badge shows exactly when
                    // tapping the row would offer a download.
                    if (verCode < Integer.parseInt(versionNumber)) {
                        tvBanbenhao.setVisibility(View.VISIBLE);
                    } else {
                        tvBanbenhao.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(resultBean.msg);
                }
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checking again on every resume keeps the version fields and badge current whenever the
        // screen becomes visible.
        getLatestVersion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound view fields to null for the
        // late-response check in onSuccess.
        unbinder.unbind();
    }

}
