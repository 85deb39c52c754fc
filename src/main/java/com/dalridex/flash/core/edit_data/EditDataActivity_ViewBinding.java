/*
 * Connects EditDataActivity's annotated fields to views looked up under a source view, and routes
 * clicks on the six profile rows to the activity's onClick. The constructor must run before the
 * activity touches those fields. unbind reverses the work by nulling every field and detaching
 * every row listener, and it may be called only once.
 */
package com.dalridex.flash.core.edit_data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalridex.flash.R;
import com.dalridex.flash.view.RoundImageView;
import com.dalridex.flash.view.TitleBar;

public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private EditDataActivity target;

  /**
   * Rows that received click listeners are kept so that unbind can detach those listeners.
   */
  private View headPortraitView;
  private View usernameView;
  private View signatureView;
  private View genderView;
  private View birthdayView;
  private View districtView;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.articleEditDataTitleBar = Utils.findRequiredViewAsType(source, R.id.article_edit_data_title_bar, "field 'articleEditDataTitleBar'", TitleBar.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", RoundImageView.class);
    // Each clickable row is looked up once, then cast to RelativeLayout for the field, and the
    // same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_head_portrait, "field 'rlHeadPortrait' and method 'onClick'");
    target.rlHeadPortrait = Utils.castView(view, R.id.rl_head_portrait, "field 'rlHeadPortrait'", RelativeLayout.class);
    headPortraitView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view, whose id chooses the branch in the activity's switch.
        target.onClick(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_username, "field 'rlUsername' and method 'onClick'");
    target.rlUsername = Utils.castView(view, R.id.rl_username, "field 'rlUsername'", RelativeLayout.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPersonalizedSignature = Utils.findRequiredViewAsType(source, R.id.tv_personalized_signature, "field 'tvPersonalizedSignature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_personalized_signature, "field 'rlPersonalizedSignature' and method 'onClick'");
    target.rlPersonalizedSignature = Utils.castView(view, R.id.rl_personalized_signature, "field 'rlPersonalizedSignature'", RelativeLayout.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onClick'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onClick'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_district, "field 'rlDistrict' and method 'onClick'");
    target.rlDistrict = Utils.castView(view, R.id.rl_district, "field 'rlDistrict'", RelativeLayout.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the bound views.
    target.articleEditDataTitleBar = null;
    target.ivHeadPortrait = null;
    target.rlHeadPortrait = null;
    target.tvUsername = null;
    target.rlUsername = null;
    target.tvPersonalizedSignature = null;
    target.rlPersonalizedSignature = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvBirthday = null;
    target.rlBirthday = null;
    target.tvDistrict = null;
    target.rlDistrict = null;

    // Listeners are removed from the stored row views so those views no longer hold a reference to
    // the activity.
    headPortraitView.setOnClickListener(null);
    headPortraitView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    districtView.setOnClickListener(null);
    districtView = null;
  }
}
