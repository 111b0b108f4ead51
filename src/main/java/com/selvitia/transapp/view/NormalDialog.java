/*
 * Builds a prompt dialog from dialog_normal with a message and two button labels; when
 * singleButton is true the left button is hidden and only the right one shows. A tap on either
 * button first dismisses the dialog and then tells the listener given to setOnButtonClickListener,
 * if there is one, which side was tapped.
 */
package com.selvitia.transapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvitia.transapp.R;

/**
 * 通用提示弹窗，singleButton时只有右侧按钮
 */
public class NormalDialog extends Dialog implements View.OnClickListener {
    private OnButtonClick onButtonClick;

    public NormalDialog(Context context, String content, String left, String right, boolean singleButton) {
        super(context);
        setContentView(R.layout.dialog_normal);
        ((TextView) findViewById(R.id.tvDialogContent)).setText(content);
        TextView tvLeft = findViewById(R.id.tvDialogLeft);
        TextView tvRight = findViewById(R.id.tvDialogRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvLeft.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    public void setOnButtonClickListener(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the null check, so a tap closes the dialog even when no listener was
        // set.
        dismiss();
        if (onButtonClick == null) {
            return;
        }
        // Both buttons share this handler; any id other than the left button counts as the right
        // one.
        if (v.getId() == R.id.tvDialogLeft) {
            onButtonClick.OnLeftClick();
        } else {
            onButtonClick.OnRightClick();
        }
    }

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }
}
