/*
 * Robolectric tests of screens without a network. Connectivity is faked through the shadow
 * ConnectivityManager. The tests check whether the offline panel (ll_net) or the content (ll_base)
 * shows, and what retry, the connectivity banner and the loading dialog do. They also check when
 * requests are skipped or made, for an MVP list screen, MainActivity and its home fragment. Every
 * test starts the shared stub server first so the app's base URL points at it.
 */
package com.dalridex.flash;

import static com.dalridex.flash.TestSupport.settle;
import static com.dalridex.flash.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalridex.flash.core.homepage.HomePageFragment;
import com.dalridex.flash.core.list.collect.MyCollectListActivity;
import com.dalridex.flash.core.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

/**
 * Fixed qualifiers give the layouts a defined screen size to measure against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OfflineTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Wi-Fi is the only network that can be connected; mobile is always disconnected. Offline
     * leaves no active network info, which NetUtil.isNetworkAvailable treats as false.
     */
    private static void network(boolean online) {
        ShadowConnectivityManager shadow = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadow.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadow.setActiveNetworkInfo(online ? wifi : null);
    }

    /**
     * The panel and the content are exclusive: offline shows ll_net and hides ll_base, and online
     * does the reverse.
     */
    private static void assertPanel(Activity activity, boolean offline) {
        assertEquals(offline ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ll_net).getVisibility());
        assertEquals(offline ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ll_base).getVisibility());
    }

    private static void retry(Activity activity) {
        activity.findViewById(R.id.tv_reset_net).performClick();
    }

    @Test
    public void mvpScreenStartedOfflineShowsPanelAndLoadsWithLoadingDialogOnRetryOnceOnline() {
        // Logs in and collects article 1 through direct POSTs, so the collect list has an entry
        // once it can load.
        TestSupport.loginNewUser();
        TestSupport.post("collectArticle", "news_id", "1", "flag", "yes");
        network(false);
        // Created while offline, so the screen must not request its list.
        MyCollectListActivity activity = Robolectric.buildActivity(MyCollectListActivity.class).setup().get();
        settle();
        assertPanel(activity, true);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // No adapter and no dialog show that the list was never loaded.
        assertNull(list.getAdapter());
        assertNull(ShadowDialog.getLatestDialog());

        // Retrying while still offline keeps the panel and opens no dialog.
        retry(activity);
        settle();
        assertPanel(activity, true);
        assertNull(ShadowDialog.getLatestDialog());

        // Once online, retry hides the panel right away. The loading dialog shows while the
        // request runs, is dismissed after settle, and the collected article's title appears in
        // the list.
        network(true);
        retry(activity);
        assertPanel(activity, false);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        settle();
        assertFalse(loading.isShowing());
        assertTrue(texts(list).contains("深圳地铁新线开通试运营"));
    }

    @Test
    public void bannerFollowsConnectivityBroadcastsAndOpensSystemSettings() {
        // Started online, so the banner begins hidden.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        View banner = activity.findViewById(R.id.tv_net);
        assertEquals(View.GONE, banner.getVisibility());

        network(false);
        // The faked state takes effect through the connectivity broadcast, delivered on the main
        // looper by idle. Only the banner reacts; the panel and content stay as they were.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertPanel(activity, false);

        // Tapping the banner must start the system Settings screen.
        banner.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Back online, the next broadcast hides the banner again.
        network(true);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        controller.destroy();
    }

    @Test
    public void mainActivityStartedOfflineShowsPanelAndRetryOnceOnlineShowsHomeTab() {
        // Offline before MainActivity is created, so the panel shows and no fragment tagged "home"
        // is added.
        network(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle();
        assertPanel(activity, true);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("home"));

        // Retry once online adds the home fragment, and its category text appears in fl_content.
        network(true);
        retry(activity);
        settle();
        assertPanel(activity, false);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home") instanceof HomePageFragment);
        assertTrue(texts(activity.findViewById(R.id.fl_content)).contains("推荐"));
        controller.destroy();
    }

    @Test
    public void fragmentCreatedOfflineSkipsItsRequestButIsSetUpAndLoadsOnPullOnceOnline() throws Exception {
        // create() runs while still online, so the activity's check hides the panel. The network
        // then drops before the later lifecycle steps, in which the home fragment's request is
        // expected to be skipped.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        network(false);
        controller.start().postCreate(null).resume().visible();
        settle();
        MainActivity activity = controller.get();
        assertPanel(activity, false);
        HomePageFragment home = (HomePageFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        assertTrue(home.isAdded());
        assertNull(ShadowDialog.getLatestDialog());
        RecyclerView feed = home.getView().findViewById(R.id.recyclerView);
        // An empty adapter that is still set shows the fragment was set up even though it made no
        // request.
        assertEquals(0, feed.getAdapter().getItemCount());
        assertFalse(texts(home.getView()).contains("推荐"));

        network(true);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read and onRefresh is called directly, as a pull-to-refresh would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.getView().findViewById(R.id.swipeRefreshLayout))).onRefresh();
        settle();
        // After the online refresh, the feed is expected to hold the stub server's 12 items.
        assertEquals(12, feed.getAdapter().getItemCount());
        controller.destroy();
    }
}
