/*
 * Fills the four view fields of MyCollectListActivity by id and clears them again on unbind.
 */
package com.dalridex.flash.core.list.collect;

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

public class MyCollectListActivity_ViewBinding implements Unbinder {
  private MyCollectListActivity target;

  @UiThread
  public MyCollectListActivity_ViewBinding(MyCollectListActivity target) {
    // With no explicit source view, lookups run against the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectListActivity_ViewBinding(MyCollectListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name labels the
    // error when it does not.
    target.articleMyCollectTitleBar = Utils.findRequiredViewAsType(source, R.id.article_my_collect_title_bar, "field 'articleMyCollectTitleBar'", TitleBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectListActivity target = this.target;
    // unbind may run only once: the target is cleared first, so a second call throws instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleMyCollectTitleBar = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.recyclerView = null;
  }
}
