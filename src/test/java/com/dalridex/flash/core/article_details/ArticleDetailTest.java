/*
 * Checks the article page from end to end: body rendering, author line, bar icons, comment paging,
 * how the presenter routes actions, and the error toasts. The first test seeds 12 comments and a
 * like, opens article 9, and waits for the body pictures to load. It then compares each body row
 * with the server content split on #, where each img part takes the next URL from the img array.
 * The second test feeds ArticleDetailBean answers straight into getArticleDetailSuccess to check
 * the splitting without the server. The third attaches a fresh ArticleDetailPresenter to the open
 * activity and calls it with known and unknown action names.
 */
package com.dalridex.flash.core.article_details;

import static com.dalridex.flash.TestSupport.post;
import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.waitUntil;
import static com.dalridex.flash.core.article_details.ArticlePages.bar;
import static com.dalridex.flash.core.article_details.ArticlePages.comments;
import static com.dalridex.flash.core.article_details.ArticlePages.data;
import static com.dalridex.flash.core.article_details.ArticlePages.icon;
import static com.dalridex.flash.core.article_details.ArticlePages.open;
import static com.dalridex.flash.core.article_details.ArticlePages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleDetailTest {

    /**
     * Toast text expected once paging has reached the last comment; the scroll loop stops as soon
     * as it appears.
     */
    private static final String END = "没有更多数据了...";

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void articlePageShowsBodyAuthorStateAndAllComments() throws Exception {
        TestSupport.loginNewUser();
        // Twelve comments are more than one page of 10, so reaching all of them needs at least one
        // load-more.
        for (int i = 1; i <= 12; i++) {
            post("iCommentReply", "news_id", "9", "content", "第" + i + "条");
        }
        // The like is made by the same logged-in user, so the like icon must show selected while
        // collect stays unselected.
        post("likeArticle", "news_id", "9", "flag", "call");
        JsonObject detail = data("articleDetail", "news_id", "9").getAsJsonObject("newsDetail");
        // The server's own total is the expected item count once the last page has loaded.
        int total = data("commentList", "news_id", "9", "page", "1", "size", "10").get("total").getAsInt();

        ArticleDetailActivity activity = open("9").get();
        RecyclerView body = activity.findViewById(R.id.mImg_Tv_RecyclerView);
        // Rows 1 and 3 are this article's picture rows, which the loop below confirms against the
        // img parts.
        List<ImageView> shown = Arrays.asList(row(body, 1).findViewById(R.id.riv_img_bg),
                row(body, 3).findViewById(R.id.riv_img_bg));
        // A TransitionDrawable in each view marks a finished load; the test waits for both before
        // drawing them and taking the screenshot.
        waitUntil(() -> shown.stream().allMatch(view -> view.getDrawable() instanceof TransitionDrawable));
        shown.forEach(ArticleDetailTest::drawn);
        TestSupport.screenshot(activity, "article");

        assertEquals("海滨步道周末游客增多", text(activity.findViewById(R.id.tv_article_detail_title)));
        assertEquals("小明", text(activity.findViewById(R.id.tv_username)));
        // create_time is in seconds, so it is multiplied by 1000 for Date; the expected line is
        // the formatted time followed directly by the source name.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                        .format(new Date(detail.get("create_time").getAsLong() * 1000)) + "丶南方日报",
                text(activity.findViewById(R.id.tv_time)));
        // Each part equal to img is a picture slot, and j walks the img array in order, so the
        // second img part is matched with the second URL.
        String[] parts = detail.get("content").getAsString().split("#");
        JsonArray pictures = detail.getAsJsonArray("img");
        assertEquals(5, body.getAdapter().getItemCount());
        for (int i = 0, j = 0; i < parts.length; i++) {
            View part = row(body, i);
            if ("img".equals(parts[i])) {
                assertEquals(View.GONE, part.findViewById(R.id.tv_content).getVisibility());
                // The centre pixel of the downloaded picture and of the drawn view must agree
                // within 8 in each colour channel.
                assertNear(centre(picture(pictures.get(j++).getAsString())), centre(drawn(part.findViewById(R.id.riv_img_bg))));
            } else {
                assertEquals(parts[i], text(part.findViewById(R.id.tv_content)));
                assertEquals(View.GONE, part.findViewById(R.id.riv_img_bg).getVisibility());
            }
        }
        assertEquals(R.mipmap.zan_selected, icon(bar(activity, R.id.iv_right_two_icon)));
        assertEquals(R.mipmap.collect_unselected, icon(bar(activity, R.id.iv_right_three_icon)));

        RecyclerView comments = comments(activity);
        // The first page holds 10 comments, with the latest, number 12, on top.
        assertEquals(10, comments.getAdapter().getItemCount());
        assertEquals("第12条", text(row(comments, 0).findViewById(R.id.tv_content)));
        // Up to five scrolls to the bottom, each of which may load a page; the loop ends early
        // once the end toast shows.
        for (int i = 0; i < 5 && !END.equals(ShadowToast.getTextOfLatestToast()); i++) {
            scrollToEnd(activity);
        }
        assertEquals(END, ShadowToast.getTextOfLatestToast());
        assertEquals(total, comments.getAdapter().getItemCount());
        // With 12 comments loaded newest first, the oldest lands at position 11.
        assertEquals("第1条", text(row(comments, 11).findViewById(R.id.tv_content)));

        // Share only shows a toast, while the back icon finishes the activity.
        View titleBar = activity.findViewById(R.id.article_detail_title_bar);
        titleBar.findViewById(R.id.iv_right_icon).performClick();
        assertEquals("点击了分享...", ShadowToast.getTextOfLatestToast());
        titleBar.findViewById(R.id.iv_left_icon).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailAnswerSplitsBodyOnlyWithPicturesAndFillsEmptyTitle() {
        // Article 2 is opened only to get a live activity; the answers below replace its content
        // directly.
        ArticleDetailActivity activity = open("2").get();
        RecyclerView body = activity.findViewById(R.id.mImg_Tv_RecyclerView);
        // An empty title must show the fallback title. Content with two img parts and two URLs
        // splits into 4 rows: text, picture, text, picture.
        activity.getArticleDetailSuccess(new Gson().fromJson("{data:{newsDetail:{title:'',content:'甲#img#乙#img',"
                + "img:['http://pic/1.png','http://pic/2.png'],create_time:0,from:'x',like:1,collect:1}}}", ArticleDetailBean.class));
        // Idling the main looper applies the view updates the answer posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有标题", text(activity.findViewById(R.id.tv_article_detail_title)));
        assertEquals(4, body.getAdapter().getItemCount());
        assertEquals("乙", text(row(body, 2).findViewById(R.id.tv_content)));
        assertEquals(View.VISIBLE, row(body, 3).findViewById(R.id.riv_img_bg).getVisibility());
        assertEquals(R.mipmap.zan_selected, icon(bar(activity, R.id.iv_right_two_icon)));
        assertEquals(R.mipmap.collect_selected, icon(bar(activity, R.id.iv_right_three_icon)));

        // With an empty img array the content is not split, so the whole string, # included, stays
        // in one text row.
        activity.getArticleDetailSuccess(new Gson().fromJson("{data:{newsDetail:{title:'标题',content:'甲#乙',img:[],"
                + "create_time:0,from:'x',like:0,collect:0}}}", ArticleDetailBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, body.getAdapter().getItemCount());
        assertEquals("甲#乙", text(row(body, 0).findViewById(R.id.tv_content)));
    }

    @Test
    public void presenterRoutesAnswersByActionAndShowsErrorMessages() {
        // The page is opened logged out, and shown records how many comments it loaded then.
        MyApplication.getInstance().setToken("");
        ArticleDetailActivity activity = open("3").get();
        RecyclerView comments = comments(activity);
        int shown = comments.getAdapter().getItemCount();
        // After logging in, a comment and a like are added on the server without the page knowing,
        // so any later reload can be told apart from the first load.
        TestSupport.loginNewUser();
        post("iCommentReply", "news_id", "3", "content", "路由检查");
        post("likeArticle", "news_id", "3", "flag", "call");
        ArticleDetailPresenter presenter = new ArticleDetailPresenter();
        presenter.attach(activity);
        // Unknown action names must change nothing: the like icon stays unselected and the list
        // keeps its count.
        presenter.getArticleDetailData("unknown");
        presenter.getCommentListData("unknown");
        settle();
        assertEquals(R.mipmap.zan_unselected, icon(bar(activity, R.id.iv_right_two_icon)));
        assertEquals(shown, comments.getAdapter().getItemCount());
        // loadmorerefresh appends a page of one more comment than before, capped at 10; for
        // example, shown 3 gives 3 + 4 = 7 rows.
        presenter.getCommentListData("loadmorerefresh");
        settle();
        assertEquals(shown + Math.min(10, shown + 1), comments.getAdapter().getItemCount());
        // getCommentList replaces the list with the first page, so the count falls to that page's
        // size and the new comment is on top.
        presenter.getCommentListData("getCommentList");
        settle();
        assertEquals(Math.min(10, shown + 1), comments.getAdapter().getItemCount());
        assertEquals("路由检查", text(row(comments, 0).findViewById(R.id.tv_content)));

        // Logged out again, each bar action, sending a comment included, must show the login
        // toast. The toast is reset before each click so a stale one cannot pass the check.
        MyApplication.getInstance().setToken("");
        activity.findViewById(R.id.article_detail_bottom_comment_bar).performClick();
        ((EditText) bar(activity, R.id.et_comment_input)).setText("未登录评论");
        for (int id : new int[]{R.id.iv_right_two_icon, R.id.iv_right_three_icon, R.id.iv_right_icon}) {
            ShadowToast.reset();
            bar(activity, id).performClick();
            settle();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Comment likes must stop at the same login check.
        row(comments, 0).findViewById(R.id.ll_zan).performClick();
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // An id the server does not know must end in the toast asserted below.
        open("99999");
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lets 100 ms of main-looper time pass, then scrolls the ScrollView by its child's height to
     * reach the bottom; settle then waits for any page request.
     */
    private static void scrollToEnd(ArticleDetailActivity activity) {
        View scrollView = activity.findViewById(R.id.scrollView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        scrollView.scrollTo(0, ((ViewGroup) scrollView).getChildAt(0).getHeight());
        settle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Renders the view at its laid-out size into a new ARGB bitmap; a zero width or height would
     * make createBitmap throw.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Downloads and decodes the picture at the URL, and the try block closes the stream.
     */
    private static Bitmap picture(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Compares the blue, green and red bytes of two ARGB ints, leaving alpha at shift 24
     * unchecked. For example, 0xFF102030 and 0xFF182030 differ by 8 in red and pass.
     */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((expected >> shift & 255) - (actual >> shift & 255)) <= 8);
        }
    }

    /**
     * Uses integer division for the centre, so a 16 by 16 bitmap is read at (8, 8).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
