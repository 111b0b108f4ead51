/*
 * A text input view that changes only the keyboard options it reports to the input method.
 */
package com.selvitia.transapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 多行输入框，键盘仍显示动作键
 */
public class ExtendEditText extends EditText {
    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Cleared after super has filled outAttrs, because TextView sets this flag for multi-line
        // input; once it is removed, the enter key offers the editor's action instead of a
        // newline.
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        return connection;
    }
}
