/*
 * Home fragment that makes the status bar transparent with a spacer view of the same height and
 * hosts voice and text pages in a tabbed ViewPager. On creation it also seeds the saved language
 * lists from the bundled language.json asset when nothing usable is stored. It listens on EventBus
 * for SendmessageBean events that switch pages or lock paging; it registers in initView and
 * unregisters in onDestroyView. The settings icon opens SetFra.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.R;
import com.selvitia.transapp.actlink.NaviLeftListener;
import com.selvitia.transapp.adapter.ScribePicFragmentAdapter;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.bean.SendmessageBean;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.utils.GetJsonDataUtil;
import com.selvitia.transapp.utils.SharePrefUtil;
import com.selvitia.transapp.utils.StringUtil;
import com.selvitia.transapp.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * 首页
 */
public class MainFra extends TitleFragment  implements View.OnClickListener, NaviLeftListener {


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.imSet)
    ImageView imSet;
    Unbinder unbinder;

    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Pages handed to ScribePicFragmentAdapter; cleared before refilling so a re-created view does
     * not add duplicate pages.
     */
    private List<Fragment> fragments=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_main, container, false);
        unbinder = ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private ImmersionBar mImmersionBar;
    private void initView() {
        if (act!=null){
            act.hindNaviBar();
        }

        // With a transparent status bar, content starts under it; the vitool spacer sized below
        // makes up that height.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        // The guard keeps a re-created view from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册eventbus
        }
        int statusBarHeight1 = 0;//根据资源ID获取响应的尺寸值
        // Asks the platform for its status_bar_height dimension; if the id is not found the height
        // stays 0 and the spacer collapses.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vitool.getLayoutParams(); //取控件vitool当前的布局参数
        linearParams.height = statusBarHeight1;// 控件的高设成状态栏高度
        vitool.setLayoutParams(linearParams); //使设置好的布局参数应用到控件vitool

        // Rebuild the full language list when the key is empty or nothing is stored under it. Each
        // entry's check flag comes from a boolean preference keyed by its Chinese name, defaulting
        // to false.
        if (StringUtil.isEmpty(AppConsts.Alllanguage)||SharePrefUtil.getDataList(getContext(),AppConsts.Alllanguage)==null){
            String JsonData = new GetJsonDataUtil().getJson(getContext(), "language.json");//获取assets目录下的json文件数据
            List<DataListBean> jsonlist = parseData(JsonData);
            List<DataListBean> locList = new ArrayList<>();
            locList.addAll(jsonlist);
            for (int i=0;i<locList.size();i++){
                locList.get(i).check = SharePrefUtil.getBoolean(mContext, locList.get(i).Chinese, false);
            }
            // Count the languages already enabled, to choose the fallback below.
            int openNumber = 0;
            for (int i=0;i<locList.size();i++){
                if (locList.get(i).check){
                    openNumber++;
                }
            }
            // With none enabled, 中文 and 英文 are enabled. With exactly one, 中文 and every entry
            // except 英文 are enabled, while 英文 keeps its stored flag: for 中文, 英文, 日文 with only 英文
            // stored true, all three end up true. Two or more leave the flags as stored.
            for (int i=0;i<locList.size();i++){
                if (openNumber==0){
                    if (locList.get(i).Chinese.equals("中文")||locList.get(i).Chinese.equals("英文")){
                        locList.get(i).check = true;
                    }
                }else if (openNumber==1){
                    if (locList.get(i).Chinese.equals("中文")){
                        if (locList.get(i).check==false){
                            locList.get(i).check = true;
                        }
                    }else if (!locList.get(i).Chinese.equals("英文")) {
                        if (locList.get(i).check==false){
                            locList.get(i).check = true;
                        }
                    }
                }
            }

            Log.e("TAG", "initView: "+new Gson().toJson(locList));
            // The whole list is saved under AppConsts.Alllanguage, replacing what was there.
            SharePrefUtil.addSessionMap(getContext(),AppConsts.Alllanguage, locList);

            // The recent-language list is seeded with 中文 (zh) and 英文 (en), both unchecked, only
            // when it is empty; an existing list is left alone.
            List<DataListBean> LatelyList = new ArrayList<>();
            LatelyList.addAll(SharePrefUtil.getDataList(getContext(),AppConsts.Latelylanguage));
            if (LatelyList.size()==0){
                DataListBean dataListBean=new DataListBean();
                dataListBean.Chinese="中文";
                dataListBean.translate="中文";
                dataListBean.code="zh";
                dataListBean.check=false;
                LatelyList.add(dataListBean);
                DataListBean dataListBean1=new DataListBean();
                dataListBean1.Chinese="英文";
                dataListBean1.translate="English";
                dataListBean1.code="en";
                dataListBean1.check=false;
                LatelyList.add(dataListBean1);
                SharePrefUtil.addSessionMap(getContext(),AppConsts.Latelylanguage, LatelyList);
            }

        }else {
            // A stored but empty list is rebuilt the same way, except flags default to true and no
            // fallback adjustment runs; a non-empty stored list is used as is.
            if (SharePrefUtil.getDataList(getContext(),AppConsts.Alllanguage).size()==0){
                String JsonData = new GetJsonDataUtil().getJson(getContext(), "language.json");//获取assets目录下的json文件数据
                List<DataListBean> jsonlist = parseData(JsonData);
                List<DataListBean> locList = new ArrayList<>();
                locList.addAll(jsonlist);
                for (int i=0;i<locList.size();i++){
                    locList.get(i).check = SharePrefUtil.getBoolean(mContext, locList.get(i).Chinese, true);
                }

                Log.e("TAG", "initView: "+new Gson().toJson(locList));
                SharePrefUtil.addSessionMap(getContext(),AppConsts.Alllanguage, locList);

                List<DataListBean> LatelyList = new ArrayList<>();
                LatelyList.addAll(SharePrefUtil.getDataList(getContext(),AppConsts.Latelylanguage));
                if (LatelyList.size()==0){
                    DataListBean dataListBean=new DataListBean();
                    dataListBean.Chinese="中文";
                    dataListBean.translate="中文";
                    dataListBean.code="zh";
                    dataListBean.check=false;
                    LatelyList.add(dataListBean);
                    DataListBean dataListBean1=new DataListBean();
                    dataListBean1.Chinese="英文";
                    dataListBean1.translate="English";
                    dataListBean1.code="en";
                    dataListBean1.check=false;
                    LatelyList.add(dataListBean1);
                    SharePrefUtil.addSessionMap(getContext(),AppConsts.Latelylanguage, LatelyList);
                }
            }
        }

        imSet.setOnClickListener(this);

        fragments.clear();
        // An empty AppConsts.state or "0" builds the same two pages, voice then text, each given
        // "state" = "0". Any other value builds no pages and disables the settings icon.
        if (StringUtil.isEmpty(AppConsts.state)){
            List<String> titles=new ArrayList<>();
            titles.add(getResources().getString(R.string.Voice));
            titles.add(getResources().getString(R.string.Text));
            VoiceFra voiceFra = new VoiceFra();
            Bundle bundle1 = new Bundle();
            bundle1.putString("state", "0");  // 传递标识信息
            voiceFra.setArguments(bundle1);
            TextFra textFra = new TextFra();
            Bundle bundle = new Bundle();
            bundle.putString("state", "0");  // 传递标识信息
            textFra.setArguments(bundle);
            fragments.add(voiceFra);
            fragments.add(textFra);
            // The child fragment manager makes the pages belong to this fragment; the tab bar
            // mirrors the pager with fixed tabs.
            viewPager.setAdapter(new ScribePicFragmentAdapter(getChildFragmentManager(), titles, fragments));
            tab.setTabMode(XTabLayout.MODE_FIXED);
            tab.setupWithViewPager(viewPager);
            imSet.setEnabled(true);
        }else if (AppConsts.state.equals("0")){
            List<String> titles=new ArrayList<>();
            titles.add(getResources().getString(R.string.Voice));
            titles.add(getResources().getString(R.string.Text));
            VoiceFra voiceFra = new VoiceFra();
            Bundle bundle1 = new Bundle();
            bundle1.putString("state", "0");  // 传递标识信息
            voiceFra.setArguments(bundle1);
            TextFra textFra = new TextFra();
            Bundle bundle = new Bundle();
            bundle.putString("state", "0");  // 传递标识信息
            textFra.setArguments(bundle);
            fragments.add(voiceFra);
            fragments.add(textFra);
            viewPager.setAdapter(new ScribePicFragmentAdapter(getChildFragmentManager(), titles, fragments));
            tab.setTabMode(XTabLayout.MODE_FIXED);
            tab.setupWithViewPager(viewPager);
            imSet.setEnabled(true);
        }else {
            imSet.setEnabled(false);
        }

    }
    //自定义点击事件
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean mMessageEvent) {
        // Runs on the main thread because it changes the pager. "EDIT" jumps to index 1, the text
        // page in the order built above; "UP" locks swiping and "DOWN" unlocks it; other types are
        // ignored.
        if (mMessageEvent.type.equals("EDIT")){
            viewPager.setCurrentItem(1);
        }else  if (mMessageEvent.type.equals("UP")){//上滑  不可滑动
            viewPager.setScrollable(false);
        }else   if (mMessageEvent.type.equals("DOWN")){//下滑  可滑动
            viewPager.setScrollable(true);
        }
    }
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.imSet){
            // Only reachable while imSet is enabled, since a disabled view gets no clicks.
            ActivitySwitcher.startFragment(getActivity(),SetFra.class);
        }
    }

    /**
     * Converts a JSON array string into DataListBean objects one element at a time with Gson. Any
     * failure, such as invalid JSON or a non-object element, stops parsing and returns the entries
     * read so far, possibly none.
     */
    public ArrayList<DataListBean> parseData(String result) {//Gson 解析
        ArrayList<DataListBean> detail = new ArrayList<DataListBean>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                DataListBean entity = gson.fromJson(data.optJSONObject(i).toString(), DataListBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop before the views are unbound on
        // the next line.
        EventBus.getDefault().unregister(this);//解除注册
        unbinder.unbind();
    }



    @Override
    public boolean onLeftClicked() {
        return true;
    }

}
