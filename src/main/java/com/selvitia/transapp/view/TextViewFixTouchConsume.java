/*
 * A TextView subclass with no behaviour of its own; its one constructor passes the layout
 * attributes straight to TextView.
 */
package com.selvitia.transapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewFixTouchConsume extends TextView {
    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
