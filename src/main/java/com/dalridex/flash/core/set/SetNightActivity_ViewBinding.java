/*
 * Binds a SetNightActivity to its layout. Each bound id is looked up in a source view and assigned
 * to the activity's field, and the five clickable ids get listeners that forward to onViewClicked.
 * Two ids, tv_set and rl_set, are bound as fields only and get no listener. References to the
 * clickable views are held here so unbind can remove their listeners after it has nulled the
 * activity's fields. The object is meant for the UI thread and unbinds once.
 */
package com.dalridex.flash.core.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalridex.flash.R;
import com.dalridex.flash.view.TitleBar;

public class SetNightActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeat call.
     */
    private SetNightActivity target;

    /**
     * Only the views that carry listeners are stored, in the order their listeners are installed.
     */
    private View rlEditDataView;
    private View rlAccountPrivacySetView;
    private View rlBlacklistView;
    private View rlNightModeView;
    private View tvLogoutView;

    @UiThread
    public SetNightActivity_ViewBinding(SetNightActivity activity) {
        // Uses the decor view so lookups cover the full window hierarchy once setContentView has
        // run.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SetNightActivity_ViewBinding(final SetNightActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the required lookup throw with the quoted
        // field name, so the layout and the fields must stay in step.
        target.articleSetTitleBar = Utils.findRequiredViewAsType(source, R.id.article_set_title_bar, "field 'articleSetTitleBar'", TitleBar.class);
        target.tvEditData = Utils.findRequiredViewAsType(source, R.id.tv_edit_data, "field 'tvEditData'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rl_edit_data, "field 'rlEditData' and method 'onViewClicked'");
        target.rlEditData = Utils.castView(view, R.id.rl_edit_data, "field 'rlEditData'", RelativeLayout.class);
        rlEditDataView = view;
        // Each listener forwards to onViewClicked, whose switch picks the action by view id;
        // debouncing ignores further clicks until a re-enable posted to the main thread runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccountPrivacySet = Utils.findRequiredViewAsType(source, R.id.tv_account_privacy_set, "field 'tvAccountPrivacySet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_account_privacy_set, "field 'rlAccountPrivacySet' and method 'onViewClicked'");
        target.rlAccountPrivacySet = Utils.castView(view, R.id.rl_account_privacy_set, "field 'rlAccountPrivacySet'", RelativeLayout.class);
        rlAccountPrivacySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_blacklist, "field 'tvBlacklist'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onViewClicked'");
        target.rlBlacklist = Utils.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'", RelativeLayout.class);
        rlBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNightMode = Utils.findRequiredViewAsType(source, R.id.tv_night_mode, "field 'tvNightMode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_night_mode, "field 'rlNightMode' and method 'onViewClicked'");
        target.rlNightMode = Utils.castView(view, R.id.rl_night_mode, "field 'rlNightMode'", RelativeLayout.class);
        rlNightModeView = view;
        // The night-mode row forwards here too. Its handler calls recreate, which tears down this
        // activity, and the new onCreate binds a fresh instance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are plain lookups with no click handling.
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
        target.rlSet = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNightActivity target = this.target;
        // Reading target into a local before clearing the field lets the rest of the method still
        // reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleSetTitleBar = null;
        target.tvEditData = null;
        target.rlEditData = null;
        target.tvAccountPrivacySet = null;
        target.rlAccountPrivacySet = null;
        target.tvBlacklist = null;
        target.rlBlacklist = null;
        target.tvNightMode = null;
        target.rlNightMode = null;
        target.tvSet = null;
        target.rlSet = null;
        target.tvLogout = null;

        // Detaching the listeners drops their captured reference to the activity.
        rlEditDataView.setOnClickListener(null);
        rlEditDataView = null;
        rlAccountPrivacySetView.setOnClickListener(null);
        rlAccountPrivacySetView = null;
        rlBlacklistView.setOnClickListener(null);
        rlBlacklistView = null;
        rlNightModeView.setOnClickListener(null);
        rlNightModeView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
    }
}
