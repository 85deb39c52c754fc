/*
 * Drives the home tab of MainActivity under Robolectric against the test server and compares what
 * the fragment shows with what the server returns. The expected data comes from the same request,
 * sent directly through post. Each test gets a fresh activity from setUp and calls settle() after
 * every action that sends a request, so responses have reached the views before they are read. The
 * helpers read tab underlines, visible picture slots and formatted times, so the checks follow the
 * row layout rather than adapter internals.
 */
package com.dalridex.flash.core.homepage;

import static com.dalridex.flash.TestSupport.post;
import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.article_details.ArticleDetailActivity;
import com.dalridex.flash.view.CustomScrollView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fixed screen size makes layout the same on every run, and with it which rows
 * findViewByPosition can return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {

    private MainActivity activity;
    private HomePageFragment fragment;

    @Before
    public void setUp() {
        // The server must be ready before the activity is built, because the activity requests
        // categories and the feed while it starts.
        TestSupport.server();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the startup responses so the tab list, feed and carousel are filled before any
        // test reads them.
        settle();
        // view() reads through this fragment, found by the tag "home".
        fragment = (HomePageFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
    }

    @Test
    public void homeTabShowsCategoriesFeedAndCarouselAndOpensAnArticle() {
        RecyclerView tabs = view(R.id.recycler_tab_layout);
        assertEquals(Arrays.asList("推荐", "科技", "财经"), texts(tabs));
        // Only the first category starts selected: one entry per laid-out tab, true where the
        // underline is visible.
        assertEquals(Arrays.asList(true, false, false), selected(tabs));

        // The feed for category 1, page 1 lists the "list" items first, then the "topList" items,
        // so expected joins them in that order.
        JsonObject page = welcome(1, 1);
        List<JsonObject> expected = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray("list")) expected.add(e.getAsJsonObject());
        for (JsonElement e : page.getAsJsonArray("topList")) expected.add(e.getAsJsonObject());
        RecyclerView feed = view(R.id.recyclerView);
        assertEquals(expected.size(), feed.getAdapter().getItemCount());
        for (int i = 0; i < expected.size(); i++) {
            JsonObject item = expected.get(i);
            View row = feed.getLayoutManager().findViewByPosition(i);
            // A row shows at most three pictures: an item with five images shows 3, and one
            // without an "img" key shows 0.
            int pictures = item.has("img") ? Math.min(3, item.getAsJsonArray("img").size()) : 0;
            // Row texts in layout order are title, content, the selected category's name, the
            // comment count with its suffix, and the creation time.
            assertEquals(Arrays.asList(item.get("title").getAsString(), item.get("content").getAsString(),
                    "推荐", item.get("comment_count").getAsInt() + "评论",
                    time(item.get("create_time").getAsLong())), texts(row));
            assertEquals(pictures, shownPictures(row));
        }

        VerticalTextview carousel = view(R.id.tv_carousel);
        assertEquals("你是天上最受宠的一架钢琴", ((TextView) carousel.getCurrentView()).getText().toString());
        // Advancing the main looper clock by 3000 ms lets the carousel's timed switch run, so the
        // second text is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("我是丑人脸上的鼻涕", ((TextView) carousel.getCurrentView()).getText().toString());
        // A tap reports the text showing at that moment in a toast.
        carousel.performClick();
        assertEquals("点击了 : 我是丑人脸上的鼻涕", ShadowToast.getTextOfLatestToast());

        // Tapping the first row passes its news_id and user_id to the detail screen as the string
        // extras "newsid" and "userid".
        feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_layout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(expected.get(0).get("news_id").getAsString(), started.getStringExtra("newsid"));
        assertEquals(expected.get(0).get("user_id").getAsString(), started.getStringExtra("userid"));
    }

    @Test
    public void tabSwitchRefreshAndScrollToEndLoadPages() throws Exception {
        RecyclerView tabs = view(R.id.recycler_tab_layout);
        RecyclerView feed = view(R.id.recyclerView);
        // The click goes to the name view inside the second tab's item, the view that carries the
        // tab's click handling.
        tabs.getChildAt(1).findViewById(R.id.tv_cate_name).performClick();
        settle();
        assertEquals(Arrays.asList(false, true, false), selected(tabs));
        assertEquals(1, feed.getAdapter().getItemCount());
        View row = feed.getLayoutManager().findViewByPosition(0);
        assertEquals("新一代家用机器人亮相科技展会", texts(row).get(0));
        assertEquals(1, shownPictures(row));

        tabs.getChildAt(0).findViewById(R.id.tv_cate_name).performClick();
        settle();
        // Going back to the first category reloads page 1: 12 rows, the same list plus topList
        // count as in the first test.
        assertEquals(12, feed.getAdapter().getItemCount());

        scrollToEnd();
        assertEquals(13, feed.getAdapter().getItemCount());
        // Page 2 holds one item, which is appended after the 12 rows of page 1 and so sits at
        // position 12.
        String last = welcome(1, 2).getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString();
        assertEquals(last, texts(feed.getLayoutManager().findViewByPosition(12)).get(0));
        scrollToEnd();
        // With no further page the count stays at 13 and a toast is shown instead.
        assertEquals(13, feed.getAdapter().getItemCount());
        assertEquals("没有更多数据...", ShadowToast.getTextOfLatestToast());

        CustomScrollView scrollView = view(R.id.scrollView);
        // Returns to the top so the refresh starts where a real pull would.
        scrollView.scrollTo(0, 0);
        SwipeRefreshLayout swipe = view(R.id.swipeRefreshLayout);
        // The private listener is read by reflection so onRefresh can run without simulating a
        // touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        settle();
        // A refresh replaces the rows with page 1 again (13 back to 12) rather than appending to
        // them.
        assertEquals(12, feed.getAdapter().getItemCount());
        // Position 4 holds an item with three or more pictures. Rebinding the same holder to
        // position 2, which has one picture, must hide two slots, so a recycled row never keeps
        // its old pictures.
        RecyclerView.ViewHolder threePictures = feed.findViewHolderForAdapterPosition(4);
        assertEquals(3, shownPictures(threePictures.itemView));
        feed.getAdapter().bindViewHolder(threePictures, 2);
        assertEquals(1, shownPictures(threePictures.itemView));
    }

    @Test
    public void presenterRoutesAnswersByAction() {
        RecyclerView tabs = view(R.id.recycler_tab_layout);
        RecyclerView feed = view(R.id.recyclerView);
        tabs.getChildAt(1).findViewById(R.id.tv_cate_name).performClick();
        settle();
        // A second presenter attached to the live fragment shows that results are routed by the
        // action string, not by which presenter sent them.
        HomePagePresenter presenter = new HomePagePresenter();
        presenter.attach(fragment);
        // An action the presenter does not know must leave the tab selection unchanged.
        presenter.getCateData("unknown");
        // "loadmorerefresh" appends to the selected tab's single row, giving 2.
        presenter.getHomePageData("loadmorerefresh");
        settle();
        assertEquals(Arrays.asList(false, true, false), selected(tabs));
        assertEquals(2, feed.getAdapter().getItemCount());
        presenter.getHomePageData("unknown");
        settle();
        assertEquals(2, feed.getAdapter().getItemCount());
        // "pullrefresh" replaces the rows, so the count falls back from 2 to 1.
        presenter.getHomePageData("pullrefresh");
        settle();
        assertEquals(1, feed.getAdapter().getItemCount());
    }

    /**
     * The bottom of the scroll view's content triggers load-more. settle() waits for the response,
     * and the 100 ms idle runs any short delayed work posted afterwards.
     */
    private void scrollToEnd() {
        CustomScrollView scrollView = view(R.id.scrollView);
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Sends the same category-page request as the app, with a page size of 10, and returns only
     * its "data" object.
     */
    private static JsonObject welcome(int cateId, int page) {
        return JsonParser.parseString(post("welcome", "cate_id", String.valueOf(cateId), "page", String.valueOf(page),
                "size", "10")).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * The server gives seconds, so ×1000 gives the milliseconds Date expects, formatted with the
     * rows' pattern.
     */
    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * Counts how many of the three picture slots are visible, so the result is 0 to 3.
     */
    private static int shownPictures(View row) {
        int shown = 0;
        for (int id : new int[]{R.id.riv_homepage1, R.id.riv_homepage2, R.id.riv_homepage3}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        return shown;
    }

    private static List<Boolean> selected(RecyclerView tabs) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            out.add(tabs.getChildAt(i).findViewById(R.id.view_cate_underline).getVisibility() == View.VISIBLE);
        }
        return out;
    }

    /**
     * The cast is unchecked. Asking for the wrong view type fails with a ClassCastException at the
     * call site.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) fragment.getView().findViewById(id);
    }
}
