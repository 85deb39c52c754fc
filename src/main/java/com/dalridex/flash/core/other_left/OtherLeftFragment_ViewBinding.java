/*
 * Fills the fragment's four view fields from a root view by id and type, and clears them again on
 * unbind; ButterKnife.bind returns an instance of it, which the fragment keeps as its Unbinder.
 */
package com.dalridex.flash.core.other_left;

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

public class OtherLeftFragment_ViewBinding implements Unbinder {
  private OtherLeftFragment target;

  @UiThread
  public OtherLeftFragment_ViewBinding(OtherLeftFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error.
    target.articleTitleBar = Utils.findRequiredViewAsType(source, R.id.article_title_bar, "field 'articleTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLeftFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call is caught by the check above.
    this.target = null;

    target.articleTitleBar = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
  }
}
