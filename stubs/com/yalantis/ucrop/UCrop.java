/*
 * Stand-in for uCrop (LuckSiege fork, com.yalantis.ucrop), which is not on Maven Central: only the
 * members this project calls. There is no crop screen: start() crops the source image at its
 * centre to the requested aspect ratio, writes it as JPEG to the destination and returns the
 * result to the fragment's onActivityResult, with the extras the real crop activity sets.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {

    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();
    private UCropImageEngine imageEngine;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * Only kept. With no crop screen nothing loads through it, while the library's crop screen
     * shows images with it.
     */
    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    /**
     * Crops on the main thread after the caller returns, then calls
     * fragment.onActivityResult(requestCode, RESULT_OK or RESULT_ERROR, data).
     */
    @SuppressWarnings("deprecation")
    public void start(Context context, Fragment fragment, int requestCode) {
        // Hands the result straight to fragment.onActivityResult. The library starts its crop
        // activity, and the result comes back as an activity result.
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                int[] size = crop(context.getContentResolver());
                data.putExtra(EXTRA_OUTPUT_URI, destination)
                        .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                        .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                resultCode = Activity.RESULT_OK;
            } catch (IOException | RuntimeException e) {
                data.putExtra(EXTRA_ERROR, e);
                resultCode = RESULT_ERROR;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        });
    }

    private int[] crop(ContentResolver resolver) throws IOException {
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            if (width * options.aspectRatioY > height * options.aspectRatioX) {
                cropWidth = Math.max(1, Math.round(height * options.aspectRatioX / options.aspectRatioY));
            } else {
                cropHeight = Math.max(1, Math.round(width * options.aspectRatioY / options.aspectRatioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        try (OutputStream out = resolver.openOutputStream(destination)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + destination);
            }
        }
        return new int[]{cropWidth, cropHeight};
    }

    public static class Options {

        float aspectRatioX;
        float aspectRatioY;
        boolean circleDimmedLayer;

        public void withAspectRatio(float x, float y) {
            aspectRatioX = x;
            aspectRatioY = y;
        }

        /**
         * Only changes the look of the crop screen; the output stays rectangular.
         */
        public void setCircleDimmedLayer(boolean isCircle) {
            circleDimmedLayer = isCircle;
        }
    }
}
