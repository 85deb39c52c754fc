package com.dalridex.flash.core.list;

import static com.dalridex.flash.TestSupport.post;
import static com.dalridex.flash.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.core.article_details.ArticleDetailActivity;
import com.dalridex.flash.view.CustomScrollView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The user's four article lists as the server keeps them, and the checks every list screen or tab
 * shares: rows, paging, refresh and a tap.
 */
final class ListChecks {

    enum Kind {
        COLLECT("myArticleList", "collect", "collectList"),
        LIKE("myArticleList", "like", "likeList"),
        COMMENT("icommentArticleList", "", "articleList"),
        MARK("myArticleList", "mark", "markList");

        final String endpoint, flag, key;

        Kind(String endpoint, String flag, String key) {
            this.endpoint = endpoint;
            this.flag = flag;
            this.key = key;
        }

        void add(int newsId) {
            String id = String.valueOf(newsId);
            switch (this) {
                case COLLECT:
                    post("collectArticle", "news_id", id, "flag", "yes");
                    break;
                case LIKE:
                    post("likeArticle", "news_id", id, "flag", "call");
                    break;
                case COMMENT:
                    post("iCommentReply", "news_id", id, "content", "评论" + id, "to_userid", "", "comment_id", "");
                    break;
                default:
                    post("articleDetail", "news_id", id);
            }
        }

        /** Seed articles 1..11: one more than a page of 10. */
        void fill() {
            for (int id = 1; id <= 11; id++) add(id);
        }

        JsonArray kept() {
            JsonObject data = new JsonParser().parse(post(endpoint, "flag", flag, "page", "1", "size", "100"))
                    .getAsJsonObject().getAsJsonObject("data");
            return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
        }
    }

    private ListChecks() {
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    static String title(View root, int titleBarId) {
        return ((TextView) root.findViewById(titleBarId).findViewById(R.id.tv_title)).getText().toString();
    }

    static View row(View root, int position) {
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The list shows exactly the first count items the server keeps, each with its texts and, when
     * asked, its pictures (a recycled row keeps the picture slots of its former item).
     */
    static void assertRows(View root, JsonArray kept, int count, boolean pictures) {
        assertEquals(count, list(root).getAdapter().getItemCount());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = 0; i < count; i++) {
            JsonObject item = kept.get(i).getAsJsonObject();
            View row = row(root, i);
            assertEquals(item.get("title").getAsString(), text(row, R.id.tv_title));
            assertEquals(item.get("content").getAsString(), text(row, R.id.tv_content));
            assertEquals(format.format(new Date(item.get("create_time").getAsLong() * 1000)), text(row, R.id.tv_time));
            int shown = item.has("img") ? item.getAsJsonArray("img").size() : 0;
            int[] slots = {R.id.riv_homepage1, R.id.riv_homepage2, R.id.riv_homepage3};
            for (int s = 0; pictures && s < slots.length; s++) {
                assertEquals("row " + i + " picture " + s, s < shown, row.findViewById(slots[s]).getVisibility() == View.VISIBLE);
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void scrollToEnd(View root) {
        CustomScrollView scrollView = root.findViewById(R.id.scrollView);
        scrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        settle();
    }

    /** A pull starts at the top of the list. */
    static void pullToRefresh(View root) throws ReflectiveOperationException {
        root.findViewById(R.id.scrollView).scrollTo(0, 0);
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(root.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        settle();
    }

    /**
     * Starting from the loaded first page of the user's 11 items: the end of the scroll view
     * appends page 2 (also after a refused try), past the end toasts, a refresh after adding article 12 shows page 1 again,
     * and a tap on the first row opens its article. Returns the intent of that tap.
     */
    static Intent checkPagingRefreshAndTap(Activity activity, View root, Kind kind) throws ReflectiveOperationException {
        JsonArray kept = kind.kept();
        assertEquals(11, kept.size());
        assertRows(root, kept, 10, true);

        // A load-more the server refuses (the session ended) takes its page back, so page 2 comes
        // once the user is back.
        String token = MyApplication.getInstance().getToken();
        MyApplication.getInstance().setToken("nosuchtoken");
        scrollToEnd(root);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        MyApplication.getInstance().setToken(token);
        scrollToEnd(root);
        assertRows(root, kept, 11, true);
        scrollToEnd(root);
        assertEquals("没有更多数据...", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list(root).getAdapter().getItemCount());

        kind.add(12);
        pullToRefresh(root);
        kept = kind.kept();
        assertEquals(12, kept.get(0).getAsJsonObject().get("news_id").getAsInt());
        assertRows(root, kept, 10, false);

        row(root, 0).findViewById(R.id.rl_layout).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("newsid"));
        return opened;
    }
}
