/*
 * Hosts a single Fragment under a navigation bar and picks that Fragment from the class name in
 * the launching Intent. The Fragment opts into bar features by implementing interfaces.
 * ActDecorator hooks run around setContentView, TitleFragment and NaviTitleDecorator set the
 * title, and the left and right interfaces show and handle the side controls. Clicks come back to
 * onClick, which routes each control to the Fragment's matching interface.
 */
package com.selvitia.transapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selvitia.transapp.GlobalBeans;
import com.selvitia.transapp.R;
import com.selvitia.transapp.actlink.ActDecorator;
import com.selvitia.transapp.actlink.NaviLeftListener;
import com.selvitia.transapp.actlink.NaviLeftText;
import com.selvitia.transapp.actlink.NaviRightDecorator;
import com.selvitia.transapp.actlink.NaviRightListener;
import com.selvitia.transapp.actlink.NaviTitleDecorator;
import com.selvitia.transapp.ui.fragment.TitleFragment;

/**
 * 带标题栏的页面，承载一个Fragment
 */
public class NaviActivity extends BaseFragAct implements View.OnClickListener {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    public TextView titleTv;
    private View rlNavi;
    private TextView tvNaviRight;
    private ImageView imNaviRight;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalBeans.initForMainUI(getApplication());
        // After a restore the FragmentManager has already re-created the Fragment in the
        // container, so a new one is built from the Intent only when none is found.
        fragment = getSupportFragmentManager().findFragmentById(R.id.flContainer);
        if (fragment == null) {
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            // The Intent's Bundle, which may be null, becomes the Fragment's arguments.
            fragment.setArguments(getIntent().getBundleExtra(BUNDLE));
        }
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).beforeContentView();
        }
        setContentView(R.layout.activity_navi);
        if (fragment instanceof ActDecorator) {
            ((ActDecorator) fragment).afterContentView();
        }
        // On a restore the Fragment is already in the container, so it is added only on first
        // creation. commitNow applies the transaction at once instead of scheduling it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.flContainer, fragment).commitNow();
        }
        rlNavi = findViewById(R.id.rlNavi);
        titleTv = findViewById(R.id.tvNaviTitle);
        tvNaviRight = findViewById(R.id.tvNaviRight);
        imNaviRight = findViewById(R.id.imNaviRight);
        findViewById(R.id.llNaviLeft).setOnClickListener(this);
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviTitleDecorator) {
            ((NaviTitleDecorator) fragment).decorTitle(titleTv);
        }
        if (fragment instanceof NaviLeftText) {
            TextView tvNaviLeft = findViewById(R.id.tvNaviLeft);
            tvNaviLeft.setText(((NaviLeftText) fragment).leftText());
            tvNaviLeft.setVisibility(View.VISIBLE);
        }
        // The click listener is attached only when the Fragment implements NaviRightListener,
        // which keeps the cast in onClick valid.
        if (fragment instanceof NaviRightListener) {
            tvNaviRight.setText(((NaviRightListener) fragment).rightText());
            tvNaviRight.setVisibility(View.VISIBLE);
            tvNaviRight.setOnClickListener(this);
        }
        if (fragment instanceof NaviRightDecorator) {
            ((NaviRightDecorator) fragment).decorRightBtn(tvNaviRight);
        }
        // The image button follows the same pattern: its listener exists only for a
        // NaviRigthImageListener Fragment.
        if (fragment instanceof NaviRigthImageListener) {
            imNaviRight.setImageResource(((NaviRigthImageListener) fragment).rightImg());
            imNaviRight.setVisibility(View.VISIBLE);
            imNaviRight.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llNaviLeft) {
            // 返回：Fragment处理了就不关闭
            if (fragment instanceof NaviLeftListener && ((NaviLeftListener) fragment).onLeftClicked()) {
                return;
            }
            finishSelf();
        } else if (v == tvNaviRight) {
            ((NaviRightListener) fragment).onRightClicked(v);
        } else if (v == imNaviRight) {
            ((NaviRigthImageListener) fragment).onRightClicked(v);
        }
    }

    /**
     * Sets the bar to GONE, so it also gives up its layout space.
     */
    public void hindNaviBar() {
        rlNavi.setVisibility(View.GONE);
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the hosted Fragment that onCreate set.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    public interface NaviRigthImageListener {
        /**
         * Returns a drawable resource id for the right image button.
         */
        int rightImg();

        void onRightClicked(View v);
    }
}
