/*
 * Covers the video article, the small-video play screen, two small-video lists and publishing a
 * small video, each reached through OpenTypeTool into OpenTypeActivity against the stub server.
 * The open helper turns an open type and value into a built, resumed host. The item helper lays
 * out a RecyclerView so its rows exist, and url reads the player's private source by reflection.
 * The speech service bound in setUp is kept, so a test can push play states into it and watch a
 * screen react.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrara.fusion.yzh.activity.LoginActivity;
import com.dorrara.fusion.yzh.activity.OpenTypeActivity;
import com.dorrara.fusion.yzh.activity.SmallVideoAddActivity;
import com.dorrara.fusion.yzh.fragment.NewSmallVideoFragment;
import com.dorrara.fusion.yzh.fragment.NewsVideoFragment;
import com.dorrara.fusion.yzh.fragment.SmallVideoFragment;
import com.dorrara.fusion.yzh.fragment.SmallVideoListAddFragment;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.oss.OSSParamModel;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/** Video article, small-video play screen, small-video lists, publishing a small video. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    private StubServer server;
    /**
     * Kept from setUp so a test can set the speech play state directly.
     */
    private SpeechSynthesizerService speech;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        speech = Harness.bindSpeechService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The tool starts the screen from the application, so the intent is taken from the
     * application's shadow. OpenTypeActivity is then built from that same intent, keeping its
     * extras.
     */
    static ActivityController<OpenTypeActivity> open(int type, String value) {
        OpenTypeTool.startOpenActivity(type, value);
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(OpenTypeActivity.class, intent).setup();
    }


    /**
     * Robolectric creates no RecyclerView rows until the list is measured and laid out, so the
     * list is given a 1080 by 4000 pixel box first. A position that still has no view holder makes
     * this throw NullPointerException.
     */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the player's private mUrl field by reflection; if the library renames or drops that
     * field, this helper fails with NoSuchFieldException.
     */
    static Object url(StandardGSYVideoPlayer player) throws Exception {
        java.lang.reflect.Field f = StandardGSYVideoPlayer.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return f.get(player);
    }

    @Test
    public void videoArticlePlaysFirstFormatLikesCollectsCommentsSharesAndPausesOnLeave() throws Exception {
        ActivityController<OpenTypeActivity> c = open(4, "10");
        NewsVideoFragment f = (NewsVideoFragment) c.get().mFragment;
        Harness.waitFor(() -> "视频：航拍新城夜景".equals(f.news.getTitle()) && f.relatedAdapter.getItemCount() > 0);
        // The stub lists several formats for video 10, and the sd file must be the one loaded,
        // with playback already running.
        assertEquals(server.baseUrl() + "static/video10_sd.mp4", url(f.mBind.player));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, f.mBind.player.getCurrentState());

        // Commenting while logged out opens login for a result instead of the comment box.
        f.mBind.ibComment.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        Harness.login("t4", "小视频作者");
        f.mBind.tvPraise.performClick();
        Harness.waitFor(() -> f.news.getHasLiked() == 1);
        // After the like, the count is expected to read 31.
        assertEquals(31, f.news.getLikeNum());
        f.mBind.ibCollection.performClick();
        Harness.waitFor(() -> f.news.getHasCollected() == 1);
        // Each comment row has its own praise button; after the click, that row's count text reads
        // 1.
        Harness.row(f.mBind.commentList, 0).findViewById(R.id.tv_praise).performClick();
        Harness.waitFor(() -> "1".equals(((TextView) Harness.row(f.mBind.commentList, 0).findViewById(R.id.tv_praise)).getText().toString()));
        f.mBind.etComment.setText("夜景真美");
        // The keyboard's send action posts the comment; no button is involved.
        f.mBind.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Harness.waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享", f.mMenu.getItem(f.mMenu.size() - 1).getTitle().toString());
        f.mBind.ivShareMore.performClick();
        Harness.waitFor(() -> f.getChildFragmentManager().findFragmentByTag("share") != null);
        // Now that the user is logged in, the comment button opens the comment screen for news id
        // 10 instead of login.
        f.mBind.ibComment.performClick();
        assertEquals(10L, shadowOf(c.get()).getNextStartedActivity().getLongExtra("newsId", 0));
        NewsModel related = f.relatedAdapter.getItem(0);
        int likes = related.getLikeNum();
        // Liking a related video changes only that item's count and like flag.
        f.onRelatedNewsPraiseClicked(related);
        Harness.waitFor(() -> related.getHasLiked() == 1);
        assertEquals(likes + 1, related.getLikeNum());
        assertEquals("the video's own count stays", 31, f.news.getLikeNum());

        // Pausing the host must stop playback.
        c.pause();
        assertTrue(f.mBind.player.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        // The title is blanked before the speech state changes, so any later write by a listener
        // would show.
        f.mBind.tvTitle.setText("");
        speech.speechSynthesizerState.setPlayState(SpeechSynthesizerService.STATE_PAUSE, null);
        assertEquals("a closed video no longer follows the reading", "", f.mBind.tvTitle.getText().toString());
    }

    @Test
    public void readingARelatedVideoBeforeTheServiceConnectsIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marking the speech service unbindable means it never connects, so the read action runs
        // without a service.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, SpeechSynthesizerService.class));
        NewsVideoFragment f = (NewsVideoFragment) open(4, "10").get().mFragment;
        Harness.waitFor(() -> f.relatedAdapter.getItemCount() > 0);
        f.relatedAdapter.getFunctionListener().readContent(f.relatedAdapter.getItem(0)); // as its row's read button does: no crash
    }

    @Test
    public void smallVideoPlaysLikesAndShares() throws Exception {
        Harness.login("t4", "小视频作者");
        SmallVideoFragment f = (SmallVideoFragment) open(5, "11").get().mFragment;
        Harness.waitFor(() -> f.news != null);
        // Small video 11 plays its single file from the stub's static folder as soon as it opens.
        assertEquals(server.baseUrl() + "static/video11.mp4", url(f.mBind.player));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, f.mBind.player.getCurrentState());
        f.mBind.tvPraise.performClick();
        // After the like, the praise label reads 7.
        Harness.waitFor(() -> "7".equals(f.mBind.tvPraise.getText().toString()));
        f.mBind.tvShare.performClick();
        Harness.waitFor(() -> f.getChildFragmentManager().findFragmentByTag("share") != null);
    }

    @Test
    public void newSmallVideoTabHasTitleAndSharesAnItem() throws Exception {
        // Type 151 hosts a NewSmallVideoFragment, which shows a title and a list of three items
        // from the stub.
        NewSmallVideoFragment f = (NewSmallVideoFragment) open(151, "2").get().mFragment;
        Harness.waitFor(() -> f.adapter.getItemCount() == 3);
        assertEquals("小视频", f.mBind.tvTitle.getText().toString());
        // Tapping share on row 1 makes that row's news the fragment's current news, so the share
        // sheet acts on the tapped item.
        item(f.mBind.videoList, 1).findViewById(R.id.tv_share).performClick();
        Harness.waitFor(() -> f.getChildFragmentManager().findFragmentByTag("share") != null);
        assertEquals(f.adapter.getItem(1).getId(), f.news.getId());
    }

    @Test
    public void listOpensPlayScreenAndAddButtonPublishesIntoTheList() throws Exception {
        Harness.login("t4", "小视频作者");
        // The OSS endpoint, domain and dir are fetched and saved to preferences, as the start
        // screen does, before the publish screen uploads.
        OSSParamModel oss = ApiServiceFactory.getNewsService().getOSSUploadParams().execute().body().getData();
        DataPreference.saveOSSEndpoint(oss.getEndpoint());
        DataPreference.saveOSSDomain(oss.getDomain());
        DataPreference.saveOSSDir(oss.getDir());
        ActivityController<OpenTypeActivity> c = open(20, "2");
        SmallVideoListAddFragment f = (SmallVideoListAddFragment) c.get().mFragment;
        Harness.waitFor(() -> f.adapter.getItemCount() == 3);
        item(f.mBind.videoList, 0).performClick();
        // Tapping a row starts the play screen with open type 5 and the row's id, as a string, for
        // the value.
        Intent play = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(5, play.getIntExtra("openType", 0));
        assertEquals(String.valueOf(f.adapter.getItem(0).getId()), play.getStringExtra("openValue"));

        f.mBind.btnAdd.performClick();
        SmallVideoAddActivity add = Harness.next(c.get(), SmallVideoAddActivity.class);
        // The list host is paused and stopped while the publish screen is in front; resuming it at
        // the end is what brings the new clip into the list.
        c.pause().stop();
        Harness.waitFor(() -> add.tagAdapter.getItemCount() == 3);
        // The title is checked before the video, so the two toasts appear in that order.
        add.mBind.addBtn.performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        add.mBind.etTitle.setText("小视频：晚霞");
        add.mBind.addBtn.performClick();
        assertEquals("请上传视频", ShadowToast.getTextOfLatestToast());

        // Tapping tag row 1 puts exactly that tag's id into tagIds.
        item(add.mBind.tagList, 1).performClick();
        assertEquals(Arrays.asList(add.tagList.get(1).getTagId()), add.tagIds);
        File video = File.createTempFile("clip", ".mp4");
        // The content is plain text; only its bytes matter, because they are compared with what
        // the stub serves back at the end.
        Files.write(video.toPath(), "not really a video".getBytes());
        // These permissions are granted so the picker can open without asking.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 600 ms of boot
        add.mBind.ivAddVideo.performClick();
        assertEquals("30 s, in ms", 30 * 1000, SelectorProviders.getInstance().getSelectorConfig().selectMaxDurationSecond);
        LocalMedia media = new LocalMedia();
        media.setPath(video.getAbsolutePath());
        // As in the avatar test, the chosen media goes straight to the picker's result listener.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        add.mBind.addBtn.performClick();
        // Publishing shows the upload dialog at once; once the screen finishes, the dialog must be
        // closed and detached.
        assertTrue("upload dialog shown", add.dialogIsShow);
        Harness.waitFor(add::isFinishing);
        assertTrue("upload dialog closed", !add.dialogIsShow && !add.uploadDialog.isAdded());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Restarting the list reloads it. The new clip comes first among four items, and its video
        // URL serves back exactly the bytes written above.
        c.restart().resume();
        Harness.waitFor(() -> f.adapter.getItemCount() == 4);
        assertEquals("小视频：晚霞", f.adapter.getItem(0).getTitle());
        try (InputStream in = new URL(f.adapter.getItem(0).getVideoUrl()).openStream()) {
            assertEquals("not really a video", new String(in.readAllBytes()));
        }
    }
}
