package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.dorrara.fusion.yzh.activity.MainActivity;
import com.dorrara.fusion.yzh.activity.OpenTypeActivity;
import com.dorrara.fusion.yzh.activity.PushOpenActivity;
import com.dorrara.fusion.yzh.activity.PushedNewsActivity;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusionviewservice.activity.FusionBindPhoneActivity;
import com.dorrara.fusionviewservice.activity.FusionLoginActivity;
import com.dorrara.fusionviewservice.dialog.PermissionDialog;
import com.dorrara.fusionviewservice.fragment.FusionWebFragment;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.mob.MobSDK;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Open-type host, web page JS bridge, push open, pushed news, WeChat mini program. */
@RunWith(RobolectricTestRunner.class)
public class WebPushTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        Harness.bindSpeechService();
        app = RuntimeEnvironment.getApplication();
        BaseApplication.getContext().setUpSDK(); // what consent on the splash does
        // Granted here and withdrawn in tearDown, so every test starts from the same MobSDK
        // consent state.
        MobSDK.submitPolicyGrantResult(true);
    }

    @After
    public void tearDown() {
        MobSDK.submitPolicyGrantResult(false);
        server.stop();
    }

    /**
     * Removes and returns the next intent started from the application, or null; each call takes
     * one.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Hands a message over as the page's bridge script does; the answer is the last script run. */
    static void deliver(WebView web, String message) {
        // The message is wrapped in a one-element JSON array, URL-encoded and appended to the
        // fetch-queue return URL; shouldOverrideUrlLoading then hands it to the bridge.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode("[" + message + "]"));
    }

    static JSONObject send(WebView web, String message) throws Exception {
        deliver(web, message);
        return reply(web);
    }

    static JSONObject reply(WebView web) throws Exception {
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The evaluated script calls a function with one quoted string. The text between the first
        // opening and the last closing parenthesis is that literal, and JSONTokener unquotes it
        // into a JSON text. That text's responseData field holds a second JSON text, which is
        // parsed and returned as the reply.
        String arg = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return new JSONObject(new JSONObject((String) new JSONTokener(arg).nextValue()).getString("responseData"));
    }

    /** A signed-up user, as the login screen hands it back. */
    static UserModel user(String name) throws Exception {
        // Signs the name up on the stub as a Wechat third-party login, with the name as both
        // openid and nickname; the returned model is what the login results below carry.
        Map<String, Object> p = new HashMap<>();
        p.put("platform", "Wechat");
        p.put("openid", name);
        p.put("nickname", name);
        return ApiServiceFactory.getUserService().thirdPartyLogin(p).execute().body().getData();
    }

    /** Opens the page as the app's links do and returns its host, built and resumed. */
    private OpenTypeActivity openWeb(String page) {
        // startWebActivity starts the host from the application, so the host is built from the
        // intent popped by started.
        OpenTypeTool.startWebActivity(page);
        return Robolectric.buildActivity(OpenTypeActivity.class, started()).setup().get();
    }

    @Test
    public void webPageBridgeHandlersAndBackGoesThroughHistoryThenHome() throws Exception {
        DataPreference.saveAgreeUserPolicy(true);
        String page = server.baseUrl() + "static/weather.html";
        OpenTypeActivity host = openWeb(page);
        // The host's fragment is the web fragment; the shadow of its WebView records loaded URLs
        // and evaluated scripts.
        WebView web = ((FusionWebFragment) host.mFragment).mBind.webView;
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // No user is logged in, so getUserInfo answers status 0.
        assertEquals(0, send(web, "{\"handlerName\":\"getUserInfo\",\"callbackId\":\"c1\"}").getInt("status"));
        JSONObject version = send(web, "{\"handlerName\":\"getVersion\",\"callbackId\":\"c2\"}");
        assertEquals("1.0.0", version.getString("data"));
        // openPage's data is itself a JSON string with open_type and var. The bridge starts that
        // screen with type 40 and value "1", then answers status 1.
        assertEquals(1, send(web, "{\"handlerName\":\"openPage\",\"data\":\"{\\\"open_type\\\":40,\\\"var\\\":\\\"1\\\"}\",\"callbackId\":\"c3\"}").getInt("status"));
        Intent opened = started();
        assertEquals(40, opened.getIntExtra("openType", 0));
        assertEquals("1", opened.getStringExtra("openValue"));

        deliver(web, "{\"handlerName\":\"getLocation\",\"callbackId\":\"c0\"}");
        ((PermissionDialog) ShadowDialog.getLatestDialog()).getNegativeButton().performClick();
        assertEquals(0, reply(web).getInt("status")); // refused: the page is told so
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.3);
        // With coarse location granted and a simulated GPS fix, the second request is answered
        // asynchronously. Waiting for the c5 callback id in the last script makes sure the reply
        // read is this call's.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        deliver(web, "{\"handlerName\":\"getLocation\",\"callbackId\":\"c5\"}");
        Harness.waitFor(() -> shadowOf(web).getLastEvaluatedJavascript().contains("c5"));
        assertEquals(30.5, reply(web).getJSONObject("data").getDouble("lat"), 1e-9);

        // These two handlers send no answer; they only hide and show the host's action bar.
        deliver(web, "{\"handlerName\":\"hideTitleBar\"}");
        assertFalse(host.getSupportActionBar().isShowing());
        deliver(web, "{\"handlerName\":\"showTitleBar\"}");
        assertTrue(host.getSupportActionBar().isShowing());

        deliver(web, "{\"handlerName\":\"login\",\"callbackId\":\"c4\"}");
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FusionLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login result carries the signed-up user under login_user_data, and the bridge
        // answers the pending login call with a success message and that user's nickname.
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("login_user_data", user("网页用户")));
        JSONObject logged = reply(web);
        assertEquals("登录成功", logged.getString("msg"));
        assertEquals("网页用户", logged.getJSONObject("data").getString("nickname"));

        // the WebView keeps the pages it loaded as its history
        shadowOf(web).pushEntryToHistory(page);
        web.loadUrl(server.baseUrl() + "static/bbs.html");
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "static/bbs.html");
        // The first back press steps the WebView back to the earlier page and keeps the host open.
        // The second, with no history left, finishes the host and starts MainActivity.
        host.onBackPressed();
        assertEquals(page, web.getUrl());
        assertFalse(host.isFinishing());
        host.onBackPressed();
        assertTrue(host.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bridgeMapFallsBackToWebBindLogsInFirstAndCloseFinishes() throws Exception {
        OpenTypeActivity host = openWeb(server.baseUrl() + "static/bbs.html");
        WebView web = ((FusionWebFragment) host.mFragment).mBind.webView;
        // amapService with a weburl falls back to opening it with type 9 and answers status 1;
        // with no data it answers status 0.
        assertEquals(1, send(web, "{\"handlerName\":\"amapService\",\"callbackId\":\"m1\",\"data\":"
                + "\"{\\\"serviceType\\\":\\\"navi\\\",\\\"weburl\\\":\\\"https://map.example/x\\\"}\"}").getInt("status"));
        Intent map = started();
        assertEquals(9, map.getIntExtra("openType", 0));
        assertEquals("https://map.example/x", map.getStringExtra("openValue"));
        assertEquals(0, send(web, "{\"handlerName\":\"amapService\",\"callbackId\":\"m2\"}").getInt("status"));

        // Binding while logged out runs login first. After an OK login result the bridge opens the
        // bind-phone screen, and it answers once that screen returns OK.
        deliver(web, "{\"handlerName\":\"bind\",\"callbackId\":\"b1\"}");
        ShadowActivity.IntentForResult login = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FusionLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("login_user_data", user("bind")));
        ShadowActivity.IntentForResult bind = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(FusionBindPhoneActivity.class.getName(), bind.intent.getComponent().getClassName());
        shadowOf(host).receiveResult(bind.intent, Activity.RESULT_OK, new Intent());
        assertEquals("绑定成功", reply(web).getString("msg"));

        // The close handler finishes the host.
        deliver(web, "{\"handlerName\":\"close\"}");
        assertTrue(host.isFinishing());
    }

    @Test
    public void bridgeShareAndOpenBrowserAndLongPressSavesTheImage() throws Exception {
        String page = server.baseUrl() + "static/bbs.html";
        OpenTypeActivity host = openWeb(page);
        FusionWebFragment f = (FusionWebFragment) host.mFragment;
        WebView web = f.mBind.webView;
        web.loadUrl(server.baseUrl() + "static/weather.html");
        deliver(web, "{\"handlerName\":\"share\",\"data\":\"{\\\"url\\\":\\\"\\\"}\"}");
        // originHtmlUrl still holding the first page shows the empty-url share was dropped; the
        // full share below sets it to the page shown now.
        assertEquals(page, f.originHtmlUrl); // no url: nothing to share
        deliver(web, "{\"handlerName\":\"share\",\"data\":\"{\\\"url\\\":\\\"https://s.example/1\\\",\\\"title\\\":\\\"天气\\\"}\"}");
        assertEquals(web.getUrl(), f.originHtmlUrl); // the page being shared
        // A package is registered under WeChat's name so the share sheet's WeChat entry can go
        // through; the shared text is the title, a space and the URL.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Idling the looper lets the share DialogFragment attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) f.getChildFragmentManager().findFragmentByTag("share")).getView().findViewById(R.id.tv_wechat).performClick();
        assertEquals("天气 https://s.example/1", started().getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(1, send(web, "{\"handlerName\":\"openBrowser\",\"data\":\"https://b.example/x\",\"callbackId\":\"o1\"}").getInt("status"));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://b.example/x", browser.getDataString());
        // Missing data and a tel: URI both answer status 0, and the null check after them shows
        // neither started an activity.
        assertEquals(0, send(web, "{\"handlerName\":\"openBrowser\",\"callbackId\":\"o2\"}").getInt("status"));
        assertEquals(0, send(web, "{\"handlerName\":\"openBrowser\",\"data\":\"tel:10086\",\"callbackId\":\"o3\"}").getInt("status"));
        assertNull(started()); // only web links go to the browser
        Harness.login("w1", "网页用户");
        // Once a user is logged in, a page served from the stub's host receives that user through
        // getUserInfo.
        assertEquals("网页用户", send(web, "{\"handlerName\":\"getUserInfo\",\"callbackId\":\"u1\"}").getJSONObject("data").getString("nickname"));
        web.loadUrl("https://b.example/x");
        assertEquals(0, send(web, "{\"handlerName\":\"getUserInfo\",\"callbackId\":\"u2\"}").getInt("status")); // another site's page
        deliver(web, "{\"handlerName\":\"login\",\"callbackId\":\"u3\"}");
        // On the other host's page a login still completes, but the reply carries an empty data
        // string instead of the user.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("login_user_data", user("网页用户")));
        assertEquals("", reply(web).getString("data"));

        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        // The hit test is set to an image URL on the stub, so the long-press listener offers to
        // save that image.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, server.baseUrl() + "static/avatar.png"));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web)); // WebView.performLongClick needs the real engine
        // Picking the first item downloads the image. The save ends with a media scanner broadcast
        // whose file must be non-empty.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Harness.waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void cancelledChooserIsAnsweredAndARecreatedViewLoadsInANewWebView() throws Exception {
        String page = server.baseUrl() + "static/bbs.html";
        OpenTypeActivity host = openWeb(page);
        FusionWebFragment f = (FusionWebFragment) host.mFragment;
        List<Uri[]> picked = new ArrayList<>();
        // The chooser callback adds each answer to a list, so the test can count what the page
        // would receive.
        shadowOf(f.mBind.webView).getWebChromeClient().onShowFileChooser(f.mBind.webView, picked::add, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*", "application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        });
        // A cancelled chooser must still answer the callback, exactly once and with null;
        // otherwise the page's file input would never get a reply.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, picked.size());
        assertNull(picked.get(0));

        // Detaching and attaching rebuilds the fragment's view. The WebView found afterwards must
        // not be a destroyed one, and it loads the original page again.
        host.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        assertFalse(shadowOf(f.mBind.webView).wasDestroyCalled());
        assertEquals(page, shadowOf(f.mBind.webView).getLastLoadedUrl());
    }

    @Test
    public void pushOpensTheNamedScreenAndCloses() {
        // The push extras carry type 4 and value 10. The push screen passes them on as openType
        // and openValue to OpenTypeActivity, then finishes.
        Intent tap = new Intent(app, PushOpenActivity.class).putExtra("title", "推送")
                .putExtra("summary", "摘要").putExtra("push_type", "4").putExtra("push_type_var", "10");
        PushOpenActivity push = Robolectric.buildActivity(PushOpenActivity.class, tap).setup().get();
        Intent opened = started();
        assertEquals(OpenTypeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("openType", 0));
        assertEquals("10", opened.getStringExtra("openValue"));
        assertTrue(push.isFinishing());
    }

    @Test
    public void pushedNewsListNewestPushFirstPagesOnPullUpReadsAloudAndOpens() throws Exception {
        SpeechSynthesizerService speech = Harness.bindSpeechService();
        PushedNewsActivity a = Robolectric.buildActivity(PushedNewsActivity.class).setup().get();
        // The first page holds ten pushes, newest first, so push id 11 leads.
        Harness.waitFor(() -> a.newsList.size() == 10);
        assertEquals(11, a.newsList.get(0).getPushId());
        Harness.pull(a.mBind.refreshLayout, false); // page 2
        // Page two adds one more item, push id 1, at the end of the list.
        Harness.waitFor(() -> a.newsList.size() == 11);
        assertEquals(1, a.newsList.get(10).getPushId());
        // The read button on row 2 hands that row's news to the speech service and shows the voice
        // bar.
        VideoTest.item(a.mBind.pushedList, 2).findViewById(R.id.iv_read).performClick();
        Harness.waitFor(() -> a.mBind.clVoice.getVisibility() == View.VISIBLE);
        assertEquals(a.newsList.get(2).getId(), speech.data.getId());
        VideoTest.item(a.mBind.pushedList, 0).performClick();
        Intent opened = started();
        assertEquals(a.newsList.get(0).getOpenType(), opened.getIntExtra("openType", 0));
        assertEquals(String.valueOf(a.newsList.get(0).getId()), opened.getStringExtra("openValue"));
        a.newsViewModel.getPushedNewsList(10, 6, 0);   // a refresh brings the pushes newer than 6
        // The refresh adds five newer pushes, growing the list from 11 to 16, and the adapter must
        // show all of them.
        Harness.waitFor(() -> a.newsList.size() == 16);
        assertEquals(1, a.newsList.get(15).getPushId());   // the older ones stay
        assertEquals(16, a.adapter.getItemCount());
    }

    @Test
    public void miniProgramOpensWeChatAndClosesItsHost() {
        // The launcher activity is registered with a MAIN/LAUNCHER filter, so the package can be
        // resolved and launched.
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wx);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wx, launcher);

        // Type 21 takes a JSON value with userName and path. The host starts an activity in the
        // WeChat package, finishes, and starts nothing else.
        OpenTypeTool.startOpenActivity(21, "{\"userName\":\"gh_1\",\"path\":\"pages/index\"}");
        OpenTypeActivity host = Robolectric.buildActivity(OpenTypeActivity.class, started()).setup().get();
        assertEquals("com.tencent.mm", started().getComponent().getPackageName());
        assertTrue(host.isFinishing());
        assertNull(started());
    }
}
