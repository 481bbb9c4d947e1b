/*
 * Drives the login screens end to end under Robolectric, against a stub server that each test
 * starts and stops. Verification codes are never guessed: code reads them from the server's own
 * map, and smsCode uses it to fill the phone, captcha and SMS fields in one step. wechatReady
 * makes WeChat login possible before building the login screen: it records consent, installs a
 * fake WeChat package and seeds a signed-in ShareSDK record. Each flow checks that the screen
 * finished with RESULT_OK and a UserModel extra, and where it matters that DataPreference holds
 * the same user.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorrara.fusion.yzh.activity.*;
import com.dorrara.fusion.yzh.fragment.NewsFragment;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.mob.MobSDK;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import server.StubServer;

/** Log in by SMS code, third-party account, e-mail; bind a phone; log in from the comment gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Started in setUp and stopped in tearDown, so each test begins with a server of its own.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.bindSpeechService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The code the server keeps (and prints) for "sms:tel", "email:addr" or "captcha:id". */
    String code(String key) {
        // Reads the server's private codes map by reflection. Holding the server's lock orders
        // this read against any server code that also synchronizes on it. The result is null when
        // no code was issued under that key.
        synchronized (server) {
            return ReflectionHelpers.<Map<String, String>>getField(server, "codes").get(key);
        }
    }

    void toast(String text) throws InterruptedException {
        Harness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types the phone and the captcha shown, asks for the code and types the code the server sent. */
    void smsCode(String tel, EditText phone, EditText captcha, String captchaId, View send, EditText code) throws Exception {
        phone.setText(tel);
        captcha.setText(code("captcha:" + captchaId));
        // Clears the last toast first, so the wait below can match only the toast this click
        // produces and not one left from an earlier step.
        ShadowToast.reset();
        send.performClick();
        toast("验证码已发送");
        // Once a code has been sent, the send button is disabled.
        assertFalse(send.isEnabled());
        // The SMS code is read only after the sent toast, when the server has stored it under
        // "sms:" plus the number.
        code.setText(code("sms:" + tel));
    }

    static UserModel result(Activity a, String key) {
        // Fails the test unless the activity set RESULT_OK. It then returns the user parceled
        // under the given extra key, which is login_user_data or bind_mobile in these tests.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getParcelableExtra(key);
    }

    /** Consent given (as on the splash), the WeChat app installed and signed in. */
    static LoginActivity wechatReady() {
        MobSDK.init(RuntimeEnvironment.getApplication());
        // Records the privacy consent the splash would collect, after MobSDK is initialised on the
        // test application.
        MobSDK.submitPolicyGrantResult(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm lets the app's check for the WeChat client
        // succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // Seeds the platform's stored token, user id and nickname so WeChat login can complete
        // from them; the tests later expect this nickname on the returned user.
        PlatformDb db = ShareSDK.getPlatform(Wechat.NAME).getDb();
        db.put("token", "wx-token");
        db.put("userID", "wx-openid-1");
        db.put("nickname", "微信用户");
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void smsLoginSavesUserAndReturnsItRefusingEmptyInput() throws Exception {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without further setup, the e-mail login entry stays hidden.
        assertEquals(View.GONE, l.mBind.tvEmailLogin.getVisibility());
        // The captcha image and its id load asynchronously, and smsCode needs that id to look up
        // the captcha answer.
        Harness.waitFor(() -> l.imageCaptchaModel != null && l.mBind.ivCaptcha.getDrawable() != null);
        // An empty phone is refused first, then a phone with no code, each with its own toast.
        l.mBind.btnLogin.performClick();
        toast("请输入手机号");
        l.mBind.etPhone.setText("13800000001");
        l.mBind.btnLogin.performClick();
        toast("请输入验证码");
        smsCode("13800000001", l.mBind.etPhone, l.mBind.etCaptcha, l.imageCaptchaModel.getCaptchaId(), l.mBind.tvSendCode, l.mBind.etCode);
        l.mBind.btnLogin.performClick();
        // A successful login finishes the screen, and its result carries the user.
        Harness.waitFor(l::isFinishing);
        UserModel u = result(l, "login_user_data");
        // The token returned with the user is the one saved locally, and the server's user-info
        // call reports the same uid.
        assertEquals(DataPreference.readToken(), u.getToken());
        assertEquals(u.getUid(), ApiServiceFactory.getUserService().getUserInfo().execute().body().getData().getUid());
    }

    @Test
    public void thirdPartyLoginThroughShareSdkOrItsPlatformMessage() throws Exception {
        LoginActivity l = wechatReady();
        l.mBind.ibQq.performClick();   // QQ is not installed: its own message, screen stays
        // String.valueOf turns a missing toast into "null", so startsWith cannot throw while
        // waiting.
        Harness.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("授权失败"));
        assertFalse(l.isFinishing());
        // WeChat, prepared by wechatReady, succeeds, and the screen finishes with the seeded
        // nickname.
        l.mBind.ibWechat.performClick();
        Harness.waitFor(l::isFinishing);
        assertEquals("微信用户", result(l, "login_user_data").getNickName());
        assertTrue(DataPreference.hasLogin());
    }

    @Test
    public void emailRegisterRefusesMismatchedPasswordsThenEmailLogin() throws Exception {
        EmailLoginActivity el = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        el.mBind.tvRegister.performClick();
        // The register screen is started for a result with request code 61. Its intent is kept so
        // the result can be fed back below.
        assertEquals(61, shadowOf(el).peekNextStartedActivityForResult().requestCode);
        Intent toRegister = shadowOf(el).peekNextStartedActivity();
        EmailRegisterActivity r = Harness.next(el, EmailRegisterActivity.class);
        r.mBind.etEmail.setText("li@mail.cn");
        r.mBind.tvSendCode.performClick();
        toast("验证码已发送");
        r.mBind.etCode.setText(code("email:li@mail.cn"));
        r.mBind.etPassword.setText("secret1");
        // The password and its confirmation differ, so registration is refused with a toast and
        // the screen stays open.
        r.mBind.etPasswordOk.setText("secret2");
        r.mBind.btnRegister.performClick();
        toast("两次输入的密码不一致");
        assertFalse(r.isFinishing());
        r.mBind.etPasswordOk.setText("secret1");
        r.mBind.btnRegister.performClick();
        Harness.waitFor(r::isFinishing);
        long uid = result(r, "login_user_data").getUid();
        // Delivers the register screen's result to the login screen, which then finishes with the
        // same user.
        shadowOf(el).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(r).getResultIntent());
        assertEquals(uid, result(el, "login_user_data").getUid());

        // A fresh login screen signs in with the password just registered; the saved user matches
        // as well.
        EmailLoginActivity again = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        again.mBind.etEmail.setText("li@mail.cn");
        again.mBind.etPassword.setText("secret1");
        again.mBind.btnLogin.performClick();
        Harness.waitFor(again::isFinishing);
        assertEquals(uid, result(again, "login_user_data").getUid());
        assertEquals(uid, DataPreference.readUserInfo().getUid());
    }

    @Test
    public void bindThenRebindPhoneFromProfile() throws Exception {
        LoginActivity l = wechatReady();
        l.mBind.ibWechat.performClick();
        Harness.waitFor(DataPreference::hasLogin);
        // Once logged in through WeChat, the profile screen is opened and a phone is bound twice.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String[] phones = {"13900000002", "13900000003"};
        for (String tel : phones) {
            info.mBind.ivMobile.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Looked up on every round, but used only on the second, when a phone is already
            // bound.
            DialogFragment ask = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("AlertDialogFragment");
            // On the second round a phone is already bound, so the confirm dialog must be accepted
            // before the bind screen starts.
            if (tel.equals(phones[1])) {
                ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent toBind = shadowOf(info).getNextStartedActivityForResult().intent;
            // The rebind flag is set only on the second round, after the dialog has been accepted.
            assertEquals(tel.equals(phones[1]), toBind.getBooleanExtra("isRebind", false));
            BindPhoneActivity b = Harness.next(info, BindPhoneActivity.class);
            Harness.waitFor(() -> b.imageCaptchaModel != null);
            smsCode(tel, b.mBind.etPhone, b.mBind.etCaptcha, b.imageCaptchaModel.getCaptchaId(), b.mBind.tvSendCode, b.mBind.etCode);
            b.mBind.btnBind.performClick();
            Harness.waitFor(b::isFinishing);
            assertEquals(tel, result(b, "bind_mobile").getBindMobile().getInfo().getMobile());
            // Feeding the result back makes the profile show the newly bound number.
            shadowOf(info).receiveResult(toBind, Activity.RESULT_OK, shadowOf(b).getResultIntent());
            assertEquals(tel, info.mBind.tvMobile.getText().toString());
        }
        // After both rounds, the saved user holds the second number.
        assertEquals(phones[1], DataPreference.readUserInfo().getBindMobile().getInfo().getMobile());
    }

    @Test
    public void commentGateLogsInAndTheArticleResumesLoggedIn() throws Exception {
        // Only the WeChat setup is needed here, so the screen it builds is closed at once.
        wechatReady().finish();
        // Opens the article page with value "1"; the page's intent is taken from the application
        // and built into an activity.
        OpenTypeTool.startOpenActivity(40, "1");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OpenTypeActivity article = Robolectric.buildActivity(OpenTypeActivity.class, page).setup().get();
        NewsFragment f = (NewsFragment) article.mFragment;
        Harness.waitFor(() -> f.news != null && f.news.getId() == 1);
        f.mBind.etComment.setText("写得好");
        // A send action while logged out shows a toast and starts the login screen instead of
        // posting.
        f.mBind.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent toLogin = shadowOf(article).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        l.mBind.ibWechat.performClick();
        Harness.waitFor(l::isFinishing);
        // The login result goes back to the article, which stays open and is now logged in.
        shadowOf(article).receiveResult(toLogin, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        assertTrue(DataPreference.hasLogin());
        f.mBind.etComment.setText("写得好");
        f.mBind.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        toast("评论成功");
        // The second send posts the comment, and no further screen, login included, is started.
        assertNull(shadowOf(article).getNextStartedActivity());
    }
}
