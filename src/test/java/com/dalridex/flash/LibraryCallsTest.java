/*
 * Robolectric tests that call app and library code directly. They cover applying a saved locale to
 * activities, the wallet table through DbUtils and DbHelper, TimeCount's countdown on the paused
 * main looper, Helper's validators, constellation and distance functions, and Helper.downloadFile
 * against the stub server. Every test first starts the shared stub server. The DbUtils and
 * DbHelper singletons are dropped before and after each test, so each one opens the database
 * afresh.
 */
package com.dalridex.flash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.dalridex.flash.core.login.LoginActivity;
import com.dalridex.flash.utils.DirectoriesUtils;
import com.dalridex.flash.utils.Helper;
import com.dalridex.lib_common.db.DbHelper;
import com.dalridex.lib_common.db.DbUtils;
import com.dalridex.lib_common.util.LanguageUtil;
import com.dalridex.lib_common.widget.TimeCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs on Robolectric so that activities, SQLite and the main looper work inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    private Application app;

    @Before
    public void setUp() {
        // The server is started first because that is what sets the flash.host property the app
        // reads for its base URL.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // Called here as well as after each test, so a singleton left by any earlier test class is
        // cleared too.
        resetDb();
    }

    @After
    public void resetDb() {
        // Reads the private static singleton by reflection and closes its database before the
        // field is nulled, so no open handle is left behind.
        DbUtils db = ReflectionHelpers.getStaticField(DbUtils.class, "dbUtils");
        if (db != null) {
            db.closeReadableDatabase();
        }
        // With both fields null, the next getInstance builds new objects against this test's
        // application.
        ReflectionHelpers.setStaticField(DbUtils.class, "dbUtils", null);
        ReflectionHelpers.setStaticField(DbHelper.class, "dbHelper", null);
    }

    private static Locale locale(Activity activity) {
        // The activity's first configured locale, which is the one a locale override would
        // replace.
        return activity.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void savedLocaleIsAppliedToBaseActivitiesElseTheSystemLocaleStays() {
        // With no saved preference, the activity is expected to keep the application's own locale.
        Locale system = app.getResources().getConfiguration().getLocales().get(0);
        ActivityController<LoginActivity> unset = Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(system, locale(unset.get()));
        unset.destroy();

        // commit writes synchronously, so the tag is stored before the next activities start.
        // LanguageUtil.getLocale parses "fr" with Locale.forLanguageTag.
        app.getSharedPreferences(LanguageUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LanguageUtil.KEY_LOCALE, "fr").commit();
        // One activity of each kind, as the names mvp and base mark, so both are checked for the
        // override.
        ActivityController<LoginActivity> mvp = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<MainActivity> base = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets MainActivity's start-up requests finish before its configuration is inspected.
        TestSupport.settle();
        // Locale.forLanguageTag("fr") equals Locale.FRENCH, so the saved tag shows up unchanged.
        assertEquals(Locale.FRENCH, locale(mvp.get()));
        assertEquals(Locale.FRENCH, locale(base.get()));
        mvp.destroy();
        base.destroy();
    }

    /**
     * Every row starts with balance "1". insert returns the new row id, so a failed insert (-1)
     * fails the test here.
     */
    private static void insert(DbUtils db, String wallet, String contract, String token) {
        ContentValues values = new ContentValues();
        values.put(DbHelper.WALLETADRESS, wallet);
        values.put(DbHelper.CONTRACTADRESS, contract);
        values.put(DbHelper.TOKEN_NAME, token);
        values.put(DbHelper.WALLETBALANCE, "1");
        assertTrue(db.insert(DbHelper.Table_NAME, values) > 0);
    }

    private static List<String> balances(DbUtils db, String wallet) {
        List<String> out = new ArrayList<>();
        // Filters by wallet with a bound argument and orders by _id so the list follows insertion
        // order and can be compared exactly. try-with-resources closes the cursor.
        try (Cursor cursor = db.query("select " + DbHelper.TOKEN_NAME + ", " + DbHelper.WALLETBALANCE + " from "
                + DbHelper.Table_NAME + " where " + DbHelper.WALLETADRESS + " = ? order by _id", new String[]{wallet})) {
            while (cursor.moveToNext()) {
                // Each entry reads as "token=balance", for example "USDT=1".
                out.add(cursor.getString(0) + "=" + cursor.getString(1));
            }
        }
        return out;
    }

    @Test
    public void walletDbInsertsQueriesUpdatesByWalletOrTokenAndDeletes() {
        // Wallet 0xA gets an ETH row with an empty contract and a USDT row at contract 0xT; wallet
        // 0xB gets one ETH row.
        DbUtils db = DbUtils.getInstance(app);
        insert(db, "0xA", "", "ETH");
        insert(db, "0xA", "0xT", "USDT");
        insert(db, "0xB", "", "ETH");
        assertEquals(Arrays.asList("ETH=1", "USDT=1"), balances(db, "0xA"));

        // Update_tb_wallet_eth is expected to match on wallet alone: both 0xA rows change to 5,
        // the count returned is 2, and 0xB stays at 1.
        assertEquals(2, db.Update_tb_wallet_eth(DbHelper.WALLETBALANCE, "5", "0xA"));
        assertEquals(Arrays.asList("ETH=5", "USDT=5"), balances(db, "0xA"));
        // Update_tb_wallet_erc20 also narrows by contract, so only the USDT row at 0xT becomes 7.
        assertEquals(1, db.Update_tb_wallet_erc20(DbHelper.WALLETBALANCE, "7", "0xA", "0xT"));
        assertEquals(Arrays.asList("ETH=5", "USDT=7"), balances(db, "0xA"));
        assertEquals(Collections.singletonList("ETH=1"), balances(db, "0xB"));

        // delete returns the number of rows removed, which is one for 0xB.
        assertEquals(1, db.delete(DbHelper.Table_NAME, DbHelper.WALLETADRESS + " = ?", new String[]{"0xB"}));
        assertEquals(Collections.emptyList(), balances(db, "0xB"));
        assertEquals(2, balances(db, "0xA").size());

        // The two 0xA rows must survive closing the database and getting it again through
        // getInstance.
        db.closeReadableDatabase();
        db = DbUtils.getInstance(app);
        assertEquals(2, balances(db, "0xA").size());
        // Upgrading from version 1 to 2 is expected to empty the table but leave it usable, which
        // the insert that follows asserts.
        DbHelper.getInstance(app).onUpgrade(DbHelper.getInstance(app).getWritableDatabase(), 1, 2);
        assertEquals(Collections.emptyList(), balances(db, "0xA"));
        insert(db, "0xA", "", "ETH");
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock and runs whatever comes due, so CountDownTimer
        // ticks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void timeCountCountsDownInBothFormatsAndEndsWithResend() {
        TextView normal = new TextView(app);
        // 3000 ms in steps of 1000 ms, in the plain seconds format.
        new TimeCount(app, 3000, 1000, normal, TimeCount.SHOW_NORMAL).start();
        // Running the queued messages shows the first tick at once: "3s", with the view disabled
        // while counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3s", normal.getText().toString());
        assertFalse(normal.isEnabled());
        // One second later the text reads "2s".
        idleFor(1000);
        assertEquals("2s", normal.getText().toString());
        // Two more seconds reach 3000 ms: the finish text replaces the count and the view is
        // enabled again.
        idleFor(2000);
        assertEquals("重新发送", normal.getText().toString());
        assertTrue(normal.isEnabled());

        TextView detail = new TextView(app);
        // 90 000 ms in the detailed format is 0 h 1 min 30 s, shown as "00:01:30".
        new TimeCount(app, 90_000, 1000, detail, TimeCount.SHOW_DETAIL).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01:30", detail.getText().toString());
        idleFor(1000);
        assertEquals("00:01:29", detail.getText().toString());
        // 1 s plus 89 s makes the full 90 s, so the count is finished.
        idleFor(89_000);
        assertEquals("重新发送", detail.getText().toString());

        TextView timer = new TextView(app);
        TextView button = new TextView(app);
        // Disabled beforehand so that re-enabling it at the finish can be seen.
        button.setEnabled(false);
        // changeButtonStatus returns the TimeCount for chaining. With a separate button, the
        // finish enables that button, while the timer view keeps its last tick "1s".
        new TimeCount(app, 2000, 1000, timer, TimeCount.SHOW_NORMAL).changeButtonStatus(button).start();
        idleFor(2000);
        assertTrue(button.isEnabled());
        assertEquals("1s", timer.getText().toString());
    }

    @Test
    public void helperValidatesPhonesAndNamesAndFindsConstellationsAndDistances() {
        // Exactly 11 digits pass; 10 digits or a trailing letter fail.
        assertTrue(Helper.isValidPhone("13800138000"));
        assertFalse(Helper.isValidPhone("1380013800"));
        assertFalse(Helper.isValidPhone("1380013800a"));
        // The cases bound usernames to 4–12 characters starting with a letter: "abc" is too short,
        // "1abc" starts with a digit, and the 13-character name is too long.
        assertTrue(Helper.isUsernameVaild("a_12"));
        assertTrue(Helper.isUsernameVaild("a12345678901"));
        assertFalse(Helper.isUsernameVaild("abc"));
        assertFalse(Helper.isUsernameVaild("1abc"));
        assertFalse(Helper.isUsernameVaild("a123456789012"));
        // Three Chinese characters pass, while two characters or an inserted hyphen fail.
        assertTrue(Helper.isCHUsernameVaild("张三丰"));
        assertFalse(Helper.isCHUsernameVaild("张三"));
        assertFalse(Helper.isCHUsernameVaild("张三-丰"));

        // Pairs of neighbouring days show where the sign changes in January and December. An empty
        // string, a date without a day, or the impossible 30 February all give "".
        assertEquals("摩羯座", Helper.getConstellation("2000-01-20"));
        assertEquals("水瓶座", Helper.getConstellation("2000-01-21"));
        assertEquals("射手座", Helper.getConstellation("2000-12-21"));
        assertEquals("摩羯座", Helper.getConstellation("2000-12-22"));
        assertEquals("", Helper.getConstellation(""));
        assertEquals("", Helper.getConstellation("2000-01"));
        assertEquals("", Helper.getConstellation("2000-02-30"));

        // A one-degree step from the origin. The expected 111 319.49 equals 6378137 × π / 180.
        double equatorDegree = Helper.Distance(0, 0, 1, 0);
        assertEquals(111_319.49, equatorDegree, 0.01);
        // Swapping the two points must give the same distance.
        assertEquals(equatorDegree, Helper.Distance(1, 0, 0, 0), 1e-6);
        // The string is expected in kilometres: 111 319.49 m gives "111.32" and 500 m gives "0.5",
        // with no trailing zero.
        assertEquals("111.32", Helper.distanceToString(equatorDegree));
        assertEquals("0.5", Helper.distanceToString(500));
    }

    @Test
    public void downloadFileSavesTheServersBytesUnderRoot() throws Exception {
        // A file the stub server serves, saved under DirectoriesUtils.ROOT.
        String url = TestSupport.server().baseUrl() + "/files/avatar1.png";
        String target = DirectoriesUtils.ROOT + "avatar1.png";
        assertTrue(Helper.downloadFile(url, target));
        // A path the server has no file for must return false.
        assertFalse(Helper.downloadFile(TestSupport.server().baseUrl() + "/files/none.png", DirectoriesUtils.ROOT + "none.png"));
        byte[] served;
        // Fetches the same URL independently so the saved file can be compared byte for byte.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            served = response.body().bytes();
        }
        // Without this check, two empty arrays would also compare equal.
        assertTrue(served.length > 0);
        assertArrayEquals(served, Files.readAllBytes(Paths.get(target)));
    }
}
