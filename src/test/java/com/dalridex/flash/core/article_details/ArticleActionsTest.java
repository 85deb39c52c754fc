/*
 * Drives the article page's bottom bar and comment list against the test server, checking both
 * what the views show and what the server stores afterwards. Each test opens the page through
 * ArticlePages.open with a news id, clicks views, and calls settle so requests and main-looper
 * work finish. It then reads server state through data, newest or assertState. The tests expect
 * the comment list newest first, so row 0 on screen and the first entry of commentList are the
 * latest comment.
 */
package com.dalridex.flash.core.article_details;

import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.texts;
import static com.dalridex.flash.core.article_details.ArticlePages.bar;
import static com.dalridex.flash.core.article_details.ArticlePages.comments;
import static com.dalridex.flash.core.article_details.ArticlePages.data;
import static com.dalridex.flash.core.article_details.ArticlePages.icon;
import static com.dalridex.flash.core.article_details.ArticlePages.open;
import static com.dalridex.flash.core.article_details.ArticlePages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleActionsTest {

    /**
     * Runs before every test: the server is started first, then a user is logged in. The first
     * test relies on that user having no like or collect on article 4, as its opening asserts
     * show.
     */
    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.loginNewUser();
    }

    @Test
    public void likeAndCollectFlipTheIconsAndStayOnTheServer() {
        // Icons are compared by the resource id their drawable was created from, through
        // ArticlePages.icon.
        ActivityController<ArticleDetailActivity> controller = open("4");
        View like = bar(controller.get(), R.id.iv_right_two_icon);
        View collect = bar(controller.get(), R.id.iv_right_three_icon);
        assertEquals(R.mipmap.zan_unselected, icon(like));
        assertEquals(R.mipmap.collect_unselected, icon(collect));

        // The icons must flip before settle runs, so the view changes without waiting for the
        // server answer.
        like.performClick();
        collect.performClick();
        assertEquals(R.mipmap.zan_selected, icon(like));
        assertEquals(R.mipmap.collect_selected, icon(collect));
        // settle lets both requests finish before the server state is read.
        settle();
        assertState(1, 1);

        // Destroying and reopening the page shows that the selected state comes back from the
        // server, not from views kept in memory.
        controller.pause().stop().destroy();
        controller = open("4");
        like = bar(controller.get(), R.id.iv_right_two_icon);
        collect = bar(controller.get(), R.id.iv_right_three_icon);
        assertEquals(R.mipmap.zan_selected, icon(like));
        assertEquals(R.mipmap.collect_selected, icon(collect));

        // Each undo is settled and checked on its own, so the counts must go from 1,1 to 0,1 and
        // then to 0,0.
        like.performClick();
        settle();
        assertEquals(R.mipmap.zan_unselected, icon(like));
        assertState(0, 1);
        collect.performClick();
        settle();
        assertEquals(R.mipmap.collect_unselected, icon(collect));
        assertState(0, 0);
    }

    @Test
    public void postedCommentShowsOnTopAndClearsTheInput() {
        // The nickname is read back from the server and put into MyApplication, so the new comment
        // row can be matched by that same name.
        String nickname = data("userInfo", "flag", "get").getAsJsonObject("user").get("nickname").getAsString();
        MyApplication.getInstance().setNickName(nickname);
        ArticleDetailActivity activity = open("6").get();
        EditText input = (EditText) bar(activity, R.id.et_comment_input);
        View send = bar(activity, R.id.iv_right_icon);
        // The edit box starts hidden; tapping the bottom bar shows it in place of the text
        // placeholder.
        assertEquals(View.GONE, input.getVisibility());

        activity.findViewById(R.id.article_detail_bottom_comment_bar).performClick();
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.GONE, bar(activity, R.id.tv_comment_input).getVisibility());
        // Sending with an empty input is expected to post nothing and only show the toast checked
        // below.
        send.performClick();
        settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        // The height before posting is kept, so growth of the list proves a row was added without
        // relying on item counts.
        RecyclerView comments = comments(activity);
        int height = comments.getHeight();
        input.setText("地铁评论一则");
        send.performClick();
        settle();
        assertTrue(comments.getHeight() > height);
        // The new comment is expected at the top row, and the input must be cleared after a
        // successful send.
        View top = row(comments, 0);
        assertTrue(texts(top).containsAll(Arrays.asList(nickname, "地铁评论一则")));
        assertEquals("", input.getText().toString());
        assertEquals("地铁评论一则", newest("6").get("content").getAsString());

        // Liking the top comment before posting again checks that sending still works after a
        // comment like; the server's newest entry must then be the second text.
        row(comments, 0).findViewById(R.id.ll_zan).performClick();
        settle();
        input.setText("点赞之后再评论");
        send.performClick();
        settle();
        assertEquals("点赞之后再评论", newest("6").get("content").getAsString());
    }

    @Test
    public void commentAndReplyLikesAreKeptAndPopupsOpenAndClose() {
        // Two comments are seeded before the page opens: first one with no reply, then one with a
        // reply. The replied one is therefore newest, so it shows in row 0 and the other in row 1.
        data("iCommentReply", "news_id", "7", "content", "二楼无回复");
        String commentId = data("iCommentReply", "news_id", "7", "content", "一楼").get("comment_id").getAsString();
        String replyId = data("iCommentReply", "news_id", "7", "content", "回一楼", "comment_id", commentId)
                .get("reply_id").getAsString();
        // Logging in again means the likes below are made by a different user than the one who
        // seeded the comments.
        TestSupport.loginNewUser();
        ArticleDetailActivity activity = open("7").get();
        RecyclerView comments = comments(activity);

        // The server marks a liked comment with like set to the string call and like_count 1.
        row(comments, 0).findViewById(R.id.ll_zan).performClick();
        settle();
        JsonObject comment = newest("7");
        assertEquals(commentId, comment.get("comment_id").getAsString());
        assertEquals("call", comment.get("like").getAsString());
        assertEquals(1, comment.get("like_count").getAsInt());

        // Tapping a comment row opens the replies popup, found as the latest popup Robolectric
        // recorded for the application.
        row(comments, 0).performClick();
        settle();
        PopupWindow replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(replies.isShowing());
        View content = replies.getContentView();
        // The reply header is matched exactly, with its two spaces.
        assertTrue(texts(content).containsAll(Arrays.asList("1  条回复", "一楼", "回一楼")));
        RecyclerView replyList = content.findViewById(R.id.recyclerView);
        row(replyList, 0).findViewById(R.id.ll_zan).performClick();
        settle();
        JsonObject reply = newest("7").getAsJsonArray("sub_list").get(0).getAsJsonObject();
        assertEquals(replyId, reply.get("reply_id").getAsString());
        assertEquals("call", reply.get("like").getAsString());
        // With the token emptied, liking the reply must stop at the login check and show the login
        // toast.
        MyApplication.getInstance().setToken("");
        row(replyList, 0).findViewById(R.id.ll_zan).performClick();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        content.findViewById(R.id.iv_delete).performClick();
        assertFalse(replies.isShowing());
        // The same content view is read for comment 1, so its texts must now show zero replies and
        // no longer contain the earlier reply.
        row(comments, 1).performClick();
        settle();
        assertTrue(texts(content).contains("0  条回复"));
        assertFalse(texts(content).contains("回一楼"));
        content.findViewById(R.id.iv_delete).performClick();
        // Reopening the first comment's replies must not add another divider, so the decoration
        // count stays at 1.
        row(comments, 0).performClick();
        settle();
        assertEquals(1, replyList.getItemDecorationCount());
        content.findViewById(R.id.iv_delete).performClick();

        // Each report reason is tried in its own popup: the report icon opens it, and picking a
        // reason must close it.
        for (int reason : new int[]{R.id.rl_not_see, R.id.rl_erotic, R.id.rl_advertising, R.id.rl_illegal,
                R.id.rl_fling_abuses}) {
            row(comments, 0).findViewById(R.id.iv_report).performClick();
            PopupWindow report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(report.isShowing());
            report.getContentView().findViewById(reason).performClick();
            assertFalse(report.isShowing());
        }
    }

    /**
     * Returns the first entry of page 1 of the article's comments, which these tests treat as the
     * newest comment.
     */
    private static JsonObject newest(String newsId) {
        return data("commentList", "news_id", newsId, "page", "1", "size", "10")
                .getAsJsonArray("comment").get(0).getAsJsonObject();
    }

    /**
     * Reads article 4's like and collect flags for the current user as 0 or 1.
     */
    private static void assertState(int like, int collect) {
        JsonObject detail = data("articleDetail", "news_id", "4").getAsJsonObject("newsDetail");
        assertEquals(like, detail.get("like").getAsInt());
        assertEquals(collect, detail.get("collect").getAsInt());
    }
}
