/*
 * Drives the article detail screen under Robolectric against a StubServer that is started for each
 * test. Each test opens an article through OpenTypeTool and waits until the NewsFragment has its
 * detail, related news and comments. It then taps views and checks toasts, started intents, the
 * server's raw data and the fragment's fields. setUp also saves the app config, sets up the SDKs,
 * grants the policy and binds the read-aloud service. Network replies arrive off the main thread,
 * so checks go through Harness.waitFor.
 */
package com.dorrara.fusion.yzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;


import com.dorrara.fusion.yzh.activity.CommentListActivity;
import com.dorrara.fusion.yzh.activity.LoginActivity;
import com.dorrara.fusion.yzh.activity.OpenTypeActivity;
import com.dorrara.fusion.yzh.fragment.NewsFragment;
import com.dorrara.fusiondataservice.api.ApiServiceFactory;
import com.dorrara.fusiondataservice.data.DataPreference;
import com.dorrara.fusiondataservice.model.ConfigResponse;
import com.dorrara.fusionviewservice.activity.FusionSearchActivity;
import com.dorrara.fusionviewservice.service.SpeechSynthesizerService;
import com.dorrara.fusionviewservice.type.OpenTypeTool;
import com.dorrara.kbbaselib.lifecircle.BaseApplication;
import com.mob.MobSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import server.StubServer;

