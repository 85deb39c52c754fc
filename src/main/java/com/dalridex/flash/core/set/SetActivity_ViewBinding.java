/*
 * Connects a SetActivity to its views. The constructor looks up every bound id in a source view
 * and stores the results in the activity's fields. For the five clickable ids it also installs
 * listeners that forward to the activity's onClick. It keeps its own references to those five
 * views because unbind must detach their listeners after it has cleared the activity's fields.
 * Construction and unbind are meant for the UI thread, and unbind may run only once per instance;
 * a second call throws.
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

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; null marks this binding as already
     * released.
     */
    private SetActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, because unbind nulls
     * those fields before it detaches the listeners.
     */
    private View rlEditDataView;
    private View rlAccountPrivacySetView;
    private View rlBlacklistView;
    private View tvLogoutView;
    private View rlNightModeView;

    @UiThread
    public SetActivity_ViewBinding(SetActivity activity) {
        // With no explicit source, lookups search the whole window hierarchy from the decor view
        // down.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not of the
        // given type; the quoted text names the field in that error message.
        target.articleSetTitleBar = Utils.findRequiredViewAsType(source, R.id.article_set_title_bar, "field 'articleSetTitleBar'", TitleBar.class);
        target.tvEditData = Utils.findRequiredViewAsType(source, R.id.tv_edit_data, "field 'tvEditData'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rl_edit_data, "field 'rlEditData' and method 'onClick'");
        target.rlEditData = Utils.castView(view, R.id.rl_edit_data, "field 'rlEditData'", RelativeLayout.class);
        rlEditDataView = view;
        // Debouncing drops further clicks until a re-enable posted to the main thread runs, so a
        // quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAccountPrivacySet = Utils.findRequiredViewAsType(source, R.id.tv_account_privacy_set, "field 'tvAccountPrivacySet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_account_privacy_set, "field 'rlAccountPrivacySet' and method 'onClick'");
        target.rlAccountPrivacySet = Utils.castView(view, R.id.rl_account_privacy_set, "field 'rlAccountPrivacySet'", RelativeLayout.class);
        rlAccountPrivacySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_blacklist, "field 'tvBlacklist'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onClick'");
        target.rlBlacklist = Utils.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'", RelativeLayout.class);
        rlBlacklistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // For logout the TextView itself takes the click. For the other entries the RelativeLayout
        // takes the click and the TextView is only bound.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_night_mode, "field 'rlNightMode' and method 'onClick'");
        target.rlNightMode = Utils.castView(view, R.id.rl_night_mode, "field 'rlNightMode'", RelativeLayout.class);
        rlNightModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNightMode = Utils.findRequiredViewAsType(source, R.id.tv_night_mode, "field 'tvNightMode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity target = this.target;
        // A second unbind finds target null and throws instead of touching the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleSetTitleBar = null;
        target.tvEditData = null;
        target.rlEditData = null;
        target.tvAccountPrivacySet = null;
        target.rlAccountPrivacySet = null;
        target.tvBlacklist = null;
        target.rlBlacklist = null;
        target.tvLogout = null;
        target.rlNightMode = null;
        target.tvNightMode = null;

        // Removing the listeners breaks their references to the activity, so these views no longer
        // keep it reachable.
        rlEditDataView.setOnClickListener(null);
        rlEditDataView = null;
        rlAccountPrivacySetView.setOnClickListener(null);
        rlAccountPrivacySetView = null;
        rlBlacklistView.setOnClickListener(null);
        rlBlacklistView = null;
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        rlNightModeView.setOnClickListener(null);
        rlNightModeView = null;
    }
}
