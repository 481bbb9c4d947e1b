/*
 * Stand-in for uCrop (LuckSiege fork, com.yalantis.ucrop), which is not on Maven Central: only the
 * members this project calls. There is no crop screen: start() crops the source image at its
 * centre to the requested aspect ratio, writes it as JPEG to the destination and returns the
 * result to the fragment's onActivityResult, with the extras the real crop activity sets.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image loading supplied by the app.
 */
public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