/** Article detail: content, tags, related news, read aloud, likes, collect, comments, share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * Recreated by setUp and stopped by tearDown. Its base URL is what both the app's requests and
     * fetch() reach.
     */
    private StubServer server;
    /**
     * Kept so that the title's read-aloud span can be checked against the service's reading flag
     * and data.
     */
    private SpeechSynthesizerService speech;

    @Before
    public void setUp() throws Exception {
        server = Harness.startServer();
        // What the splash saves and grants before home opens.
        ConfigResponse config = ApiServiceFactory.getNewsService().configApp().execute().body().getData();
        DataPreference.saveConfig(config.getConfig());
        DataPreference.saveBottomBtn(config.getBottomBtn());
        BaseApplication.getContext().setUpSDK();
        // Grants the privacy policy result to MobSDK before any share is attempted in the test.
        MobSDK.submitPolicyGrantResult(true);
        speech = Harness.bindSpeechService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openShowsArticleTagsRelatedAndReadsAloud() throws Exception {
        NewsFragment f = open(1);
        assertTrue(f.mBind.tvTitle.getText().toString().startsWith(f.news.getTitle()));
        assertTrue(f.mBind.tvTime.getText().length() > 0);
        // The body is loaded with loadDataWithBaseURL, so the shadow's last recorded call holds
        // the article HTML served for id 1.
        assertTrue(shadowOf(f.mBind.webView).getLastLoadDataWithBaseURL().data.contains("口袋公园"));
        assertEquals(View.VISIBLE, f.mBind.tagList.getVisibility());
        assertEquals(View.VISIBLE, f.mBind.relatedNews.getVisibility());

        // Tapping the first tag starts FusionSearchActivity from the fragment's activity, with the
        // tag text as the KEYWORD extra.
        Harness.row(f.mBind.tagList, 0).performClick();
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(FusionSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("城市", search.getStringExtra(FusionSearchActivity.KEYWORD));
        Harness.row(f.mBind.relatedNews, 0).performClick();
        // The related item's intent is read from the application's shadow. Its openValue must
        // equal the first related item's id as a string.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(String.valueOf(f.relatedNews.get(0).getId()), next.getStringExtra("openValue"));
        NewsFragment related = (NewsFragment) Robolectric.buildActivity(OpenTypeActivity.class, next).setup().get().mFragment;
        // Feeds a link carrying open_type_id 40 and open_type_val 5 to the web view's client, as a
        // tap inside the body would. The assertion expects it to start an open-type screen with
        // openValue "5".
        shadowOf(related.mBind.webView).getWebViewClient().shouldOverrideUrlLoading(related.mBind.webView,
                "https://portal.newsapp.example/a?open_type_id=40&open_type_val=5");
        assertEquals("the link's item", "5", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("openValue"));

        Spanned title = (Spanned) f.mBind.tvTitle.getText();
        // The title carries a ClickableSpan. Clicking the first one must make the bound service
        // read article 1.
        title.getSpans(0, title.length(), ClickableSpan.class)[0].onClick(f.mBind.tvTitle);
        assertTrue(speech.reading && speech.data.getId() == 1);
        // Removes the fragment, clears its title, then pauses the reading. If the removed fragment
        // still listened to the service, the pause would write to the title again and the
        // assertion would fail.
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        f.mBind.tvTitle.setText("");
        speech.pausePlay();
        assertEquals("a closed article no longer follows the reading", "", f.mBind.tvTitle.getText().toString());
    }

    @Test
    public void likeArticleAndCommentCollectAndUncollect() throws Exception {
        Harness.login("reader", null);
        NewsFragment f = open(1);
        // Article 1 starts at 12 likes, so one tap shows 13 after the server confirms. A second
        // tap unlikes and brings it back to 12.
        f.mBind.tvPraise.performClick();
        Harness.waitFor(() -> f.news.getHasLiked() == 1);
        assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("13", f.mBind.tvPraise.getText().toString());
        f.mBind.tvPraise.performClick();
        Harness.waitFor(() -> f.news.getHasLiked() == 0);
        assertEquals("12", f.mBind.tvPraise.getText().toString());
        // Liking the first comment must raise its count to 4. The count is checked in the model
        // and in the row's label after Harness.row lays the list out again.
        Harness.row(f.mBind.commentList, 0).findViewById(R.id.tv_praise).performClick();
        Harness.waitFor(() -> f.commentList.get(0).getLikeNum() == 4);
        assertEquals("4", ((TextView) Harness.row(f.mBind.commentList, 0).findViewById(R.id.tv_praise)).getText().toString());

        f.mBind.ibCollection.performClick();
        Harness.waitFor(() -> f.news.getHasCollected() == 1);
        // Reopening article 1 reads the collected flag back from the server, which shows the
        // change was stored and not only displayed.
        assertEquals(1, open(1).news.getHasCollected());
        f.mBind.ibCollection.performClick();
        Harness.waitFor(() -> f.news.getHasCollected() == 0);
        assertEquals(0, open(1).news.getHasCollected());
    }

    @Test
    public void loginGateCommentReplyEmptyRefusedAndAllCommentsFooter() throws Exception {
        NewsFragment f = open(1);
        // Without a login, collecting opens LoginActivity. Sending a comment shows a login toast
        // and also opens LoginActivity.
        f.mBind.ibCollection.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
        send(f, "好");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());

        Harness.login("reader", null);
        assertEquals("top-level comments only", 1, f.commentAdapter.getItemCount());
        // Empty text is refused before any request is made, with a toast and no new row.
        send(f, "");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // New comments go first, so after this one the seeded comment sits at index 1.
        send(f, "说得好");
        Harness.waitFor(() -> f.commentAdapter.getItemCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        long seeded = f.commentList.get(1).getCommentId();
        // Tapping reply puts the author's name in the hint and turns the next send into a reply.
        // The server's raw list is then matched for a comment whose parent_id is the seeded
        // comment's id.
        Harness.row(f.mBind.commentList, 1).findViewById(R.id.tv_reply).performClick();
        assertEquals("回复@热心市民", f.mBind.etComment.getHint().toString());
        send(f, "同意");
        Harness.waitFor(() -> fetch("news_comment/list?news_id=1").matches(".*\"parent_id\":" + seeded + ",\"uid\":\\d+,\"content\":\"同意\".*"));
        // After a reply is sent, a plain send is a top-level comment again, which makes three
        // rows.
        send(f, "第三条");
        Harness.waitFor(() -> f.commentAdapter.getItemCount() == 3);

        // A fresh open shows two of the three top-level comments plus a footer with the total.
        // Tapping the footer expands the list to all three.
        NewsFragment again = open(1);
        assertEquals(2, again.commentAdapter.getItemCount());
        assertEquals("全部评论(3)", again.commentFooterBind.tvAllComment.getText().toString());
        again.commentFooterBind.tvAllComment.performClick();
        assertEquals(3, again.commentAdapter.getItemCount());
    }

    @Test
    public void commentListScreenLoadsMoreAndPosts() throws Exception {
        Harness.login("reader", null);
        // Seeds seven comments on article 2 directly through the API, before the screen opens.
        for (int i = 1; i <= 7; i++) {
            Map<String, Object> p = new HashMap<>();
            p.put("news_id", 2);
            p.put("comment_content", "评论" + i);
            ApiServiceFactory.getNewsService().addComment(p).execute();
        }
        NewsFragment f = open(2);
        f.mBind.ibComment.performClick();
        CommentListActivity list = Harness.next(f.getActivity(), CommentListActivity.class);
        // The comment screen loads six per page, newest first. The first page holds 6, loading
        // more adds the seventh, and 评论1, the oldest, ends up last at index 6.
        Harness.waitFor(() -> list.commentList.size() == 6);
        list.mBind.refreshLayout.autoLoadMore();
        Harness.waitFor(() -> list.commentList.size() == 7);
        assertEquals("评论1", list.commentList.get(6).getContent());
        list.mBind.etComment.setText("新评论");
        list.mBind.tvSend.performClick();
        // Posting reloads from the first page, so the list drops back to six with the new comment
        // on top.
        Harness.waitFor(() -> list.commentList.size() == 6 && "新评论".equals(list.commentList.get(0).getContent()));
    }

    @Test
    public void shareToWechatMoreAndMenuCountsShares() throws Exception {
        // Adds a package record under that name so the app treats the target app as installed. The
        // share then leaves as an intent addressed to that package, with the share link in
        // EXTRA_TEXT.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        NewsFragment f = open(1);
        f.mBind.ivShareWechat.performClick();
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.baseUrl() + "share?type=0&id=1"));
        // Every share is reported to the server. shares() polls the raw article data for share_num
        // 1, then 2 and 3 after the other two ways of sharing.
        Harness.waitFor(() -> shares(1));

        f.mBind.ivShareMore.performClick();
        // Idling runs the pending transaction, so the share dialog can be found under the tag
        // "share".
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag("share"))
                .getView().findViewById(R.id.tv_qq).performClick();
        Harness.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // No package record exists for the app behind tv_qq, so this share fails with a toast, yet
        // it still counts as the second share.
        assertTrue("QQ is not installed", ShadowToast.getTextOfLatestToast().startsWith("分享失败"));
        Harness.waitFor(() -> shares(2));

        // The share action is the last options-menu item. Performing it by id reopens the share
        // dialog and records the third share.
        MenuItem share = f.mMenu.getItem(f.mMenu.size() - 1);
        assertEquals("分享", share.getTitle().toString());
        f.mMenu.performIdentifierAction(share.getItemId(), 0);
        Harness.waitFor(() -> f.getChildFragmentManager().findFragmentByTag("share") != null && shares(3));
    }

    /** Opens an article as a news list does, and waits for its detail, related news and comments. */
    static NewsFragment open(long id) throws InterruptedException {
        // Open type 40 opens the article as a NewsFragment. The start goes through the
        // Application, so the intent is taken from the application's shadow and built into an
        // activity here.
        OpenTypeTool.startOpenActivity(40, String.valueOf(id));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsFragment f = (NewsFragment) Robolectric.buildActivity(OpenTypeActivity.class, intent).setup().get().mFragment;
        // Waits for all three loads: an id above 0 for the detail, a non-empty related list, and a
        // non-null comment LiveData value.
        Harness.waitFor(() -> f.news.getId() > 0 && f.relatedNews.size() > 0
                && f.commentViewModel.commentListModel.getValue() != null);
        return f;
    }



    /** Types the text and presses the keyboard's send action. */
    static void send(NewsFragment f, String text) {
        f.mBind.etComment.setText(text);
        // 4 is EditorInfo.IME_ACTION_SEND, so the field's editor-action listener treats it as the
        // keyboard's send key.
        f.mBind.etComment.onEditorAction(4);
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean shares(int n) {
        // The trailing comma stops a count of 1 from also matching 10 or 12.
        return fetch("news/info?item_id=1").contains("\"share_num\":" + n + ",");
    }

    /** The server's answer as text (the share count is no NewsModel field). */
    String fetch(String path) {
        try (Scanner in = new Scanner(new URL(server.baseUrl() + path).openStream(), "UTF-8")) {
            // With \A as the delimiter, next() returns the whole response as one token. An empty
            // body throws, which ends up as an AssertionError.
            return in.useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any I/O or read failure is thrown as an AssertionError, so a waitFor polling this
            // fails at once instead of seeing false.
            throw new AssertionError(e);
        }
    }
}
