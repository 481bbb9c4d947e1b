/*
 * Stand-in for MobTech ShareSDK / MobSDK, which is not on Maven Central: only the members this
 * project calls. There is no platform SDK here: sharing hands the content to the platform's app
 * through an ACTION_SEND intent, and authorisation succeeds only for an account already held in
 * the platform's PlatformDb. Every result goes to the caller's PlatformActionListener.
 */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int OPEN_WXMINIPROGRAM = 12;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** Package name of the platform's own app */
    protected abstract String getClientPackage();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Sends title, text and url to the platform's app with ACTION_SEND; OPEN_WXMINIPROGRAM opens
     * the app itself.
     */
    public void share(ShareParams params) {
        if (!checkReady(ACTION_SHARE)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // Only text, url and titleUrl are joined into the text sent to the app, and imageUrl,
        // imagePath, wxUserName and wxPath are ignored. So this stub shares no image, and a
        // mini-program share only launches the client app instead of opening the mini program as
        // ShareSDK does.
        for (String key : new String[]{"text", "url", "titleUrl"}) {
            Object value = params.params.get(key);
            if (value != null && !value.toString().isEmpty()) {
                text.append(text.length() == 0 ? "" : " ").append(value);
            }
        }
        Context context = MobSDK.getContext();
        Intent intent = Integer.valueOf(OPEN_WXMINIPROGRAM).equals(params.params.get("shareType"))
                ? context.getPackageManager().getLaunchIntentForPackage(getClientPackage())
                : new Intent(Intent.ACTION_SEND)
                .setPackage(getClientPackage())
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, (String) params.params.get("title"))
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            if (intent == null) {
                throw new ActivityNotFoundException(getClientPackage() + " cannot be launched");
            }
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            fail(ACTION_SHARE, e);
            return;
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.params));
        }
    }

    /**
     * Completes with the account already held in getDb(); without one it fails, as there is no
     * platform SDK to sign in with.
     */
    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /**
     * The account argument is ignored and the stored account's values come back, whereas ShareSDK
     * fetches that user's profile from the platform.
     */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(int action) {
        if (!checkReady(action)) {
            return;
        }
        if (!db.isValid()) {
            fail(action, new IllegalStateException(getName() + ": no authorised account"));
            return;
        }
        if (listener != null) {
            listener.onComplete(this, action, db.toMap());
        }
    }

    private boolean checkReady(int action) {
        if (!MobSDK.isPolicyGranted()) {
            fail(action, new IllegalStateException("privacy policy not granted"));
            return false;
        }
        if (!isClientValid()) {
            fail(action, new IllegalStateException(getName() + " client is not installed"));
            return false;
        }
        return true;
    }

    private void fail(int action, Throwable throwable) {
        if (listener != null) {
            listener.onError(this, action, throwable);
        }
    }

    public static class ShareParams {

        final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setWxUserName(String userName) {
            params.put("wxUserName", userName);
        }

        public void setWxPath(String path) {
            params.put("wxPath", path);
        }
    }
}
