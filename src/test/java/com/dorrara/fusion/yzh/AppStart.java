package com.dorrara.fusion.yzh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrara.fusion.yzh.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/**
 * The start command (README): starts the stand-in server on 127.0.0.1, then runs the app under
 * Robolectric from its manifest: the Application, the launcher StartActivity, the privacy dialog
 * agreed, the countdown, and each activity the app starts by itself. Prints the activity that is
 * showing and saves a screenshot of it to target/app-start.png.
 * Not a test: run it with mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started and the speech service bound before any activity is built, so the
        // app's first requests go to loopback and its bindService calls connect.
        StubServer server = Harness.startServer();
        Harness.bindSpeechService();
        System.out.println("stand-in server: " + server.baseUrl());
        try {
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            System.out.println("showing: " + activity.getClass().getName());
            // There are 300 rounds of 50 ms, about 15 s of wall time, to cover the countdown and
            // any chain of started activities. Each round taps agree if the dialog is up and
            // follows at most one started activity.
            for (int i = 0; i < 300; i++) {
                agreePrivacyDialog(activity);
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                if (next != null) {
                    // Builds the started activity from the class name in its intent, as the system
                    // would. The previous activity is left as it is.
                    activity = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    System.out.println("showing: " + activity.getClass().getName());
                }
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            // Width and height are at least 1, because createBitmap rejects a zero size when the
            // window was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("showing: " + activity.getClass().getName() + ", screenshot " + png.getAbsolutePath());
        } finally {
            // Runs even when a step throws, so the port is always freed.
            server.stop();
        }
    }

    /** Taps the agree button of the first-run privacy dialog, as a person would. */
    static void agreePrivacyDialog(Activity activity) {
        // Only a FragmentActivity has a support fragment manager, so other activities cannot host
        // this dialog.
        if (!(activity instanceof FragmentActivity)) return;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // getDialog() is null until the dialog has been created, so such a fragment is skipped
            // until a later round.
            if (f instanceof DialogFragment && f.isAdded() && ((DialogFragment) f).getDialog() != null) {
                View ok = ((DialogFragment) f).getDialog().findViewById(R.id.btn_agree);
                if (ok != null) ok.performClick();
            }
        }
    }
}
