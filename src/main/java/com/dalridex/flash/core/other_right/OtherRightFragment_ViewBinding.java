/*
 * Connects the four @BindView fields of OtherRightFragment to views in its layout. The constructor
 * looks each view up by id and checks its type, and unbind sets those fields and its own target to
 * null, so it can run only once.
 */
package com.dalridex.flash.core.other_right;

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

public class OtherRightFragment_ViewBinding implements Unbinder {
  private OtherRightFragment target;

  @UiThread
  public OtherRightFragment_ViewBinding(OtherRightFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name in its message when the id is missing or the view has
    // another type.
    target.articleTitleBar = Utils.findRequiredViewAsType(source, R.id.article_title_bar, "field 'articleTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherRightFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing nothing in silence.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTitleBar = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
  }
}
