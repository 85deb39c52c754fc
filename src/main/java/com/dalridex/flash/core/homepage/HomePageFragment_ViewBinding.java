/*
 * Binds each annotated view field of a HomePageFragment to its view in a given layout, and clears
 * those fields again on unbind. The constructor fills the fields from the source view by id and
 * expected type. unbind nulls them and the stored target. Calling unbind a second time throws, so
 * the fragment must call it exactly once per binding.
 */
package com.dalridex.flash.core.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.dalridex.flash.R;
import com.dalridex.flash.view.CustomScrollView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or the view has another
    // type; the quoted field description names the field in that error. A layout change therefore
    // breaks at bind time rather than later at first use.
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvCarousel = Utils.findRequiredViewAsType(source, R.id.tv_carousel, "field 'tvCarousel'", VerticalTextview.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RelativeLayout.class);
    target.ivTabOption = Utils.findRequiredViewAsType(source, R.id.iv_tab_option, "field 'ivTabOption'", ImageView.class);
    target.recyclerTabLayout = Utils.findRequiredViewAsType(source, R.id.recycler_tab_layout, "field 'recyclerTabLayout'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A cleared target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.searchLayout = null;
    target.tvPublish = null;
    target.ivSearch = null;
    target.tvCarousel = null;
    target.tabLayout = null;
    target.ivTabOption = null;
    target.recyclerTabLayout = null;
    target.swipeRefreshLayout = null;
    target.scrollView = null;
    target.recyclerView = null;
  }
}
