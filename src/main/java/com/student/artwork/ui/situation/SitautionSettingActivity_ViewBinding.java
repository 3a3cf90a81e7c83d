/*
 * Connects a SitautionSettingActivity to its layout: each required view is found by id, cast to
 * its field's type and stored on the activity. Fourteen views also get a click listener that
 * forwards to the activity's single onViewClicked method. Those fourteen views are kept in this
 * binder's own fields as well, because unbind needs them to remove the listeners after clearing
 * the activity's fields, and tv_manager_dynamic has no activity field at all. The constructor must
 * run after the activity's layout is set. unbind may run only once; it clears every view field
 * that was assigned, drops the listeners and then refuses any further call.
 */
package com.student.artwork.ui.situation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.student.artwork.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

/**
 * Holds one bound activity and its clickable views from construction until unbind.
 */
public class SitautionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binder's lifetime and nulled by unbind, which uses null to detect a second call.
   */
  private SitautionSettingActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for every View field
   * below.
   */
  private View llGroupMemberView;

  private View llInviteView;

  private View llSituationNameView;

  private View llGroupNikenameView;

  private View llQrCodeView;

  private View llGroupManagerView;

  private View tvBottomView;

  private View llTitleView;

  private View tvAllDynamicView;

  private View tvLookSpaceView;

  private View rlGroupNoticeView;

  private View tvTopView;

  private View tvDisturbView;

  private View tvManagerDynamicView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the content view must already be set, or the required lookups fail.
   */
  public SitautionSettingActivity_ViewBinding(SitautionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent from
   * source or the view has the wrong class, so a missing or renamed layout id fails binding at
   * once instead of leaving a null field.
   */
  public SitautionSettingActivity_ViewBinding(SitautionSettingActivity target, View source) {
    this.target = target;

    target.tvSituationName = Utils.findRequiredViewAsType(source, R.id.tv_situation_name, "field 'tvSituationName'", TextView.class);
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_number, "field 'tvMemberNumber'", TextView.class);
    // The local view is reused for every clickable id: found once, cast into the activity field,
    // stored here for unbind, then given its listener.
    View view = Utils.findRequiredView(source, R.id.ll_group_member, "field 'llGroupMember' and method 'onViewClicked'");
    target.llGroupMember = Utils.castView(view, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    llGroupMemberView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the cases apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener get no binder field, since unbind only has to null them on
    // the activity.
    target.recyclerViewMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recyclerViewMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_situation_name, "field 'llSituationName' and method 'onViewClicked'");
    target.llSituationName = Utils.castView(view, R.id.ll_situation_name, "field 'llSituationName'", LinearLayout.class);
    llSituationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNikename = Utils.findRequiredViewAsType(source, R.id.tv_group_nikename, "field 'tvGroupNikename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_nikename, "field 'llGroupNikename' and method 'onViewClicked'");
    target.llGroupNikename = Utils.castView(view, R.id.ll_group_nikename, "field 'llGroupNikename'", LinearLayout.class);
    llGroupNikenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tv_group_id, "field 'tvGroupId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onViewClicked'");
    target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    llQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewManager = Utils.findRequiredViewAsType(source, R.id.recycler_view_manager, "field 'recyclerViewManager'", RecyclerView.class);
    target.tvManagerCount = Utils.findRequiredViewAsType(source, R.id.tv_manager_count, "field 'tvManagerCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_manager, "field 'llGroupManager' and method 'onViewClicked'");
    target.llGroupManager = Utils.castView(view, R.id.ll_group_manager, "field 'llGroupManager'", RelativeLayout.class);
    llGroupManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five switches are only found and cast here; no listener is attached to them in this
    // binder.
    target.sAllDynamic = Utils.findRequiredViewAsType(source, R.id.s_all_dynamic, "field 'sAllDynamic'", Switch.class);
    target.sManagerDynamic = Utils.findRequiredViewAsType(source, R.id.s_manager_dynamic, "field 'sManagerDynamic'", Switch.class);
    target.sLookSpace = Utils.findRequiredViewAsType(source, R.id.s_look_space, "field 'sLookSpace'", Switch.class);
    target.sTop = Utils.findRequiredViewAsType(source, R.id.s_top, "field 'sTop'", Switch.class);
    target.sDisturb = Utils.findRequiredViewAsType(source, R.id.s_disturb, "field 'sDisturb'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onViewClicked'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast must match the element class used in the layout, or binding throws.
    target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    // The id ll_img fills the field llTitle; renaming either side means updating this mapping and
    // the matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_img, "field 'llTitle' and method 'onViewClicked'");
    target.llTitle = Utils.castView(view, R.id.ll_img, "field 'llTitle'", LinearLayout.class);
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_dynamic, "field 'tvAllDynamic' and method 'onViewClicked'");
    target.tvAllDynamic = Utils.castView(view, R.id.tv_all_dynamic, "field 'tvAllDynamic'", TextView.class);
    tvAllDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llPortion = Utils.findRequiredViewAsType(source, R.id.ll_portion, "field 'llPortion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_space, "field 'tvLookSpace' and method 'onViewClicked'");
    target.tvLookSpace = Utils.castView(view, R.id.tv_look_space, "field 'tvLookSpace'", TextView.class);
    tvLookSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_describe fills the field tvDes.
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDes'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tv_group_notice, "field 'tvGroupNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group_notice, "field 'rlGroupNotice' and method 'onViewClicked'");
    target.rlGroupNotice = Utils.castView(view, R.id.rl_group_notice, "field 'rlGroupNotice'", RelativeLayout.class);
    rlGroupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disturb, "field 'tvDisturb' and method 'onViewClicked'");
    target.tvDisturb = Utils.castView(view, R.id.tv_disturb, "field 'tvDisturb'", TextView.class);
    tvDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llManagerLayout = Utils.findRequiredViewAsType(source, R.id.ll_manager_layout, "field 'llManagerLayout'", LinearLayout.class);
    // tv_manager_dynamic gets only a click listener and no activity field, so unbind only detaches
    // it.
    view = Utils.findRequiredView(source, R.id.tv_manager_dynamic, "method 'onViewClicked'");
    tvManagerDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor; after it returns, the activity's bound view fields are null and this
   * binder holds no views.
   */
  @Override
  public void unbind() {
    SitautionSettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binder stops referencing the activity even
    // though the local copy is still used below.
    this.target = null;

    // Every activity field assigned by the constructor is nulled here, 35 in all; a newly bound
    // field needs a matching line.
    target.tvSituationName = null;
    target.tvMemberNumber = null;
    target.llGroupMember = null;
    target.recyclerViewMember = null;
    target.llInvite = null;
    target.llSituationName = null;
    target.tvGroupNikename = null;
    target.llGroupNikename = null;
    target.tvGroupId = null;
    target.llQrCode = null;
    target.recyclerViewManager = null;
    target.tvManagerCount = null;
    target.llGroupManager = null;
    target.sAllDynamic = null;
    target.sManagerDynamic = null;
    target.sLookSpace = null;
    target.sTop = null;
    target.sDisturb = null;
    target.tvBottom = null;
    target.cvImg = null;
    target.tvName = null;
    target.tvGroupName = null;
    target.llTitle = null;
    target.tvAllDynamic = null;
    target.llAll = null;
    target.llPortion = null;
    target.tvLookSpace = null;
    target.tvDes = null;
    target.llLook = null;
    target.tvNotice = null;
    target.tvGroupNotice = null;
    target.rlGroupNotice = null;
    target.tvTop = null;
    target.tvDisturb = null;
    target.llManagerLayout = null;

    // The listeners capture target, so each is removed from its view before the reference is
    // dropped; the views are non-null here because the constructor either set all fourteen or
    // threw.
    llGroupMemberView.setOnClickListener(null);
    llGroupMemberView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llSituationNameView.setOnClickListener(null);
    llSituationNameView = null;
    llGroupNikenameView.setOnClickListener(null);
    llGroupNikenameView = null;
    llQrCodeView.setOnClickListener(null);
    llQrCodeView = null;
    llGroupManagerView.setOnClickListener(null);
    llGroupManagerView = null;
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    tvAllDynamicView.setOnClickListener(null);
    tvAllDynamicView = null;
    tvLookSpaceView.setOnClickListener(null);
    tvLookSpaceView = null;
    rlGroupNoticeView.setOnClickListener(null);
    rlGroupNoticeView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvDisturbView.setOnClickListener(null);
    tvDisturbView = null;
    // Last of the fourteen: the listener-only view is detached like the rest.
    tvManagerDynamicView.setOnClickListener(null);
    tvManagerDynamicView = null;
  }
}
