/*
 * Checks the home screen and the shared floating reader bar against a stub server. setUp first
 * fetches the app config and saves its bottom buttons and config as the splash would, because home
 * builds its tabs and grey mode from those saved values. The tests drive tabs, search,
 * back-to-exit and grey mode on home. They also check, on several screens, that a play tap with no
 * reader is harmless and that the reader bar follows the speech service only while the screen is
 * alive.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrara.fusion.yzh.activity.CollectionListActivity;
import com.dorrara.fusion.yzh.activity.MainActivity;
import com.dorrara.fusion.yzh.activity.OpenTypeActivity;
import com.dorrara.fusion.yzh.activity.PushedNewsActivity;
import com.dorrara.fusion.yzh.activity.SearchActivity;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.ConfigModel;
import com.dorrara.fusiondataservice.model.ConfigResponse;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.kbbaselib.util.JsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Home: bottom tabs from the server's config, the top bar per tab, search, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        // What the splash saves before it opens home.
        ConfigResponse config = ApiServiceFactory.getNewsService().configApp().execute().body().getData();
        DataPreference.saveBottomBtn(config.getBottomBtn());
        DataPreference.saveConfig(config.getConfig());
        Harness.bindSpeechService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Shared with NewsListTest; each call builds a new home that reads the saved config at that
     * moment.
     */
    static MainActivity openHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsTopBarSearchAndBackTwice() throws Exception {
        MainActivity home = openHome();
        // The two bottom tabs come from the stub server's config, and the second tab's label is
        // read from its custom view.
        assertEquals(2, home.mBind.tabLayout.getTabCount());
        TextView second = home.mBind.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tv_menu);
        assertEquals("我的", second.getText().toString());

        home.mHeadBind.tvSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.mBind.tabLayout.getTabAt(1).select();
        // The pager follows the tab asynchronously, so the top bar is checked only once it has
        // moved.
        Harness.waitFor(() -> home.mBind.mainPager.getCurrentItem() == 1);
        assertEquals("user centre hides the top bar", View.GONE, home.mBind.topBar.getVisibility());
        home.mBind.tabLayout.getTabAt(0).select();
        assertEquals(View.VISIBLE, home.mBind.topBar.getVisibility());

        // The first back press only warns with a toast.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The second press starts an intent in the home category, leaving the app rather than
        // finishing.
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void greyModeFollowsTheConfig() {
        // Each openHome reads the config afresh, so after is_grey "1" is saved, a new home applies
        // a colour filter.
        assertNull("off in the server's config", openHome().mBind.ivPlay.getColorFilter());
        DataPreference.saveConfig(JsonUtil.json2Bean("{\"is_grey\":\"1\"}", ConfigModel.class));
        assertNotNull(openHome().mBind.ivPlay.getColorFilter());
    }

    @Test
    public void playTapBeforeTheReaderConnectsIsIgnored() {
        // Makes binding the speech service fail, so no screen here gets a connected reader. The
        // test has no asserts and passes as long as none of the three play taps throws.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(new ComponentName(RuntimeEnvironment.getApplication(), SpeechSynthesizerService.class));
        openHome().mBind.ivPlay.performClick();
        Robolectric.buildActivity(PushedNewsActivity.class).setup().get().mBind.ivPlay.performClick();
        Robolectric.buildActivity(SearchActivity.class).setup().get().mBind.ivPlay.performClick();
    }

    @Test
    public void readerScreensFollowTheReaderAfterAPauseAndLetItGoWhenClosed() {
        SpeechSynthesizerService speech = Harness.bindSpeechService();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The same check runs on each screen that hosts the reader bar, all against the one bound
        // service.
        followsTheReaderWhileOpen(home, speech, home.get().mBind.clVoice);
        ActivityController<PushedNewsActivity> pushed = Robolectric.buildActivity(PushedNewsActivity.class).setup();
        followsTheReaderWhileOpen(pushed, speech, pushed.get().mBind.clVoice);
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        followsTheReaderWhileOpen(search, speech, search.get().mBind.clVoice);
        ActivityController<CollectionListActivity> collection = Robolectric.buildActivity(CollectionListActivity.class).setup();
        followsTheReaderWhileOpen(collection, speech, collection.get().mBind.clVoice);
        ActivityController<OpenTypeActivity> open = Robolectric.buildActivity(OpenTypeActivity.class,
                OpenTypeActivity.newIntent(RuntimeEnvironment.getApplication(), 12, "1")).setup();
        followsTheReaderWhileOpen(open, speech, open.get().mBind.clVoice);
    }

    /**
     * Expects the screen to listen to the service's play state while it is alive and to drop that
     * listener once destroyed.
     */
    private static void followsTheReaderWhileOpen(ActivityController<?> screen, SpeechSynthesizerService speech, View clVoice) {
        NewsModel news = new NewsModel();
        // Lets queued main-thread work, such as the service connection, run before the state
        // changes.
        shadowOf(Looper.getMainLooper()).idle();
        speech.speechSynthesizerState.setPlayState(7, news);
        // The pause and resume in between check that the screen still listens after coming back.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Setting state 3 must show the bar.
        speech.speechSynthesizerState.setPlayState(3, news);
        assertEquals("back from a pause, the screen follows the reader", View.VISIBLE, clVoice.getVisibility());
        // After destroy, setting state 7 leaves the bar as it was, which shows the destroyed
        // screen no longer reacts.
        screen.pause().stop().destroy();
        speech.speechSynthesizerState.setPlayState(7, news);
        assertEquals("a closed screen no longer follows it", View.VISIBLE, clVoice.getVisibility());
    }
}
