/*
 * Wires the views of the fragment's "mine" layout into the fields of MineFragment and routes their
 * clicks back to it, then undoes all of that on unbind. The constructor looks up each view by
 * resource id under the given source view, checks its type and stores it in the matching target
 * field. Clickable views also get a debouncing click listener that forwards to either
 * target.onClick or target.onViewClicked. Those clickable views are kept in this object's own
 * fields, because unbind needs them to detach the listeners after the target's fields have been
 * cleared. A binding is used once: construct it after the layout exists, and call unbind exactly
 * once.
 */
package com.dalridex.flash.core.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalridex.flash.R;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.flash.view.TitleBar;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null as the marker that the
   * bindings were already cleared.
   */
  private MineFragment target;

  /**
   * Only views that received a click listener are kept here, so unbind can remove each listener
   * without going through the target, whose fields it has already nulled by then.
   */
  private View tvLoginView;
  private View rivHeadPortraitView;
  private View ivRightView;
  private View llPraiseNumView;
  private View llCommentNumView;
  private View llBrowseNumView;
  private View llHistoryNumView;
  private View llMyCollectionView;
  private View llMyCommentView;
  private View llMyLikeView;
  private View llBrowsingHistoryView;
  private View rlMyAttentionView;
  private View rlWalletView;
  private View rlMessageNotificationView;
  private View rlUserFeedbackView;
  private View rlSetView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused scratch variable holding the raw view for whichever clickable field is currently
    // being bound.
    View view;
    target.mineTitleBar = Utils.findRequiredViewAsType(source, R.id.mine_title_bar, "field 'mineTitleBar'", TitleBar.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    // Lookup and cast are separate steps here, unlike the plain fields, because the same uncast
    // View is both assigned to the target and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs, so the handler sees
    // one call per tap and gets the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlAllHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rl_all_head_portrait, "field 'rlAllHeadPortrait'", RelativeLayout.class);
    target.rlHeadPortrait = Utils.findRequiredViewAsType(source, R.id.rl_head_portrait, "field 'rlHeadPortrait'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.riv_head_portrait, "field 'rivHeadPortrait' and method 'onClick'");
    target.rivHeadPortrait = Utils.castView(view, R.id.riv_head_portrait, "field 'rivHeadPortrait'", RoundImageView.class);
    rivHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The ivRight view and the four count rows below are routed to onViewClicked instead of
    // onClick, so onViewClicked must tell these five views apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this container and the count text views are bound without a
    // listener and so have no saved view field.
    target.llAllNum = Utils.findRequiredViewAsType(source, R.id.ll_all_num, "field 'llAllNum'", LinearLayout.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise_num, "field 'llPraiseNum' and method 'onViewClicked'");
    target.llPraiseNum = Utils.castView(view, R.id.ll_praise_num, "field 'llPraiseNum'", LinearLayout.class);
    llPraiseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_num, "field 'llCommentNum' and method 'onViewClicked'");
    target.llCommentNum = Utils.castView(view, R.id.ll_comment_num, "field 'llCommentNum'", LinearLayout.class);
    llCommentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'tvBrowseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_browse_num, "field 'llBrowseNum' and method 'onViewClicked'");
    target.llBrowseNum = Utils.castView(view, R.id.ll_browse_num, "field 'llBrowseNum'", LinearLayout.class);
    llBrowseNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHistoryNum = Utils.findRequiredViewAsType(source, R.id.tv_history_num, "field 'tvHistoryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history_num, "field 'llHistoryNum' and method 'onViewClicked'");
    target.llHistoryNum = Utils.castView(view, R.id.ll_history_num, "field 'llHistoryNum'", LinearLayout.class);
    llHistoryNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These list rows, the login text, the head portrait and the relative-layout rows further down
    // all share onClick, which must branch on the clicked view's id to decide what to do.
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "field 'llMyCollection' and method 'onClick'");
    target.llMyCollection = Utils.castView(view, R.id.ll_my_collection, "field 'llMyCollection'", LinearLayout.class);
    llMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_comment, "field 'llMyComment' and method 'onClick'");
    target.llMyComment = Utils.castView(view, R.id.ll_my_comment, "field 'llMyComment'", LinearLayout.class);
    llMyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_like, "field 'llMyLike' and method 'onClick'");
    target.llMyLike = Utils.castView(view, R.id.ll_my_like, "field 'llMyLike'", LinearLayout.class);
    llMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_browsing_history, "field 'llBrowsingHistory' and method 'onClick'");
    target.llBrowsingHistory = Utils.castView(view, R.id.ll_browsing_history, "field 'llBrowsingHistory'", LinearLayout.class);
    llBrowsingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as above for each remaining row: a plain lookup for the label text, then a
    // lookup with an onClick listener for the row itself.
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.tvMyAttention = Utils.findRequiredViewAsType(source, R.id.tv_my_attention, "field 'tvMyAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_attention, "field 'rlMyAttention' and method 'onClick'");
    target.rlMyAttention = Utils.castView(view, R.id.rl_my_attention, "field 'rlMyAttention'", RelativeLayout.class);
    rlMyAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onClick'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMessageNotification = Utils.findRequiredViewAsType(source, R.id.tv_message_notification, "field 'tvMessageNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_notification, "field 'rlMessageNotification' and method 'onClick'");
    target.rlMessageNotification = Utils.castView(view, R.id.rl_message_notification, "field 'rlMessageNotification'", RelativeLayout.class);
    rlMessageNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserFeedback = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback, "field 'tvUserFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_feedback, "field 'rlUserFeedback' and method 'onClick'");
    target.rlUserFeedback = Utils.castView(view, R.id.rl_user_feedback, "field 'rlUserFeedback'", RelativeLayout.class);
    rlUserFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onClick'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super, since only this method clears the fields and
   * detaches the listeners set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of silently running the clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so even if a later step throws, a repeat call
    // is still rejected.
    this.target = null;

    // Nulling every field set by the constructor stops the fragment from keeping views reachable
    // after its layout is gone.
    target.mineTitleBar = null;
    target.rlLogin = null;
    target.tvLogin = null;
    target.rlAllHeadPortrait = null;
    target.rlHeadPortrait = null;
    target.rivHeadPortrait = null;
    target.tvNickname = null;
    target.ivRight = null;
    target.llAllNum = null;
    target.tvPraiseNum = null;
    target.llPraiseNum = null;
    target.tvCommentNum = null;
    target.llCommentNum = null;
    target.tvBrowseNum = null;
    target.llBrowseNum = null;
    target.tvHistoryNum = null;
    target.llHistoryNum = null;
    target.llMyCollection = null;
    target.llMyComment = null;
    target.llMyLike = null;
    target.llBrowsingHistory = null;
    target.llLabel = null;
    target.tvMyAttention = null;
    target.rlMyAttention = null;
    target.tvWallet = null;
    target.rlWallet = null;
    target.tvMessageNotification = null;
    target.rlMessageNotification = null;
    target.tvUserFeedback = null;
    target.rlUserFeedback = null;
    target.tvSet = null;
    target.rlSet = null;

    // Each anonymous listener captures the fragment, so leaving it on a view would keep the
    // fragment reachable from that view; every listener is removed and then its saved view
    // reference is dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    rivHeadPortraitView.setOnClickListener(null);
    rivHeadPortraitView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llPraiseNumView.setOnClickListener(null);
    llPraiseNumView = null;
    llCommentNumView.setOnClickListener(null);
    llCommentNumView = null;
    llBrowseNumView.setOnClickListener(null);
    llBrowseNumView = null;
    llHistoryNumView.setOnClickListener(null);
    llHistoryNumView = null;
    llMyCollectionView.setOnClickListener(null);
    llMyCollectionView = null;
    llMyCommentView.setOnClickListener(null);
    llMyCommentView = null;
    llMyLikeView.setOnClickListener(null);
    llMyLikeView = null;
    llBrowsingHistoryView.setOnClickListener(null);
    llBrowsingHistoryView = null;
    rlMyAttentionView.setOnClickListener(null);
    rlMyAttentionView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlMessageNotificationView.setOnClickListener(null);
    rlMessageNotificationView = null;
    rlUserFeedbackView.setOnClickListener(null);
    rlUserFeedbackView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
  }
}
