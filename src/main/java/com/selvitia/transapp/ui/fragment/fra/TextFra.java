/*
 * Translates typed text between the two languages chosen in the left and right panels and keeps a
 * history of results. LanguageUtil owns the language choice and handles taps on both panels and on
 * the swap icon. translate reads LanguageUtil's left and right beans and calls TranslateUtil, then
 * shows the result and appends it to the stored history list. EventBus messages fill the input,
 * reload the languages or clear the result, and the detail icon opens DetailFra with the last
 * result.
 */
package com.selvitia.transapp.ui.fragment.fra;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selvitia.transapp.AppConsts;
import com.selvitia.transapp.R;
import com.selvitia.transapp.bean.DataListBean;
import com.selvitia.transapp.bean.SendmessageBean;
import com.selvitia.transapp.biz.ActivitySwitcher;
import com.selvitia.transapp.http.TranslateUtil;
import com.selvitia.transapp.ui.fragment.TitleFragment;
import com.selvitia.transapp.utils.LanguageUtil;
import com.selvitia.transapp.utils.SharePrefUtil;
import com.selvitia.transapp.utils.StringUtil;
import com.selvitia.transapp.view.ExtendEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文本翻译
 */
public class TextFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.etFanyi)
    ExtendEditText etFanyi;
    @BindView(R.id.imClear)
    ImageView imClear;
    @BindView(R.id.viHeng)
    View viHeng;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.imDetail)
    ImageView imDetail;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.imQiehuan)
    ImageView imQiehuan;
    @BindView(R.id.viBottom)
    View viBottom;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.scroll)
    ScrollView scroll;
    Unbinder unbinder;

    private LanguageUtil languages;
    /**
     * Set only after a translation succeeds; the detail click reads it.
     */
    private DataListBean shown;//当前显示的翻译

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_text, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);//注册eventbus
        imClear.setOnClickListener(this);
        imDetail.setOnClickListener(this);
        // 键盘动作键翻译
        etFanyi.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, so the keyboard's default handling
                // for that action is skipped.
                translate();
                return true;
            }
        });
        languages = new LanguageUtil(mContext, AppConsts.textleftlanguage, AppConsts.textrightlanguage, tvLeft, tvRight, true);
        llLeft.setOnClickListener(languages);
        llRight.setOnClickListener(languages);
        imQiehuan.setOnClickListener(languages);
        return rootView;
    }

    private void translate() {
        final String text = etFanyi.getText().toString();
        // Blank input, such as three spaces, trims to empty and sends no request.
        if (StringUtil.isEmpty(text.trim())) {
            return;
        }
        // The language beans are captured now, so swapping languages while the request runs does
        // not change what this result records.
        final DataListBean from = languages.left;
        final DataListBean to = languages.right;
        TranslateUtil.translate(text, from.code, to.code, new TranslateUtil.OnTranslateListener() {
            @Override
            public void onTranslated(String result) {
                // 加入文本翻译历史
                shown = new DataListBean();
                shown.from = text;
                shown.to = result;
                // Both language names come from the Chinese field and later become DetailFra's two
                // titles.
                shown.Chinese = from.Chinese;
                shown.translate = to.Chinese;
                // The reply arrives on the main thread, possibly after onDestroyView has unbound
                // the views; in that case the result is only saved to history.
                if (tvResult != null) {
                    tvResult.setText(shown.to);
                    llResult.setVisibility(View.VISIBLE);
                }
                // The history list is read, appended to and written back whole under the History
                // key.
                List<DataListBean> list = SharePrefUtil.getDataList(mContext, AppConsts.History);
                list.add(shown);
                SharePrefUtil.addSessionMap(mContext, AppConsts.History, list);
            }
        });
    }

    private void clearResult() {
        tvResult.setText("");
        llResult.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imClear:
                // Clearing the input also clears and hides the previous result.
                etFanyi.setText("");
                clearResult();
                break;
            case R.id.imDetail:
                Bundle bundle = new Bundle();
                // These keys match the ones DetailFra reads.
                bundle.putString("from", shown.from);
                bundle.putString("to", shown.to);
                bundle.putString("titlefrom", shown.Chinese);
                bundle.putString("titleto", shown.translate);
                ActivitySwitcher.startFragment(getActivity(), DetailFra.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread. type must not be null, because equals is called on it.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean mMessageEvent) {
        if (mMessageEvent.type.equals("EDIT")) {
            etFanyi.setText(mMessageEvent.text);
        } else if (mMessageEvent.type.equals("refresh")) {
            languages.load();
        } else if (mMessageEvent.type.equals("CLEAR")) {
            clearResult();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);//解除注册
        unbinder.unbind();
    }
}
