/*
 * Runs the shared ListChecks checks on the four standalone list screens, each launched as its own
 * activity after a new user logs in and that list is seeded. checkScreen adds a title check before
 * the shared checks and a back-button check after them. It returns the intent from the row tap for
 * screen-specific assertions. The last test covers empty lists, the reload button and what the
 * history screen does with a token the server does not know.
 */
package com.dalridex.flash.core.list;

import static com.dalridex.flash.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.list.ListChecks.Kind;
import com.dalridex.flash.core.list.collect.MyCollectListActivity;
import com.dalridex.flash.core.list.comment.MyCommentListActivity;
import com.dalridex.flash.core.list.history.BrowsingHistoryActivity;
import com.dalridex.flash.core.list.like.MyLikeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The My collections / likes / comments and Browsing history screens (jobs 13-16). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyListsTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * settle() waits for the screen's first list request so callers see the loaded state.
     */
    private static Activity start(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        return activity;
    }

    /**
     * Seeds the list before the screen starts, because the first load happens during setup.
     */
    private static Intent checkScreen(Class<? extends Activity> screen, Kind kind, int titleBarId, int title)
            throws ReflectiveOperationException {
        TestSupport.loginNewUser();
        kind.fill();
        Activity activity = start(screen);
        // The decor view is the root, since the list and title bar belong to the activity's
        // window.
        View root = activity.getWindow().getDecorView();
        assertEquals(activity.getString(title), ListChecks.title(root, titleBarId));
        Intent opened = ListChecks.checkPagingRefreshAndTap(activity, root, kind);
        // The left icon of the title bar must finish the screen.
        root.findViewById(titleBarId).findViewById(R.id.iv_left_icon).performClick();
        assertTrue(activity.isFinishing());
        return opened;
    }

    @Test
    public void myCollections() throws Exception {
        checkScreen(MyCollectListActivity.class, Kind.COLLECT, R.id.article_my_collect_title_bar, R.string.my_collection);
    }

    @Test
    public void myLikes() throws Exception {
        checkScreen(MyLikeListActivity.class, Kind.LIKE, R.id.article_my_like_title_bar, R.string.my_thumbs);
    }

    @Test
    public void myCommentsOpenTheArticleWithItsAuthor() throws Exception {
        Intent opened = checkScreen(MyCommentListActivity.class, Kind.COMMENT, R.id.article_my_comment_title_bar, R.string.my_comment);
        // For the comment list, the tap also passes the article author's id, which is "1" for
        // article 12.
        assertEquals("1", opened.getStringExtra("userid"));
    }

    @Test
    public void browsingHistory() throws Exception {
        checkScreen(BrowsingHistoryActivity.class, Kind.MARK, R.id.article_browsing_history_title_bar, R.string.browsing_history);
    }

    @Test
    public void emptyListsReloadWithoutDoublingAndHistoryLogsOutOnUnknownToken() {
        TestSupport.loginNewUser();
        Class<?>[] screens = {MyCollectListActivity.class, MyLikeListActivity.class, MyCommentListActivity.class, BrowsingHistoryActivity.class};
        for (Class<?> screen : screens) {
            ShadowToast.reset();
            Activity activity = start(screen.asSubclass(Activity.class));
            assertEquals(screen.getSimpleName(), "没有数据...", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ListChecks.list(activity.getWindow().getDecorView()).getAdapter().getItemCount());
        }

        // One collected item, then a reload through the retry button, must still show exactly one
        // row, not the first load's row twice.
        Kind.COLLECT.add(3);
        Activity collections = start(MyCollectListActivity.class);
        collections.findViewById(R.id.tv_reset_net).performClick();
        settle();
        ListChecks.assertRows(collections.getWindow().getDecorView(), Kind.COLLECT.kept(), 1, true);

        // An unknown token on the history screen shows the login toast and clears the stored token
        // to "".
        MyApplication.getInstance().setToken("nosuchtoken");
        start(BrowsingHistoryActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", MyApplication.getInstance().getToken());
    }
}
