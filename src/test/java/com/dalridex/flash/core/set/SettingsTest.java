/*
 * Drives the settings screens under Robolectric. It reaches SetNightActivity from MainActivity's
 * mine tab and toggles night mode, which recreates the activity, flips MyApplication.isMoon and
 * AppCompatDelegate's default night mode, and survives a fresh Application.onCreate. It also
 * checks that back restarts MainActivity in a cleared task only after a switch, and that the other
 * rows open EditDataActivity or only show a toast. The night-mode state is static, so
 * resetNightMode puts it back to day after every test, and click idles the main looper so a
 * recreation has finished before the assertions read the activity.
 */
package com.dalridex.flash.core.set;

import static android.support.v7.app.AppCompatDelegate.MODE_NIGHT_NO;
import static android.support.v7.app.AppCompatDelegate.MODE_NIGHT_YES;
import static com.dalridex.flash.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v7.app.AppCompatDelegate;
import android.widget.TextView;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;
import com.dalridex.flash.core.edit_data.EditDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest {

    @Before
    public void setUp() {
        // The same TestSupport.server() call gives HttpHelperTest its baseUrl. Here it runs before
        // each test, ahead of any activity being built.
        TestSupport.server();
    }

    /**
     * isMoon and isClickNightMode are static and the default night mode belongs to the process.
     * Without this reset, a test that switched to night would start the next test in night mode.
     */
    @After
    public void resetNightMode() {
        MyApplication.isMoon = false;
        MyApplication.isClickNightMode = false;
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the recreation or start that the click posted, so settings.get() already
        // returns the new instance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_night_mode)).getText().toString();
    }

    /**
     * Masks the resources' uiMode, so it checks the configuration the activity really got rather
     * than just the flags.
     */
    private static boolean nightResources(Activity activity) {
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call only sees activities
     * started after it.
     */
    private static void assertStarted(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /**
     * Built without an intent, unlike the first test, which passes the one MainActivity sent.
     */
    private static SetNightActivity startNight() {
        return Robolectric.buildActivity(SetNightActivity.class).setup().get();
    }

    @Test
    public void mineSetRowOpensNightSettingsWhoseToggleSwitchesAndKeepsTheMode() {
        // settle runs after setup and after the tab switch, so whatever MainActivity and its tabs
        // posted has run before the next click.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        main.get().findViewById(R.id.tab_mine).performClick();
        settle();
        // The settings row on the mine tab starts SetNightActivity. Main is destroyed once that
        // intent has been captured.
        click(main.get(), R.id.rl_set);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SetNightActivity.class.getName(), next.getComponent().getClassName());
        main.destroy();

        // Building from the captured intent starts settings exactly as MainActivity asked.
        ActivityController<SetNightActivity> settings = Robolectric.buildActivity(SetNightActivity.class, next).setup();
        SetNightActivity day = settings.get();
        // In day mode the row reads "夜间模式", and the resources are still day.
        assertEquals("夜间模式", label(day));
        assertFalse(nightResources(day));

        // The toggle recreates the activity: the controller now holds a new instance, the old one
        // is destroyed, and the label reads "白天模式".
        click(day, R.id.rl_night_mode);
        SetNightActivity night = settings.get();
        assertTrue(day.isDestroyed());
        assertTrue(MyApplication.isMoon);
        assertEquals(MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("白天模式", label(night));
        assertTrue(nightResources(night));

        // Clearing the static flag and the delegate, then rerunning Application.onCreate, brings
        // night mode back. So the choice is kept somewhere beyond these fields.
        MyApplication.isMoon = false;
        AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO);
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(MyApplication.isMoon);
        assertEquals(MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Toggling again recreates the activity once more and reverses every check. The final
        // onCreate confirms that day is now the kept choice.
        click(night, R.id.rl_night_mode);
        assertTrue(night.isDestroyed());
        assertFalse(MyApplication.isMoon);
        assertEquals(MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("夜间模式", label(settings.get()));
        assertFalse(nightResources(settings.get()));
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(MyApplication.isMoon);
    }

    @Test
    public void backKeyOrIconRestartsMainInAClearedTaskOnlyAfterAModeSwitch() {
        // Back without a switch just finishes and starts nothing.
        SetNightActivity plain = startNight();
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());

        ActivityController<SetNightActivity> controller = Robolectric.buildActivity(SetNightActivity.class).setup();
        click(controller.get(), R.id.rl_night_mode);
        SetNightActivity switched = controller.get();
        // After a switch, the title bar's left icon restarts MainActivity, and the flags must be
        // exactly NEW_TASK | CLEAR_TASK.
        switched.findViewById(R.id.article_set_title_bar).findViewById(R.id.iv_left_icon).performClick();
        Intent restart = shadowOf(switched).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(switched.isFinishing());
        // isClickNightMode is false again once the restart has been sent.
        assertFalse(MyApplication.isClickNightMode);
    }

    @Test
    public void nightSettingsRowsOpenEditDataOrToastComingSoon() {
        SetNightActivity activity = startNight();
        click(activity, R.id.rl_edit_data);
        assertStarted(activity, EditDataActivity.class);

        // Each of these three rows only shows the "努力开发中,敬请期待..." toast. Resetting before each
        // click makes the latest toast belong to that row.
        for (int id : new int[]{R.id.rl_account_privacy_set, R.id.rl_blacklist, R.id.tv_logout}) {
            ShadowToast.reset();
            click(activity, id);
            assertEquals("努力开发中,敬请期待...", ShadowToast.getTextOfLatestToast());
        }
        // assertStarted already took the EditDataActivity intent, so null here means none of the
        // three rows started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void mvpSettingsOpensEditDataAndBackRestartsMain() {
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        // TestSupport.texts gathers the title bar's texts, and one of them must be the
        // R.string.set title.
        assertTrue(TestSupport.texts(activity.findViewById(R.id.article_set_title_bar))
                .contains(activity.getString(R.string.set)));

        click(activity, R.id.rl_edit_data);
        assertStarted(activity, EditDataActivity.class);

        // Here back restarts MainActivity in a cleared task even though no mode was switched.
        activity.onBackPressed();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(activity.isFinishing());
    }
}
