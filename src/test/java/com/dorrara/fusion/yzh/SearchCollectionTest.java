/*
 * Drives the search screen and the collection list against a stub server, so the counts waited for
 * (4 tags, 5 hits, pages of 6) come from its data. The search test walks one activity through hot
 * tags, cancel, paging by order id, keyword search, praise, a date range picked in the multi-date
 * dialog, and a final double cancel that closes it. day builds local-time instants for 2024 dates,
 * and assertInRange checks that every shown item's time, held in seconds, falls within the two
 * chosen days. The collection test collects on an article page and through the API, then checks
 * the list's order and its emptying after refresh.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;


import com.dorrara.fusion.yzh.activity.*;
import com.dorrara.fusion.yzh.fragment.NewsFragment;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusionviewservice.dialog.FusionDatePickerMultiDialog;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.fusionviewservice.widget.calendar.CalendarSelectListener;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import server.StubServer;

/** Search (hot tags, keyword, date range, paging, cancel) and the collection list. */
@RunWith(RobolectricTestRunner.class)
public class SearchCollectionTest {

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


    /**
     * Returns midnight local time of the given 2024 date in milliseconds; clear drops the current
     * time of day so only the date fields count. For example, day(6, 10) is the start of June 10.
     */
    static long day(int month, int date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, month - 1, date);
        return c.getTimeInMillis();
    }

    @Test
    public void hotTagKeywordDateRangePagingAndCancel() throws Exception {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The hot tags load asynchronously, and the stub server supplies four.
        Harness.waitFor(() -> s.tagAdapter.getItemCount() == 4);
        assertEquals(View.VISIBLE, s.mBind.gHotSearch.getVisibility());

        // Tapping the first tag fills the search box with it and runs the search.
        Harness.row(s.mBind.rvTag, 0).performClick();   // 城市
        Harness.waitFor(() -> s.adapter.getItemCount() == 5);
        assertEquals("城市", s.mBind.etSearch.getText().toString());
        assertEquals(View.GONE, s.mBind.gHotSearch.getVisibility());

        // Cancel clears the keyword and results and shows the hot tags again.
        s.mBind.tvCancel.performClick();   // clears the search, stays open
        // Runs the binding now, so visibility reflects the cleared state without waiting a frame.
        s.mBind.executePendingBindings();   // the next frame's rebind
        assertEquals(0, s.adapter.getItemCount());
        assertEquals("", s.mBind.etSearch.getText().toString());
        assertEquals(View.VISIBLE, s.mBind.gHotSearch.getVisibility());

        // Pull up on an empty list: first page, then the next page by order id, then refresh finds nothing newer.
        Harness.pull(s.mBind.refreshLayout, false);
        // A pull with false loads more, and each page holds 6 items from the stub server.
        Harness.waitFor(() -> s.adapter.getItemCount() == 6);
        Harness.pull(s.mBind.refreshLayout, false);
        Harness.waitFor(() -> s.adapter.getItemCount() == 12);
        assertEquals(101, s.adapter.getItem(11).getOrderId());
        Harness.pull(s.mBind.refreshLayout, true);
        // The refresh finds nothing newer: once its result arrives, the list still holds 12 items.
        Harness.waitFor(() -> s.searchViewModel.refreshModel.getValue() != null);
        assertEquals(12, s.adapter.getItemCount());

        s.mBind.etSearch.setText("公园");
        s.mBind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Harness.waitFor(() -> s.adapter.getItemCount() == 2);
        Harness.row(s.mBind.rvSearch, 1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenTypeActivity.class.getName(), open.getComponent().getClassName());
        // Opening a result passes its id as the open value.
        assertEquals(String.valueOf(s.adapter.getItem(1).getId()), open.getStringExtra("openValue"));
        NewsModel liked = s.adapter.getItem(0);
        long likes = liked.getLikeNum();
        // Praising needs a logged-in user.
        Harness.login("s1", "搜索用户");
        s.onPraiseClicked(liked);
        // The praise returns asynchronously, and only then does the row's like count rise by one.
        Harness.waitFor(() -> liked.getLikeNum() == likes + 1);   // the praised row counts it

        // Date range: 2024-06-10 .. 2024-06-11 with the keyword cleared.
        s.mBind.tvCancel.performClick();
        s.mBind.clDate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FusionDatePickerMultiDialog picker = (FusionDatePickerMultiDialog) s.getSupportFragmentManager().findFragmentByTag("multi_date");
        CalendarSelectListener days = ReflectionHelpers.getField(picker, "calendarSelectListener");
        // The later day is picked first, yet the label shows both days in date order.
        days.onDaySelected(day(6, 11));
        days.onDaySelected(day(6, 10));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-06-10->2024-06-11", s.mBind.tvDateSection.getText().toString());
        // Submitting the dialog searches with the chosen range.
        picker.getView().findViewById(R.id.btn_submit).performClick();
        Harness.waitFor(() -> s.adapter.getItemCount() > 0);
        assertInRange(s);
        s.mBind.etSearch.setText("无此新闻");
        s.mBind.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword with no match empties the list instead of keeping the date results.
        Harness.waitFor(() -> s.adapter.getItemCount() == 0);   // no match: the earlier results go
        // With the keyword emptied, the refresh below searches by the date range alone.
        s.mBind.etSearch.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the last pull's spinner has closed
        Harness.pull(s.mBind.refreshLayout, true);   // the chosen range still holds
        Harness.waitFor(() -> s.adapter.getItemCount() > 0);
        assertInRange(s);

        // The first cancel still has something to clear, so the screen closes only on the second.
        s.mBind.tvCancel.performClick();
        s.mBind.tvCancel.performClick();   // nothing to clear: closes
        assertTrue(s.isFinishing());
    }

    private static void assertInRange(SearchActivity s) {
        for (int i = 0; i < s.adapter.getItemCount(); i++) {
            long t = s.adapter.getItem(i).getShowTime();
            // Show times are in seconds, so the day bounds are divided by 1000. The upper bound is
            // the start of June 12, which takes in all of June 11.
            assertTrue(t >= day(6, 10) / 1000 && t < day(6, 12) / 1000);
        }
    }

    @Test
    public void articleCollectedOnItsPageShowsInTheCollectionList() throws Exception {
        // Collecting needs a logged-in user.
        Harness.login("t6-user", "小红");

        OpenTypeTool.startOpenActivity(40, "3");
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsFragment f = (NewsFragment) Robolectric.buildActivity(OpenTypeActivity.class, page).setup().get().mFragment;
        Harness.waitFor(() -> f.news != null && f.news.getId() == 3);
        f.mBind.ibCollection.performClick();
        // The collect call returns asynchronously and then marks the article collected.
        Harness.waitFor(() -> f.news.getHasCollected() == 1);

        CollectionListActivity list = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        // The new list holds only article 3.
        Harness.waitFor(() -> list.newsListAdapter.getItemCount() == 1);
        assertEquals(3, list.newsListAdapter.getItem(0).getId());

        // Collected elsewhere, then pulled to refresh: newest collection first.
        Map<String, Object> c = new HashMap<>();
        // Collects article 5 directly through the API; type_val carries the article id, as the
        // check below shows.
        c.put("behave_type", 1);
        c.put("type_id", 1);
        c.put("type_val", 5);
        c.put("is_cancel", 0);
        ApiServiceFactory.getNewsService().collect(c).execute();
        Harness.pull(list.mBind.refreshLayout, true);
        Harness.waitFor(() -> list.newsListAdapter.getItemCount() == 2);
        // A refresh lists the newest collection first, so article 5 comes before article 3.
        assertEquals(5, list.newsListAdapter.getItem(0).getId());

        // Row 1 is article 3, opened with its id as the open value.
        Harness.row(list.mBind.collectionList, 1).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3", open.getStringExtra("openValue"));

        // Both un-collected, then pulled down again: the list empties.
        c.put("is_cancel", 1);
        ApiServiceFactory.getNewsService().collect(c).execute();
        // is_cancel is still 1, so this call un-collects article 3 after article 5.
        c.put("type_val", 3);
        ApiServiceFactory.getNewsService().collect(c).execute();
        Harness.pull(list.mBind.refreshLayout, true);
        // A refresh after both cancellations empties the list.
        Harness.waitFor(() -> list.newsListAdapter.getItemCount() == 0);
    }
}
