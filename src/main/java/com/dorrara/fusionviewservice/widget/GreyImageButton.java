/*
 * Image button that turns greyscale at construction when grey mode is on, through
 * GreyImageView.applyGrey.
 */
package com.dorrara.fusionviewservice.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 灰色模式开启时以灰度绘制图片
 */
public class GreyImageButton extends AppCompatImageButton {

    public GreyImageButton(Context context) {
        this(context, null);
    }

    public GreyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GreyImageView.applyGrey(this);
    }
}
