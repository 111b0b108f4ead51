/*
 * Keeps the left and right languages of a translation screen. It reads them from shared
 * preferences under the two given keys and shows their Chinese names in two TextViews. It also
 * serves as the click listener for both language areas and the swap icon. A swap writes each
 * side's language under the other key. A pick shows a popup of the enabled languages from the
 * stored full list, saves the choice and adds it to the recent-languages list. The constructor,
 * swap and pick all end with load, so the fields and labels follow what is stored.
 */
package com.selvitia.transapp.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.R;
import com.selvitia.transapp.adapter.LanguageAdapter;
import com.selvitia.transapp.adapter.OpenLanguageAdapter;
import com.selvitia.transapp.bean.DataListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 翻译页左右两侧语言的读取、保存、选择和互换
 */
public class LanguageUtil implements View.OnClickListener {
    private final Context context;
    private final String leftKey;
    private final String rightKey;
    private final TextView tvLeft;
    private final TextView tvRight;
    /**
     * Chooses OpenLanguageAdapter instead of LanguageAdapter for the popup list.
     */
    private final boolean openAdapter;
    /**
     * Read by callers to get each side's language code; null when neither a stored value nor the
     * default name is found.
     */
    public DataListBean left;
    public DataListBean right;

    public LanguageUtil(Context context, String leftKey, String rightKey, TextView tvLeft, TextView tvRight, boolean openAdapter) {
        this.context = context;
        this.leftKey = leftKey;
        this.rightKey = rightKey;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.openAdapter = openAdapter;
        load();
    }

    public void load() {
        // Each default is looked up by its Chinese name in the stored full language list.
        left = get(context, leftKey, "中文");
        right = get(context, rightKey, "英文");
        tvLeft.setText(left.Chinese);
        tvRight.setText(right.Chinese);
    }

    // 点击左右语言选择，点击切换图标互换
    @Override
    public void onClick(View view) {
        // The swap icon swaps; any other view opens the picker, for the left side only when it is
        // llLeft.
        if (view.getId() == R.id.imQiehuan) {
            swap();
        } else {
            pick(view, view.getId() == R.id.llLeft);
        }
    }

    //左右语言互换
    private void swap() {
        // Both stores read the fields before load replaces them. For example, left Chinese with
        // right English becomes left English with right Chinese.
        store(leftKey, right);
        store(rightKey, left);
        load();
    }

    private void store(String key, DataListBean language) {
        SharePrefUtil.saveString(context, key, new Gson().toJson(language));
    }

    // 已保存的语言，没有时取全部语言中的默认语言
    public static DataListBean get(Context context, String key, String defChinese) {
        // A stored JSON value wins. Otherwise the first entry in Alllanguage with the default
        // Chinese name is used, and null is returned if none matches.
        String json = SharePrefUtil.getString(context, key, null);
        if (!StringUtil.isEmpty(json)) {
            return new Gson().fromJson(json, DataListBean.class);
        }
        for (DataListBean bean : SharePrefUtil.getDataList(context, AppConsts.Alllanguage)) {
            if (bean.Chinese.equals(defChinese)) {
                return bean;
            }
        }
        return null;
    }

    // 弹出已开启的语言列表，当前语言打勾，选中后保存
    private void pick(View anchor, final boolean leftSide) {
        DataListBean current = leftSide ? left : right;
        final List<DataListBean> list = new ArrayList<>();
        for (DataListBean bean : SharePrefUtil.getDataList(context, AppConsts.Alllanguage)) {
            // In the stored full list, check marks the enabled languages. In this fresh copy it is
            // reused to tick the current language. Each read parses new objects, so storage stays
            // unchanged.
            if (bean.check) {
                bean.check = current != null && bean.Chinese.equals(current.Chinese);
                list.add(bean);
            }
        }
        View view = LayoutInflater.from(context).inflate(R.layout.popup_language, null);
        // The focusable flag, the background drawable and setOutsideTouchable together let a tap
        // outside close the popup.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.ani_bottom);
        RecyclerView ryLanguage = view.findViewById(R.id.ryLanguage);
        ryLanguage.setLayoutManager(new LinearLayoutManager(context));
        if (openAdapter) {
            OpenLanguageAdapter adapter = new OpenLanguageAdapter(context, list);
            adapter.setOnItemClickListener(new OpenLanguageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int position) {
                    popupWindow.dismiss();
                    picked(leftSide, list.get(position));
                }
            });
            ryLanguage.setAdapter(adapter);
        } else {
            LanguageAdapter adapter = new LanguageAdapter(context, list);
            adapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int position) {
                    popupWindow.dismiss();
                    picked(leftSide, list.get(position));
                }
            });
            ryLanguage.setAdapter(adapter);
        }
        // Shown full width at the bottom of the anchor's window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    // 保存所选语言并加入最近语言
    private void picked(boolean leftSide, DataListBean language) {
        // Clears the popup's tick so the saved language does not carry it.
        language.check = false;
        store(leftSide ? leftKey : rightKey, language);
        List<DataListBean> lately = SharePrefUtil.getDataList(context, AppConsts.Latelylanguage);
        // Walks backwards so removals do not shift unvisited indexes, and removes every entry with
        // the same name. The pick then appears once, at the end: [A, B, C] and picking B gives [A,
        // C, B].
        for (int i = lately.size() - 1; i >= 0; i--) {
            if (lately.get(i).Chinese.equals(language.Chinese)) {
                lately.remove(i);
            }
        }
        lately.add(language);
        SharePrefUtil.addSessionMap(context, AppConsts.Latelylanguage, lately);
        load();
    }
}
