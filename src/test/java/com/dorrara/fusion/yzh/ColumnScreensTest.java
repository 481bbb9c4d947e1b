/*
 * Opens each column, photo and special screen through OpenTypeActivity with an open type and
 * value, waits for StubServer data, then checks what the fragment shows and which item a tap
 * opens. The last test instead adds each fragment, built by its newInstance form, to a plain
 * AppCompatActivity. It checks that openValue is derived from that form and that the same data
 * appears. setUp starts a fresh server and binds the read-aloud service, and tearDown stops the
 * server.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusion.yzh.activity.OpenTypeActivity;
import com.dorrara.fusion.yzh.fragment.*;
import com.dorrara.fusiondataservice.model.ColumnModel;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.kbbaselib.util.JsonUtil;
import com.dorrara.fusionviewservice.fragment.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Column screens, column grid/group/tab, the photo article and specials, each from its open type. */
@RunWith(RobolectricTestRunner.class)
public class ColumnScreensTest {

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

    /** Opens the screen the way OpenTypeTool.startOpenActivity does and returns its fragment. */
    static Fragment open(int type, String value) {
        // newIntent carries the type and value as extras. After setup(), OpenTypeActivity exposes
        // the fragment it chose as mFragment.
        Intent i = OpenTypeActivity.newIntent(RuntimeEnvironment.getApplication(), type, value);
        return Robolectric.buildActivity(OpenTypeActivity.class, i).setup().get().mFragment;
    }

