/*
 * Stand-in for Marqueen (com.gongwen:marqueen), which is not on Maven Central: only the members
 * this project calls, with the library's shape.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * MarqueeView whose items are TextViews.
 */
public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
