/*
 * Checks that three of MainActivity's bottom tabs list a newly logged-in user's collected, liked
 * and browsed articles, reusing the paging, refresh and tap checks in ListChecks. One MainActivity
 * is built on the first openTab call and kept, so later calls switch tabs within the same
 * activity. Each test logs in a new user and seeds the server before the tab's first load, then
 * reads what the tab shows. The last test also checks that a fragment whose view is destroyed and
 * rebuilt gets a filled list again.
 */
package com.dalridex.flash.core.list;

import static com.dalridex.flash.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.article_details.ArticleDetailActivity;
import com.dalridex.flash.core.list.ListChecks.Kind;
import com.dalridex.flash.core.other_centre.OtherCenterFragment;
import com.dalridex.flash.core.other_left.OtherLeftFragment;
import com.dalridex.flash.core.other_right.OtherRightFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The collections, likes and history tabs of MainActivity (job 17), and what the article page adds to them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListTabsTest {

    /**
     * TABS and FRAGMENTS are parallel: index i is a tab button and the fragment class it must
     * show.
     */
    private static final int[] TABS = {R.id.tab_video, R.id.tab_camera, R.id.tab_discover};
    private static final Class<?>[] FRAGMENTS = {OtherLeftFragment.class, OtherCenterFragment.class, OtherRightFragment.class};

    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Clicks the tab and returns the view of the one visible fragment after checking its class. It
     * throws AssertionError if no fragment is visible.
     */
    private View openTab(int tab) {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
        }
        main.findViewById(TABS[tab]).performClick();
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(FRAGMENTS[tab], fragment.getClass());
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    private void checkTab(int tab, Kind kind, int title) throws ReflectiveOperationException {
        // The user and its 11 items must exist before the tab opens, because the tab loads its
        // list when shown.
        TestSupport.loginNewUser();
        kind.fill();
        View root = openTab(tab);
        // A title of 0 skips the title check.
        if (title != 0) {
            assertEquals(main.getString(title), ListChecks.title(root, R.id.article_title_bar));
        }
        ListChecks.checkPagingRefreshAndTap(main, root, kind);
    }

    @Test
    public void collectionsTab() throws Exception {
        checkTab(0, Kind.COLLECT, R.string.my_collection);
    }

    @Test
    public void likesTab() throws Exception {
        // The likes tab is titled with my_comment in OtherCenterFragment; that is left as written.
        checkTab(1, Kind.LIKE, 0);
    }

    @Test
    public void historyTab() throws Exception {
        checkTab(2, Kind.MARK, R.string.browsing_history);
    }

    @Test
    public void freshUserTabsToastNoData() {
        TestSupport.loginNewUser();
        for (int i = 0; i < TABS.length; i++) {
            // Clearing toasts first ensures the toast read below comes from this tab's load.
            ShadowToast.reset();
            View root = openTab(i);
            assertEquals("没有数据...", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ListChecks.list(root).getAdapter().getItemCount());
        }
    }

    @Test
    public void articleLikedCollectedAndOpenedOnItsPageShowsInTheTabs() {
        TestSupport.loginNewUser();
        // Puts article 1 in the browsing history before article 5 is opened.
        Kind.MARK.add(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("userid", "1").putExtra("newsid", "5").putExtra("nickname", "");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        settle();
        // Opening article 5 adds it to the history, and the two header icons add it to the other
        // two lists. That gives counts of 1, 1 and 2, with article 5 first in each.
        detail.findViewById(R.id.iv_right_two_icon).performClick();
        detail.findViewById(R.id.iv_right_three_icon).performClick();
        settle();

        int[] counts = {1, 1, 2};
        for (int i = 0; i < TABS.length; i++) {
            View root = openTab(i);
            assertEquals(counts[i], ListChecks.list(root).getAdapter().getItemCount());
            assertEquals("城市公园完成改造重新开放", ((TextView) ListChecks.row(root, 0).findViewById(R.id.tv_title)).getText().toString());
        }

        // A view destroyed and made again for the same fragment (detach, attach) gets its list and reloads it.
        FragmentManager manager = main.getSupportFragmentManager();
        for (String tag : new String[]{"home", "other_left", "other_centre", "other_right"}) {
            Fragment fragment = manager.findFragmentByTag(tag);
            // commitNow runs each transaction at once, so the view is destroyed and rebuilt before
            // it is read.
            manager.beginTransaction().detach(fragment).commitNow();
            manager.beginTransaction().attach(fragment).commitNow();
            settle();
            RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
            assertTrue(tag, list.getAdapter().getItemCount() > 0);
            assertTrue(list.getLayoutManager() != null);
        }
    }
}
