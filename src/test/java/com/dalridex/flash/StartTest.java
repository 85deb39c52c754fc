/*
 * Robolectric checks of MainActivity's start-up against the stub server. One test covers what the
 * home tab shows. The other clicks every tab and checks that exactly one fragment, the matching
 * one, is visible and that the clicked tab is selected. The server is started before each test so
 * the app's base URL points at it.
 */
package com.dalridex.flash;

import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dalridex.flash.core.homepage.HomePageFragment;
import com.dalridex.flash.core.mine.MineFragment;
import com.dalridex.flash.core.other_centre.OtherCenterFragment;
import com.dalridex.flash.core.other_left.OtherLeftFragment;
import com.dalridex.flash.core.other_right.OtherRightFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The start: MyApplication and MainActivity against the stubs/ API server. Also the README's start
 * command: it prints what the home tab shows and writes target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Before
    public void setUp() {
        // Starting the server sets flash.host before any app code reads its base URL.
        TestSupport.server();
    }

    @Test
    public void startShowsHomeTabWithCategoriesAndFeed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // settle only counts OkHttp calls of two clients, so a real 500 ms pause lets other work
        // proceed before a second settle catches any requests it started.
        TestSupport.sleep(500);
        settle();
        List<String> shown = texts(activity.getWindow().getDecorView());
        System.out.println("Home tab shows: " + shown);
        System.out.println("Screenshot: " + TestSupport.screenshot(activity, "home").getAbsolutePath());
        // All five texts must appear somewhere in the window, in any order.
        assertTrue(shown.containsAll(List.of("推荐", "科技", "深圳地铁新线开通试运营", "首页", "我的")));
    }

    @Test
    public void eachTabShowsItsFragmentAndKeepsTheOthers() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Tabs and expected fragments are paired by index. The home tab comes last, so the loop
        // ends back on the first tab after every other fragment has been shown once.
        int[] tabs = {R.id.tab_video, R.id.tab_camera, R.id.tab_discover, R.id.tab_mine, R.id.tab_fresh};
        Class<?>[] shows = {OtherLeftFragment.class, OtherCenterFragment.class, OtherRightFragment.class,
                MineFragment.class, HomePageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            settle();
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            int visible = 0;
            // Fragments from earlier tabs may still be in the manager, but only the clicked tab's
            // fragment may be visible.
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) {
                    visible++;
                    assertEquals(shows[i], fragment.getClass());
                }
            }
            assertEquals(1, visible);
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
        // After all the switching, the "home" tag still maps to a HomePageFragment.
        assertEquals(HomePageFragment.class.getName(), activity.getSupportFragmentManager()
                .findFragmentByTag("home").getClass().getName());
    }
}
