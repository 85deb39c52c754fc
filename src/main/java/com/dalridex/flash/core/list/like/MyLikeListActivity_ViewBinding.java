/*
 * Connects MyLikeListActivity's four view fields to the views with matching ids, and clears them
 * again on unbind.
 */
package com.dalridex.flash.core.list.like;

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

public class MyLikeListActivity_ViewBinding implements Unbinder {
  private MyLikeListActivity target;

  @UiThread
  public MyLikeListActivity_ViewBinding(MyLikeListActivity target) {
    // Without a source view, the lookup runs over the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLikeListActivity_ViewBinding(MyLikeListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class, and the
    // message names the field.
    target.articleMyLikeTitleBar = Utils.findRequiredViewAsType(source, R.id.article_my_like_title_bar, "field 'articleMyLikeTitleBar'", TitleBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeListActivity target = this.target;
    // Clearing target first means a second unbind fails with IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleMyLikeTitleBar = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.recyclerView = null;
  }
}
