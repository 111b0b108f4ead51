/*
 * Shows the agreement layout in a dialog that cannot be cancelled with back or an outside tap, so
 * the user must press one of its two buttons. Each button first dismisses the dialog and then
 * calls the single listener: the left button calls onLeftClickListener and the right button calls
 * onRightClickListener.
 */
package com.selvitia.transapp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selvitia.transapp.R;

/**
 * 用户协议弹窗：左侧不同意，右侧同意
 */
public class AgreementDialog extends Dialog {
    /**
     * One listener handles both choices despite its name, and both clicks call it, so it must not
     * be null.
     */
    private final onRightClickListener listener;

    public AgreementDialog(Context context, onRightClickListener listener) {
        super(context);
        this.listener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        findViewById(R.id.tvAgreementLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onLeftClickListener();
            }
        });
        findViewById(R.id.tvAgreementRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onRightClickListener();
            }
        });
    }

    public interface onRightClickListener {
        void onRightClickListener();

        void onLeftClickListener();
    }
}