    /** Taps the list's last row; returns the open type and value the app then started. */
    static String tapLast(RecyclerView list) throws Exception {
        // Harness.row lays the list out first. On an empty adapter the position is -1, no holder
        // is found and the call fails with NullPointerException.
        Harness.row(list, list.getAdapter().getItemCount() - 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Gives "type:value", for example "1:13" for a column that opens as news list 13. A
        // missing openType extra reads as 0.
        return next.getIntExtra("openType", 0) + ":" + next.getStringExtra("openValue");
    }

    static void waitFor(BooleanSupplier c) throws Exception {
        Harness.waitFor(c);
    }

    @Test
    public void columnNewsScreensShowTheColumnAndOpenAnItem() throws Exception {
        // screens and types are parallel arrays: type 12 must open NewsColumnFragment, 13
        // NewsListColumn2Fragment, and so on up to 19 for ImageCircleFragment, all cast to
        // FusionNewsListFragment.
        Class<?>[] screens = {NewsColumnFragment.class, NewsListColumn2Fragment.class, ColumnDescFragment.class, TVColumnFragment.class, ImageCircleFragment.class};
        int[] types = {12, 13, 17, 18, 19};
        for (int k = 0; k < types.length; k++) {
            FusionNewsListFragment f = (FusionNewsListFragment) open(types[k], "1");
            assertEquals(screens[k], f.getClass());
            // Waits for both the items and the column data. It then compares the last item's own
            // open type and value with what tapping it started.
            waitFor(() -> f.adapter.getItemCount() > 0 && f.columnModel != null);
            NewsModel last = f.adapter.getItem(f.adapter.getItemCount() - 1);
            String opened = tapLast(f.mBind.newsListView);
            assertEquals(last.getOpenType() + ":" + last.getOpenValue(), opened);
        }
        // Checks the headers that differ by type: 12 shows the column title and logo, 17 shows the
        // description, and 19 shows a slider.
        NewsColumnFragment matrix = (NewsColumnFragment) open(12, "1");
        waitFor(() -> "首页".contentEquals(matrix.columnHeadBinding.tvTitle.getText()));
        assertEquals(View.VISIBLE, matrix.columnHeadBinding.ivLogo.getVisibility());
        ColumnDescFragment desc = (ColumnDescFragment) open(17, "1");
        waitFor(() -> "本地新闻与城市生活。".contentEquals(desc.descBinding.tvDesc.getText()));
        ImageCircleFragment circle = (ImageCircleFragment) open(19, "11");
        waitFor(() -> circle.sliderNewsList.size() == 3);   // news 1, 2, 3 of 要闻 have pictures
    }

    /** The first row's own news list once the row is bound again, after a column with news. */
    static int innerRowsAfterRebind(RecyclerView list, Runnable rebind) {
        // Keeps row 0's inner list from the first binding and reads its count again after the
        // rebind. That count shows whether a column without news cleared the rows shown before.
        RecyclerView inner = Harness.row(list, 0).findViewById(R.id.news_list);
        assertTrue(inner.getAdapter().getItemCount() > 0);
        rebind.run();
        // Lays the list out again so the new data is bound to row 0. The returned view is not
        // needed.
        Harness.row(list, 0);
        return inner.getAdapter().getItemCount();
    }

    @Test
    public void gridGroupAndTabShowSubColumns() throws Exception {
        // Column 1 has three subcolumns, so both the grid and the per-column news list reach 3.
        ColumnGridFragment grid = (ColumnGridFragment) open(14, "1");
        waitFor(() -> grid.gridAdapter.getItemCount() == 3 && grid.columnNewsAdapter.getItemCount() == 3);
        assertEquals("1:13", tapLast(grid.mBind.gridList));   // 文化 opens as a news list
        // A column parsed from only a cat_id and a title has no news. Rebinding row 0 with it must
        // leave the inner list at 0 rows.
        ColumnModel noNews = JsonUtil.json2Bean("{\"cat_id\":99,\"title\":\"空\"}", ColumnModel.class);
        assertEquals(0, innerRowsAfterRebind(grid.mBind.listView, () -> grid.showColumns(Arrays.asList(noNews))));
        ColumnGroupFragment group = (ColumnGroupFragment) open(15, "1");
        waitFor(() -> group.adapter.getItemCount() == 3);
        assertEquals("文化", group.adapter.getItem(2).getTitle());
        assertEquals(0, innerRowsAfterRebind(group.mBind.listView, () -> group.showColumns(Arrays.asList(noNews))));
        ColumnTabFragment tabs = (ColumnTabFragment) open(16, "1");
        waitFor(() -> tabs.mBind.tabLayout.getTabCount() == 3);
        assertEquals("本地", tabs.mBind.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void photoArticleSwipesAndShares() throws Exception {
        // Photo article 3 has three pictures, and tvIndex shows page plus one over the count. Page
        // 0 shows 1/3, and setting page 2 shows 3/3 with that picture's description.
        NewsPhotoFragment photo = (NewsPhotoFragment) open(3, "3");
        waitFor(() -> photo.news != null);
        assertEquals("1/3", photo.mBind.tvIndex.getText().toString());
        assertEquals("清晨的湖面", photo.mBind.tvDesc.getText().toString());
        photo.mBind.photoPager.setCurrentItem(2, false);
        waitFor(() -> "3/3".contentEquals(photo.mBind.tvIndex.getText()));
        assertEquals("归巢的白鹭", photo.mBind.tvDesc.getText().toString());
        photo.mBind.tvShare.performClick();
        waitFor(() -> photo.getChildFragmentManager().findFragmentByTag("share") != null);
    }

    @Test
    public void specialListSpecialAndTabs() throws Exception {
        // Special list 3 holds two specials, newest first. Tapping the last row therefore starts
        // type 8 with special 1.
        SpecialListFragment list = (SpecialListFragment) open(7, "3");
        waitFor(() -> list.adapter.getItemCount() == 2);
        assertEquals("8:1", tapLast(list.mBind.listView));   // newest first: the last is special 1
        SpecialFragment special = (SpecialFragment) open(8, "1");
        waitFor(() -> special.adapter.getItemCount() == 2);
        assertEquals("城市更新进行时", special.headBinding.tvTitle.getText().toString());
        SpecialTabFragment tabs = (SpecialTabFragment) open(11, "2");
        waitFor(() -> tabs.mBind.tabLayout.getTabCount() == 2);
        assertEquals("阅读", tabs.mBind.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void everyNewInstanceFormFillsOpenValueAndShowsItsItem() throws Exception {
        // forms[k] pairs with values[k], the openValue it must derive. A long id becomes its
        // string, so newInstance(11L) gives "11", while newInstance(13, "11") keeps the given
        // string.
        FusionBaseFragment[] forms = {
                NewsListColumn2Fragment.newInstance(11L), NewsColumnFragment.newInstance(11L), ColumnDescFragment.newInstance(11L),
                TVColumnFragment.newInstance(11L), ImageCircleFragment.newInstance(11L), NewsListColumn2Fragment.newInstance(13, "11"),
                ColumnGridFragment.newInstance(1L, 14), ColumnGroupFragment.newInstance(1L), ColumnTabFragment.newInstance(1L),
                NewsPhotoFragment.newInstance(3L), SpecialListFragment.newInstance(3L), SpecialFragment.newInstance(1L),
                SpecialTabFragment.newInstance(1L)};
        String[] values = {"11", "11", "11", "11", "11", "11", "1", "1", "1", "3", "3", "1", "1"};
        for (int k = 0; k < forms.length; k++) {
            FusionBaseFragment f = forms[k];
            // Each fragment gets a fresh host activity and is committed into the content frame
            // with commitNow, so openValue is set before the check.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            // The class name is the assertion message, so a failure names the form that broke.
            assertEquals(f.getClass().getSimpleName(), values[k], f.openValue);
            waitFor(() -> shows(f));
        }
    }

    /**
     * Decides by base class what counts as showing the item, using the data counts seen above: 3
     * subcolumns, 3 photos, 2 specials. Any fragment not matched earlier is cast to
     * FusionSpecialTabFragment, so another type fails with ClassCastException.
     */
    static boolean shows(Fragment f) {
        if (f instanceof FusionNewsListFragment) return ((FusionNewsListFragment) f).adapter.getItemCount() > 0;
        if (f instanceof FusionColumnGridFragment) return ((FusionColumnGridFragment) f).gridAdapter.getItemCount() == 3;
        if (f instanceof FusionColumnGroupFragment) return ((FusionColumnGroupFragment) f).adapter.getItemCount() == 3;
        if (f instanceof FusionColumnTabFragment) return ((FusionColumnTabFragment) f).mBind.tabLayout.getTabCount() == 3;
        if (f instanceof FusionNewsPhotoFragment) return ((FusionNewsPhotoFragment) f).photos.size() == 3;
        if (f instanceof FusionSpecialListFragment) return ((FusionSpecialListFragment) f).adapter.getItemCount() == 2;
        if (f instanceof FusionSpecialFragment) return ((FusionSpecialFragment) f).adapter.getItemCount() == 2;
        return ((FusionSpecialTabFragment) f).mBind.tabLayout.getTabCount() == 2;
    }
}
