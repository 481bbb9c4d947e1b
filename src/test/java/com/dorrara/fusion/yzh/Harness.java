package com.dorrara.fusion.yzh;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.config.ServiceSetting;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.helper.LogHelper;
import com.dorrara.fusiondataservice.model.UserModel;
import com.dorrara.fusiondataservice.viewmodel.ConfigViewModel;
import com.dorrara.kbbaselib.lifecircle.ActivityManager;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Test support: the stand-in server on loopback, the bound read-aloud service, and waiting. */
public final class Harness {

    private Harness() {
    }

    /**
     * Starts the stand-in server on a free loopback port and points the app at it. Each test has a
     * new Application, so the app's and the picker's static state is cleared first.
     */
    public static StubServer startServer() throws Exception {
        // Static state left from an earlier test's Application is cleared, so the singletons are
        // created again and no old token or activity carries over.
        ReflectionHelpers.setStaticField(DataPreference.class, "instance", null);
        // The picker's last-click time is reset, so the first tap in a test is not measured
        // against a tap from an earlier test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ServiceSetting.setToken(null);
        ActivityManager.getActivityList().clear();
        ConfigViewModel.configModel = new MutableLiveData<>();
        ConfigViewModel.bottomBtn = new MutableLiveData<>();
        LogHelper.instance = null;
        StubServer server = new StubServer();
        // Port 0 lets the system pick a free port, and baseUrl() then reports that port.
        server.start(0);
        ServiceSetting.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Signs in through the server's third-party login (no code needed) and stores the user as UserViewModel does. */
    public static UserModel login(String openid, String nickname) throws Exception {
        Map<String, Object> p = new HashMap<>();
        p.put("platform", "Wechat");
        p.put("openid", openid);
        if (nickname != null) p.put("nickname", nickname);
        UserModel user = ApiServiceFactory.getUserService().thirdPartyLogin(p).execute().body().getData();
        DataPreference.saveUserInfo(user);
        DataPreference.saveToken(user.getToken());
        ServiceSetting.setToken(user.getToken());
        return user;
    }

    /** The row's view once the list is laid out at full width, as on screen. */
    public static View row(RecyclerView list, int position) {
        // The list is measured at an exact width of 1080 px with unlimited height, so every row is
        // laid out. findViewHolderForAdapterPosition returns null for a row that is not bound, and
        // this line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Robolectric binds no service by itself: hand the real service's binder to bindService. */
    public static SpeechSynthesizerService bindSpeechService() {
        Application app = RuntimeEnvironment.getApplication();
        SpeechSynthesizerService service = Robolectric.setupService(SpeechSynthesizerService.class);
        Intent intent = new Intent(app, SpeechSynthesizerService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(app, SpeechSynthesizerService.class), service.onBind(intent));
        return service;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. The last idle after the loop delivers an answer
        // that arrived during the final sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Pulls the list down (refresh) or up (load more) as a finger does, once the last pull has settled. */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        // Waits up to 100 × 100 ms, 10 s of looper time, for the previous pull to settle.
        // autoRefresh and autoLoadMore return false when no pull can start.
        for (int i = 0; i < 100 && layout.getState() != RefreshState.None; i++) looper.idleFor(Duration.ofMillis(100));
        if (!(down ? layout.autoRefresh() : layout.autoLoadMore())) throw new AssertionError("not pulled: " + layout.getState());
        looper.idleFor(Duration.ofSeconds(1)); // the layout animates as time passes, then calls its listener
    }

    /** The activity that the given one started last, built and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started, instead of building an activity from a null intent.
        if (intent == null) throw new AssertionError("nothing started from " + from);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
