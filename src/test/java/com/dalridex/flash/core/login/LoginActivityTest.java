/*
 * Tests SMS-code login on LoginActivity against the test server. A code is requested for a number,
 * a wrong code is refused, and the right one stores a token and user id and opens MainActivity.
 * The stored session must be readable by a newly created MyApplication. A second test covers the
 * order of the input checks and when the login button is enabled.
 */
package com.dalridex.flash.core.login;

import static com.dalridex.flash.TestSupport.server;
import static com.dalridex.flash.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalridex.flash.MainActivity;
import com.dalridex.flash.MyApplication;
import com.dalridex.flash.R;
import com.dalridex.flash.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;
    private EditText phone;
    private EditText code;
    private TextView login;

    @Before
    public void setUp() {
        server();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = activity.findViewById(R.id.et_phone_number);
        code = activity.findViewById(R.id.et_code);
        login = activity.findViewById(R.id.tv_login);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void userLogsInWithSmsCodeAndTheSessionSurvivesARestart() {
        String mobile = "13911110001";
        phone.setText(mobile);
        click(R.id.tv_send);
        // lastCode is the code the server recorded for this number, or null if none was sent.
        String sent = server().lastCode(mobile);
        assertNotNull(sent);

        // Picks a six-digit code that is certain to differ from the one sent.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(R.id.tv_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused code stores no token.
        assertEquals("", MyApplication.getInstance().getToken());

        code.setText(sent);
        click(R.id.tv_login);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String token = MyApplication.getInstance().getToken();
        int userId = MyApplication.getInstance().getUserId();
        assertTrue(userId > 0);
        // The server's user info for the stored token reports the same user id.
        assertTrue(TestSupport.post("userInfo", "flag", "get").contains("\"userid\":" + userId));

        // A new application object attached to the same base context must read back the token and
        // id. That shows they come from storage reachable through that context, not from the old
        // instance's fields.
        MyApplication restarted = new MyApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, MyApplication.getInstance().getBaseContext()));
        restarted.onCreate();
        assertEquals(token, restarted.getToken());
        assertEquals(userId, restarted.getUserId());
    }

    @Test
    public void checksRunInOrderAndTheButtonNeedsBothFields() {
        // An empty number is reported first.
        click(R.id.tv_send);
        assertEquals(activity.getString(R.string.phone_hint), ShadowToast.getTextOfLatestToast());

        // A number the app rejects gets its own message, and the button stays disabled without a
        // code.
        phone.setText("12811112222");
        click(R.id.tv_send);
        assertEquals(activity.getString(R.string.valid_phone), ShadowToast.getTextOfLatestToast());
        assertLoginEnabled(false);

        phone.setText("13911110002");
        // A valid number with an empty code is stopped at the code check, and no code is requested
        // for that number.
        click(R.id.tv_login);
        assertEquals(activity.getString(R.string.psw_hint), ShadowToast.getTextOfLatestToast());
        assertNull(server().lastCode("13911110002"));

        // The button is enabled only while both fields are non-empty: clearing either one disables
        // it, even with a one-digit number.
        code.setText("123456");
        assertLoginEnabled(true);
        phone.setText("");
        assertLoginEnabled(false);
        phone.setText("1");
        code.setText("");
        assertLoginEnabled(false);
    }

    /**
     * Enabled state is read from both clickability and the background's drawable resource, which
     * must change together.
     */
    private void assertLoginEnabled(boolean enabled) {
        assertEquals(enabled, login.isClickable());
        assertEquals(enabled ? R.drawable.border_orange_white_all : R.drawable.border_grey_white_all,
                shadowOf(login.getBackground()).getCreatedFromResId());
    }
}
