/*
 * Checks the first home tab's news list against a stub server and a bound speech service. setUp
 * saves only the bottom buttons from the server's config, which is enough for home to build the
 * tab. newsTab finds the list fragment once home has attached it, and the tests page through and
 * open items via its adapter. They then use the service's play state to show that the floating
 * player and the list's isShowClVoice flag follow reading only while the fragment is attached.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorrara.fusion.yzh.activity.MainActivity;
import com.dorrara.fusion.yzh.fragment.NewsListFragment;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** The first home tab: the column's news list (the app's NewsListFragment), paging, opening an item, read aloud. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    private StubServer server;
    private SpeechSynthesizerService speech;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        DataPreference.saveBottomBtn(ApiServiceFactory.getNewsService().configApp().execute().body().getData().getBottomBtn());
        speech = Harness.bindSpeechService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits until home has attached the fragment, then returns it; the throw is reached only if
     * the fragment vanished between the wait and the loop.
     */
    static NewsListFragment newsTab(MainActivity home) throws InterruptedException {
        Harness.waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewsListFragment));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsListFragment) return (NewsListFragment) f;
        }
        throw new AssertionError();
    }

    @Test
    public void columnNewsPagesAndOpensItem() throws Exception {
        MainActivity home = MainActivityTest.openHome();
        NewsListFragment list = newsTab(home);
        assertEquals("the program's own subclass runs", NewsListFragment.class, list.getClass());
        Harness.waitFor(() -> list.adapter.getItemCount() > 0);
        int firstPage = list.adapter.getItemCount();
        // Harness.row brings row 0 into view, and the loop then keeps the last visible tag among
        // the laid-out rows.
        Harness.row(list.mBind.newsListView, 0);
        TextView tag = null;
        for (int i = 0; i < list.mBind.newsListView.getChildCount(); i++) {
            TextView t = list.mBind.newsListView.getChildAt(i).findViewById(R.id.tv_tag);
            if (t != null && t.getVisibility() == View.VISIBLE) tag = t;
        }
        // The tag background must not share the resource drawable's constant state, so colouring
        // one row cannot recolour other rows that use the same resource.
        assertNotSame("the tag's colours stay on its own row", ContextCompat.getDrawable(home, R.drawable.shape_news_tag_bg).getConstantState(),
                tag.getBackground().getConstantState());
        // This is the order id of the first page's last item, and the next page must continue
        // below it.
        long lastOrderId = list.adapter.getItem(firstPage - 1).getOrderId();

        list.mBind.refreshLayout.autoLoadMore();
        Harness.waitFor(() -> list.adapter.getItemCount() > firstPage);
        assertTrue("older items come after", list.adapter.getItem(firstPage).getOrderId() < lastOrderId);

        NewsModel first = list.adapter.getItem(0);
        // Calls the click handler directly with no view and position 0; the intent it starts
        // carries that item's open type and open value.
        list.itemClicked((com.dorrara.kbviewlib.recycler.BaseRecyclerAdapter) list.adapter, null, 0, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(first.getOpenType(), open.getIntExtra("openType", -1));
        assertEquals(first.getOpenValue(), open.getStringExtra("openValue"));
    }

    @Test
    public void readAloudDrivesTheFloatingPlayer() throws Exception {
        MainActivity home = MainActivityTest.openHome();
        NewsListFragment list = newsTab(home);
        Harness.waitFor(() -> list.adapter.getItemCount() > 0);

        // Hands item 0 to home as the text to read, then starts the service; home's floating
        // player appears and reading is set.
        home.setSpeechSynthesizerData(list.adapter.getItem(0));
        speech.startPlay();
        assertEquals(View.VISIBLE, home.mBind.clVoice.getVisibility());
        assertTrue(speech.reading);
        speech.pausePlay();
        assertTrue(!speech.reading);
        // Closing the player hides it.
        home.mBind.ibClose.performClick();
        assertEquals(View.GONE, home.mBind.clVoice.getVisibility());

        NewsListFragment later = NewsListFragment.newInstance(list.catId);
        // Added after the service is connected, this second list must still register for
        // play-state changes.
        home.getSupportFragmentManager().beginTransaction().add(later, "later").commitNow();
        speech.speechSynthesizerState.setPlayState(2, list.adapter.getItem(0));
        // State 2 sets its flag.
        assertTrue("a list added once the service is connected follows the reading", later.isShowClVoice);
        home.getSupportFragmentManager().beginTransaction().remove(later).commitNow();
        speech.speechSynthesizerState.setPlayState(7, list.adapter.getItem(0));
        // After removal, state 7 leaves the flag unchanged, so the removed list has stopped
        // listening.
        assertTrue("a removed list no longer follows the reading", later.isShowClVoice);
    }
}
