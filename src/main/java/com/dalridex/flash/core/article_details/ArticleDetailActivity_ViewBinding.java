/*
 * Connects ArticleDetailActivity's annotated view fields to the inflated layout: the constructor
 * looks up each id in a source view, the window's decor view by default, and assigns it to the
 * matching package-visible field. unbind later sets those fields back to null and may run only
 * once.
 */
package com.dalridex.flash.core.article_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalridex.flash.R;
import com.dalridex.flash.view.BottomCommentBar;
import com.dalridex.flash.view.CustomScrollView;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.flash.view.TitleBar;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks bindings as already cleared.
   */
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view is the default source, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the described field when the id is
    // missing or the view has another type.
    target.articleDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.article_detail_title_bar, "field 'articleDetailTitleBar'", TitleBar.class);
    target.articleDetailBottomCommentBar = Utils.findRequiredViewAsType(source, R.id.article_detail_bottom_comment_bar, "field 'articleDetailBottomCommentBar'", BottomCommentBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_detail_title, "field 'tvTitle'", TextView.class);
    target.rivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.riv_head_portrait, "field 'rivHeadPortrait'", RoundImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mImgTvRecyclerView = Utils.findRequiredViewAsType(source, R.id.mImg_Tv_RecyclerView, "field 'mImgTvRecyclerView'", RecyclerView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later unbind sees null and fails.
    this.target = null;

    // Dropping every reference lets the views be released once the activity no longer needs them.
    target.articleDetailTitleBar = null;
    target.articleDetailBottomCommentBar = null;
    target.tvTitle = null;
    target.rivHeadPortrait = null;
    target.tvAttention = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.mImgTvRecyclerView = null;
    target.tvReadNum = null;
    target.scrollView = null;
    target.recyclerView = null;
  }
}
