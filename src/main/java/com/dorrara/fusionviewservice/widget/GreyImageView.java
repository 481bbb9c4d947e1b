/*
 * Image view that draws its image without color when grey mode is on. applyGrey reads the
 * preference once and sets a zero-saturation color filter; GreyImageButton calls the same method.
 */
package com.dorrara.fusionviewservice.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorrara.fusiondataservice.data.DataPreference;

/**
 * 灰色模式开启时以灰度绘制图片
 */
public class GreyImageView extends AppCompatImageView {

    public GreyImageView(Context context) {
        this(context, null);
    }

    public GreyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyGrey(this);
    }

    static void applyGrey(ImageView view) {
        // Read only at construction, so views created earlier keep their filter when the
        // preference changes.
        if (DataPreference.getInstance().isGrey()) {
            ColorMatrix cm = new ColorMatrix();
            // Zero saturation maps every color to its grey value.
            cm.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }
}
