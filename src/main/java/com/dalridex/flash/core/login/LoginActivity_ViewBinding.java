/*
 * Connects LoginActivity's annotated fields and its onClick handler to the views under a given
 * root. The constructor finds each required view by id, casts it and assigns the matching field.
 * For the four ids that also take clicks, it keeps the view in its own field and attaches a
 * listener that forwards to target.onClick. unbind reverses this once: it clears the target's
 * fields, detaches the four listeners and drops its references, and a second call throws.
 */
package com.dalridex.flash.core.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalridex.flash.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as the already-cleared marker.
     */
    private LoginActivity target;

    /**
     * The four clickable views are kept here, apart from the target's fields, so unbind can still
     * detach their listeners after clearing those fields.
     */
    private View view2131296425;
    private View view2131296421;
    private View view2131296890;
    private View view2131296866;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.ivLoginBg = Utils.findRequiredViewAsType(source, R.id.iv_login_bg, "field 'ivLoginBg'", ImageView.class);
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // The lookup throws with a message naming the field and method when the id is absent;
        // castView then checks that the view is an EditText.
        view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onClick'");
        target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        view2131296425 = view;
        // Every click listener forwards to the single target.onClick, which switches on the view
        // id. The debouncing base drops a repeat click that arrives before the main thread
        // re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rl_phone_number, "field 'rlPhoneNumber'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onClick'");
        target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.ivLoginBg = null;
        target.tvWelcome = null;
        target.tvBack = null;
        target.etPhoneNumber = null;
        target.rlPhoneNumber = null;
        target.etCode = null;
        target.tvSend = null;
        target.rlCode = null;
        target.tvLogin = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, so views that
        // outlive it don't keep it reachable.
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
    }
}
