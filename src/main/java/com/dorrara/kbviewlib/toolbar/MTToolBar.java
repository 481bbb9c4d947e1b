/*
 * Subclasses the AppCompat Toolbar and adds no behaviour of its own. The three constructors pass
 * the context, the XML attributes and the default style attribute straight to the superclass, so
 * layouts can inflate it like a plain Toolbar.
 */
package com.dorrara.kbviewlib.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * 应用统一使用的 Toolbar，由 Activity 通过 setSupportActionBar 设为 ActionBar。
 */
public class MTToolBar extends Toolbar {

    public MTToolBar(@NonNull Context context) {
        super(context);
    }

    public MTToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MTToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
