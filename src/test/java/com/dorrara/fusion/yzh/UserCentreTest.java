/*
 * Exercises the user centre tab, the mine screen, profile edits, account removal, feedback and the
 * avatar upload against the stub server. Before each test a fresh server starts, stored user info
 * and the token are cleared, the bottom-button list from the stub's config is saved and the speech
 * service is bound; after each test the user is cleared again. Users sign in through
 * Harness.login. Screens opened for a result are completed by passing the child's result code and
 * intent back with receiveResult. Two helpers find the user centre fragment in an activity and pop
 * the class name of the next started activity.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrara.fusion.yzh.activity.*;
import com.dorrara.fusion.yzh.fragment.UserCenterFragment;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.oss.OSSParamFetcher;
import com.dorrara.fusionviewservice.activity.AccountLogoutActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.mob.MobSDK;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StubServer;

/** User centre tab, profile edits, account removal, feedback and the mine screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        DataPreference.clearUserInfo();   // preferences outlive a test in this JVM
        // The token is cleared together with the stored user, so requests in the test start out
        // anonymous.
        ServiceSetting.setToken(null);
        // The splash stores this list after consent (StartActivityTest checks its size); it is
        // saved directly here because these tests skip the splash.
        DataPreference.saveBottomBtn(ApiServiceFactory.getNewsService().configApp().execute().body().getData().getBottomBtn());
        Harness.bindSpeechService();
    }

    @After
    public void tearDown() {
        server.stop();
        DataPreference.clearUserInfo();
        ServiceSetting.setToken(null);
    }


    /**
     * Returns the first UserCenterFragment in the activity's support fragment manager. It throws
     * AssertionError instead of returning null, so a missing tab fails the test with a plain
     * message.
     */
    static UserCenterFragment userCentre(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserCenterFragment) return (UserCenterFragment) f;
        }
        throw new AssertionError("no user centre");
    }

    /**
     * Takes the next started intent from the activity's shadow and returns its target class name,
     * or null when nothing was started. Each call removes one intent, so calls must match clicks
     * one for one.
     */
    static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void userCentreTabHeaderMenusLoginAndLogout() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the second tab should add a UserCenterFragment; the waitFor condition checks
        // exactly that.
        home.mBind.tabLayout.getTabAt(1).select();
        Harness.waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UserCenterFragment));
        UserCenterFragment uc = userCentre(home);
        assertEquals("点击登录", uc.mHeadBind.tvNickName.getText().toString());
        // The menu has five rows. By the classes asserted below, index 0 opens the profile, 1
        // collections, 2 pushed news, 3 feedback and 4 a web page.
        assertEquals(5, uc.mBind.llMenu.getChildCount());
        uc.mBind.llMenu.getChildAt(1).performClick();
        assertEquals(CollectionListActivity.class.getName(), started(home));
        uc.mBind.llMenu.getChildAt(2).performClick();
        assertEquals(PushedNewsActivity.class.getName(), started(home));
        uc.mBind.llMenu.getChildAt(3).performClick();   // feedback: login first
        // The intent is kept so the login result can be delivered for this same request.
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        UserModel u = Harness.login("o1", "小明");
        // The user is logged in through Harness first; the OK result then makes the fragment
        // refresh its header, which now shows the new nickname.
        shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
        assertEquals(u.getNickName(), uc.mHeadBind.tvNickName.getText().toString());
        uc.mBind.llMenu.getChildAt(3).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(home));
        uc.mBind.llMenu.getChildAt(0).performClick();
        assertEquals(UserInfoActivity.class.getName(), started(home));
        uc.mBind.llMenu.getChildAt(4).performClick();   // 我的问政 opens its web page
        // This page is started from the application context, not from the activity, so the intent
        // is read from the application's shadow.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenTypeActivity.class.getName(), web.getComponent().getClassName());
        // The web page is expected to open with open type 9.
        assertEquals(9, web.getIntExtra("openType", 0));

        uc.mBind.tvLogout.performClick();
        // Logout clears the login flag. Afterwards the stub's user-info answer carries code 401,
        // so the token is rejected too.
        Harness.waitFor(() -> !DataPreference.hasLogin());
        assertEquals("点击登录", uc.mHeadBind.tvNickName.getText().toString());
        assertEquals(401, ApiServiceFactory.getUserService().getUserInfo().execute().body().getCode());
    }

    @Test
    public void mineScreenShowsTheUserCentre() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // MineActivity hosts the same fragment; with nobody logged in, its header shows the login
        // prompt.
        assertEquals("点击登录", userCentre(mine).mHeadBind.tvNickName.getText().toString());
    }

    @Test
    public void profileSavesNicknameAndAddressRefusingEmptyAndBindsAccounts() throws Exception {
        Harness.login("o1", "小明");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Harness.waitFor(() -> "小明".equals(info.mBind.tvNickName.getText().toString()));

        info.mBind.tvNickName.performClick();
        // The for-result intent is only peeked, not removed; it is reused below to send the
        // editor's result back to the profile.
        Intent edit = shadowOf(info).peekNextStartedActivityForResult().intent;
        ModifyNicknameActivity nick = Harness.next(info, ModifyNicknameActivity.class);
        assertEquals("小明", nick.mBind.etContent.getText().toString());
        // A single space is refused as empty, with a toast, and the editor stays open, so the
        // check ignores surrounding whitespace.
        nick.mBind.etContent.setText(" ");
        nick.mBind.btnSave.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        nick.mBind.etContent.setText("大明");
        nick.mBind.btnSave.performClick();
        // Robolectric does not pass results between separately built activities, so the editor's
        // code and data are handed to the profile by hand.
        shadowOf(info).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        Harness.waitFor(() -> "修改用户信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("大明", info.mBind.tvNickName.getText().toString());

        info.mBind.tvArea.performClick();
        edit = shadowOf(info).peekNextStartedActivityForResult().intent;
        ModifyAddressActivity area = Harness.next(info, ModifyAddressActivity.class);
        // Saving with the address field left untouched is refused the same way.
        area.mBind.btnSave.performClick();
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        area.mBind.etContent.setText("老街 1 号");
        area.mBind.btnSave.performClick();
        // Toasts are cleared so the success toast awaited next cannot be the one left over from
        // the nickname edit.
        ShadowToast.reset();
        shadowOf(info).receiveResult(edit, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        Harness.waitFor(() -> "修改用户信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("老街 1 号", info.mBind.tvArea.getText().toString());

        info.mBind.ivWechat.performClick();   // WeChat bound at sign-in: rebinding asks first
        Harness.waitFor(() -> info.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);

        // Reading the user back from the stub proves both edits reached the server, not only the
        // screen.
        UserModel saved = ApiServiceFactory.getUserService().getUserInfo().execute().body().getData();
        assertEquals("大明", saved.getNickName());
        assertEquals("老街 1 号", saved.getAddress());

        // The birthday picker is opened by a direct call. Idling the main looper lets its
        // DialogFragment attach before it is looked up by tag.
        info.modifyUserBirthday();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog pick = (DatePickerDialog) ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("birthday_dialog")).getDialog();
        // DatePicker months count from zero, so 4 is stored as month 5, with no zero padding,
        // giving 2000-5-20.
        pick.updateDate(2000, 4, 20);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000-5-20", DataPreference.readUserInfo().getBirthday());   // May
    }

    @Test
    public void accountRemovalAsksThenDeletesAndLogsOut() throws Exception {
        Harness.login("o1", "小明");
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.mBind.tvAccountLogout.performClick();
        // Opening account removal finishes the profile screen at once.
        assertTrue(info.isFinishing());
        AccountLogoutActivity remove = Harness.next(info, AccountLogoutActivity.class);
        remove.mBind.btnLogout.performClick();
        Harness.waitFor(() -> remove.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment") != null);
        DialogFragment ask = (DialogFragment) remove.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
        // The token is read before confirming because confirming clears the login. It is restored
        // afterwards to show that the stub now rejects it with 401.
        String token = DataPreference.readToken();
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Harness.waitFor(remove::isFinishing);
        assertFalse(DataPreference.hasLogin());
        ServiceSetting.setToken(token);
        assertEquals(401, ApiServiceFactory.getUserService().getUserInfo().execute().body().getCode());
    }

    @Test
    public void feedbackRefusesEmptyThenSubmits() throws Exception {
        Harness.login("o1", "小明");
        FeedbackActivity fb = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Empty feedback is refused with a toast and the screen stays open; valid feedback
        // finishes the screen.
        fb.mBind.btnSubmit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(fb.isFinishing());
        fb.mBind.etContent.setText("字体能再大一点吗");
        fb.mBind.btnSubmit.performClick();
        Harness.waitFor(fb::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    /** Receives the crop result, as PictureSelector's own fragment would. */
    public static class CropHost extends Fragment {
        /**
         * Holds the intent the crop engine answers with; it stays null until the crop ends, which
         * is what the wait below checks.
         */
        Intent result;

        @Override
        public void onActivityResult(int request, int code, Intent data) {
            result = data;
        }
    }

    @Test
    public void avatarPickCropUploadAndQqBindReloadProfile() throws Exception {
        Harness.login("o1", "小明");
        OSSParamFetcher.getOSSUploadParams();   // as the start screen does
        // The parameter fetch is asynchronous, so the test waits for a non-empty stored endpoint
        // before opening the profile.
        Harness.waitFor(() -> !DataPreference.readOSSEndpoint().isEmpty());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));   // PictureSelector drops taps within 600 ms of boot
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // the picker must be declared
        info.mBind.ivAvatar.performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The picker screen never really runs. Its shared config singleton supplies the crop
        // engine and result listener, which the test calls as that screen would.
        SelectorConfig pick = SelectorProviders.getInstance().getSelectorConfig();
        File src = new File(info.getCacheDir(), "pick.png");
        File cut = new File(info.getCacheDir(), "cut.jpg");
        try (FileOutputStream out = new FileOutputStream(src)) {
            // A tiny 8 by 6 PNG is enough to give the crop engine a real image file to read.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropHost host = new CropHost();
        // The crop is started against this fragment, so the crop result comes back to CropHost.
        info.getSupportFragmentManager().beginTransaction().add(host, "crop").commitNow();
        pick.cropFileEngine.onStartCrop(host, Uri.fromFile(src), Uri.fromFile(cut), new ArrayList<>(), 69);
        Harness.waitFor(() -> host.result != null);
        LocalMedia media = new LocalMedia();
        media.setCutPath(cut.getPath());
        // The cropped file is handed to the picker's result listener as the selection; the screen
        // then uploads it and saves the new avatar on the profile.
        pick.onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        Harness.waitFor(() -> "修改用户信息成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = ApiServiceFactory.getUserService().getUserInfo().execute().body().getData().getAvatar();
        // The avatar is downloaded from the URL the server now holds and compared byte for byte
        // with the cropped file, so the upload must carry the file unchanged.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(cut.toPath()), served);

        // ShareSDK gets consent, the QQ package is registered as installed, and the QQ platform
        // database is given a token, user id and nickname. This lets the bind click finish without
        // a real client.
        MobSDK.init(RuntimeEnvironment.getApplication());
        MobSDK.submitPolicyGrantResult(true);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        PlatformDb db = ShareSDK.getPlatform(QQ.NAME).getDb();
        db.put("token", "qq-token");
        db.put("userID", "qq-1");
        db.put("nickname", "QQ用户");
        info.mBind.ivQq.performClick();
        // hasBindQQ turns true after the bind. The icon is then activated, the label holds the QQ
        // nickname, and the reloaded profile keeps the avatar uploaded above.
        Harness.waitFor(info::hasBindQQ);
        assertTrue(info.mBind.ivQq.isActivated());
        assertTrue(info.mBind.tvQq.getText().toString().contains("QQ用户"));
        assertEquals(url, info.mUserModel.getAvatar());
    }
}
