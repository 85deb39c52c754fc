/*
 * Tests the "mine" tab of MainActivity in its logged-out and logged-in states. Logged out, the tab
 * shows a login button that opens LoginActivity, and the profile header appears once the activity
 * resumes after a login. Logged in, the header shows the nickname and the avatar loaded from the
 * test server, each row opens its screen, and the remaining items only toast. An EventInfo posted
 * on EventBus renames the header. The controller is kept so tearDown can end each activity's
 * lifecycle and run pending main-looper work before the next test.
 */
package com.dalridex.flash.core.mine;

import static com.dalridex.flash.TestSupport.server;
import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.edit_data.EditDataActivity;
import com.dalridex.flash.core.edit_data.EventInfo;
import com.dalridex.flash.core.list.collect.MyCollectListActivity;
import com.dalridex.flash.core.list.comment.MyCommentListActivity;
import com.dalridex.flash.core.list.history.BrowsingHistoryActivity;
import com.dalridex.flash.core.list.like.MyLikeListActivity;
import com.dalridex.flash.core.login.LoginActivity;
import com.dalridex.flash.core.set.SetNightActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineFragmentTest {

    /**
     * Kept so a test can pause and resume the activity and tearDown can destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        // Null when a test never opened the tab.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openMineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(R.id.tab_mine);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private String opened() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Draws the view into a bitmap of its own size and returns the centre pixel. The view must
     * already have a non-zero size, because Bitmap.createBitmap rejects zero.
     */
    private static int centrePixel(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    @Test
    public void loggedOutShowsLoginButtonAndTheHeaderOnceBackFromLogin() {
        openMineTab();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_all_head_portrait).getVisibility());
        click(R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), opened());

        // Logging in while the login screen is away, then pausing and resuming, makes the tab read
        // the login state again.
        TestSupport.loginNewUser();
        MyApplication.getInstance().setNickName("回来的人");
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login).getVisibility());
        assertTrue(texts(activity.findViewById(R.id.rl_all_head_portrait)).contains("回来的人"));
    }

    @Test
    public void loggedInShowsProfileRowsOpenScreensAndEventInfoRenames() {
        TestSupport.loginNewUser();
        MyApplication.getInstance().setNickName("小明");
        MyApplication.getInstance().setHeadPortrait(server().baseUrl() + "/files/a1_1.png");
        openMineTab();
        // Real time passes so the avatar request to the server can finish off the main thread
        // before settle() runs its result.
        TestSupport.sleep(500);
        settle();
        View header = activity.findViewById(R.id.rl_all_head_portrait);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_login).getVisibility());
        assertTrue(texts(header).contains("小明"));
        View avatar = activity.findViewById(R.id.riv_head_portrait);
        // The first draw starts Glide's cross-fade. After one second of looper time, the second
        // sample must be the finished picture, with blue exceeding red by more than 50.
        centrePixel(avatar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int centre = centrePixel(avatar);
        assertTrue("the blue seed picture, after Glide's cross-fade", Color.blue(centre) > Color.red(centre) + 50);
        TestSupport.screenshot(activity, "mine");

        // rows and screens are parallel: each row must open the screen at the same index.
        int[] rows = {R.id.ll_my_like, R.id.ll_my_comment, R.id.ll_my_collection, R.id.ll_browsing_history,
                R.id.rl_set, R.id.iv_right};
        Class<?>[] screens = {MyLikeListActivity.class, MyCommentListActivity.class, MyCollectListActivity.class,
                BrowsingHistoryActivity.class, SetNightActivity.class, EditDataActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), opened());
        }
        int[] comingSoon = {R.id.riv_head_portrait, R.id.rl_wallet, R.id.rl_my_attention,
                R.id.rl_message_notification, R.id.rl_user_feedback, R.id.ll_browse_num, R.id.ll_praise_num,
                R.id.ll_comment_num, R.id.ll_history_num};
        // Each item must add exactly one toast with the placeholder text and start no screen.
        for (int id : comingSoon) {
            int toasts = ShadowToast.shownToastCount();
            click(id);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("努力开发中,敬请期待...", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }

        // The second event, with an empty name, must leave the header showing the name from the
        // first.
        EventBus.getDefault().post(new EventInfo("", "新名字"));
        EventBus.getDefault().post(new EventInfo("", ""));
        assertTrue(texts(header).contains("新名字"));
    }
}
