/*
 * Sets the four view fields of OtherCenterFragment by id from a source view and clears them again
 * on unbind. Binding fails if any of the views is missing or of another type, and unbind may run
 * only once per binding.
 */
package com.dalridex.flash.core.other_centre;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalridex.flash.R;
import com.dalridex.flash.view.CustomScrollView;
import com.dalridex.flash.view.TitleBar;

public class OtherCenterFragment_ViewBinding implements Unbinder {
    private OtherCenterFragment target;

    @UiThread
    public OtherCenterFragment_ViewBinding(OtherCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the named class;
        // the text names the field in that error.
        target.articleTitleBar = Utils.findRequiredViewAsType(source, R.id.article_title_bar, "field 'articleTitleBar'", TitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherCenterFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleTitleBar = null;
        target.recyclerView = null;
        target.scrollView = null;
        target.swipeRefreshLayout = null;
    }
}
