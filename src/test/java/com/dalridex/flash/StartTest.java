package com.dalridex.flash;

import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
        TestSupport.server();
    }

    @Test
    public void startShowsHomeTabWithCategoriesAndFeed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        TestSupport.sleep(300);
        settle();
        View root = activity.getWindow().getDecorView();
        List<String> shown = texts(root);
        System.out.println("Home tab shows: " + shown);
        System.out.println("Screenshot: " + TestSupport.screenshot(activity, "home").getAbsolutePath());
        assertTrue(shown.contains("推荐"));
    }
}
