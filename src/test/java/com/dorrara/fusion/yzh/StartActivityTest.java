/*
 * Drives the splash screen under Robolectric against a stub HTTP server that is started before
 * each test and stopped after it. On first run the consent dialog appears, and agreeing stores the
 * consent, the fetched config and the bottom buttons, then starts the home screen exactly once.
 * Consent stored from before skips the dialog, and the skip button goes home. With the server
 * down, a previously saved config still lets the splash move on.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.dorrara.fusion.yzh.activity.MainActivity;
import com.dorrara.fusion.yzh.activity.StartActivity;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Splash: privacy consent, the config from the server, the countdown, then home once. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * A fresh stub backend per test; every API call the screens make goes to it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void agreeFetchesConfigCountsDownAndOpensMainOnce() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The consent dialog is found by its fragment tag, and nothing may have been started
        // before the user answers it.
        Harness.waitFor(() -> start.getSupportFragmentManager().findFragmentByTag("privacy_policy") != null);
        DialogFragment privacy = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("privacy_policy");
        assertNotNull("first run asks for consent", privacy);
        assertNull(shadowOf(start).peekNextStartedActivity());

        // The click goes to the agree button inside the dialog's own view; this is what triggers
        // the config fetch and the countdown checked below.
        privacy.getDialog().findViewById(R.id.btn_agree).performClick();
        Harness.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);

        assertTrue(DataPreference.readAgreeUserPolicy());
        assertNotNull(DataPreference.readConfig());
        assertEquals(2, DataPreference.readBottomBtn().size());
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // getNextStartedActivity already removed the home intent from the queue, so if a second
        // goMainView call started home again, its intent would appear here.
        start.goMainView();
        assertNull("home opens once", shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void agreedBeforeSkipsTheDialogAndSkipButtonGoesHome() throws Exception {
        DataPreference.saveAgreeUserPolicy(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(start.getSupportFragmentManager().findFragmentByTag("privacy_policy"));
        // The skip label is filled only once the countdown runs, so clicking before that would
        // test an idle button.
        Harness.waitFor(() -> start.mBind.tvSkip.getText().length() > 0);
        start.mBind.tvSkip.performClick();
        Harness.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedConfigFetchStartsWithTheStoredConfig() throws Exception {
        DataPreference.saveAgreeUserPolicy(true);
        // The config is fetched synchronously while the stub still runs and saved to preferences,
        // so a stored copy exists before the server goes down.
        DataPreference.saveConfigResponse(ApiServiceFactory.getNewsService().configApp().execute().body().getData());
        // With the server stopped, the splash's own config request fails; the test passes only if
        // some next screen is still started from the saved config.
        server.stop();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Harness.waitFor(() -> start.mBind.tvSkip.getText().length() > 0);
        start.mBind.tvSkip.performClick();
        Harness.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
    }
}
