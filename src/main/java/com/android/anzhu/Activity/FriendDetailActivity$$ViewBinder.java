/*
 * Wires FriendDetailActivity's annotated view fields and its click handler to the inflated layout
 * at bind time, and clears those fields again at unbind. bind looks up each view id in the source,
 * casts it to the field's declared type and stores it on the target. Nine of the views also get a
 * debouncing click listener that forwards to the target's single onViewClicked method. unbind only
 * clears fields, so it assumes bind ran first, and the listeners stay on the views. The string
 * passed with each lookup only labels the field or method in the error raised when the id is
 * missing or the cast fails.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T may be FriendDetailActivity or a subclass, so the package-private fields and onViewClicked are
 * reached directly, with no reflection.
 */
public class FriendDetailActivity$$ViewBinder<T extends FriendDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks one of the ids, findRequiredView throws and
   * binding stops partway, leaving the later fields unset. The local view variable is reused, so
   * each setOnClickListener must follow the lookup it belongs to and come before the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the found view as the field's type, CustomTitleBar here; a view of another
    // type makes it fail with the same label.
    view = finder.findRequiredView(source, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdImgUserLogoAnZhu, "field 'IdImgUserLogoAnZhu'");
    target.IdImgUserLogoAnZhu = finder.castView(view, R.id.IdImgUserLogoAnZhu, "field 'IdImgUserLogoAnZhu'");
    view = finder.findRequiredView(source, R.id.IdFriendName, "field 'IdFriendName'");
    target.IdFriendName = finder.castView(view, R.id.IdFriendName, "field 'IdFriendName'");
    view = finder.findRequiredView(source, R.id.IdFriendUUid, "field 'IdFriendUUid'");
    target.IdFriendUUid = finder.castView(view, R.id.IdFriendUUid, "field 'IdFriendUUid'");
    // This id is both a field and a click target, hence the combined label; the field cast and the
    // listener use the same found view.
    view = finder.findRequiredView(source, R.id.IdCopyUUid, "field 'IdCopyUUid' and method 'onViewClicked'");
    target.IdCopyUUid = finder.castView(view, R.id.IdCopyUUid, "field 'IdCopyUUid'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its re-enable step
    // has run on the main thread, across every such listener. A fast double tap, or taps on two
    // bound views in quick succession, therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAddFriendTimeKey, "field 'IdAddFriendTimeKey'");
    target.IdAddFriendTimeKey = finder.castView(view, R.id.IdAddFriendTimeKey, "field 'IdAddFriendTimeKey'");
    view = finder.findRequiredView(source, R.id.IdAddFriendTime, "field 'IdAddFriendTime'");
    target.IdAddFriendTime = finder.castView(view, R.id.IdAddFriendTime, "field 'IdAddFriendTime'");
    view = finder.findRequiredView(source, R.id.IdAddFriendContent, "field 'IdAddFriendContent'");
    target.IdAddFriendContent = finder.castView(view, R.id.IdAddFriendContent, "field 'IdAddFriendContent'");
    view = finder.findRequiredView(source, R.id.IdAddFriendContentLinearLayout, "field 'IdAddFriendContentLinearLayout'");
    target.IdAddFriendContentLinearLayout = finder.castView(view, R.id.IdAddFriendContentLinearLayout, "field 'IdAddFriendContentLinearLayout'");
    view = finder.findRequiredView(source, R.id.IdAgreementLinearLayout, "field 'IdAgreementLinearLayout'");
    target.IdAgreementLinearLayout = finder.castView(view, R.id.IdAgreementLinearLayout, "field 'IdAgreementLinearLayout'");
    view = finder.findRequiredView(source, R.id.IdStatusLinearLayout, "field 'IdStatusLinearLayout'");
    target.IdStatusLinearLayout = finder.castView(view, R.id.IdStatusLinearLayout, "field 'IdStatusLinearLayout'");
    view = finder.findRequiredView(source, R.id.IdStatusWait, "field 'IdStatusWait'");
    target.IdStatusWait = finder.castView(view, R.id.IdStatusWait, "field 'IdStatusWait'");
    view = finder.findRequiredView(source, R.id.IdStatusDone, "field 'IdStatusDone'");
    target.IdStatusDone = finder.castView(view, R.id.IdStatusDone, "field 'IdStatusDone'");
    view = finder.findRequiredView(source, R.id.IdStatusOut, "field 'IdStatusOut'");
    target.IdStatusOut = finder.castView(view, R.id.IdStatusOut, "field 'IdStatusOut'");
    // The four permission checkboxes share the handler with the copy and submit views. CheckBox
    // toggles its checked state before the click listener runs, so onViewClicked sees the new
    // state.
    view = finder.findRequiredView(source, R.id.IdOtherStartPluginPermission, "field 'IdOtherStartPluginPermission' and method 'onViewClicked'");
    target.IdOtherStartPluginPermission = finder.castView(view, R.id.IdOtherStartPluginPermission, "field 'IdOtherStartPluginPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdOtherScreenPermission, "field 'IdOtherScreenPermission' and method 'onViewClicked'");
    target.IdOtherScreenPermission = finder.castView(view, R.id.IdOtherScreenPermission, "field 'IdOtherScreenPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdMyStartPluginPermission, "field 'IdMyStartPluginPermission' and method 'onViewClicked'");
    target.IdMyStartPluginPermission = finder.castView(view, R.id.IdMyStartPluginPermission, "field 'IdMyStartPluginPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdMyScreenPermission, "field 'IdMyScreenPermission' and method 'onViewClicked'");
    target.IdMyScreenPermission = finder.castView(view, R.id.IdMyScreenPermission, "field 'IdMyScreenPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdPermissionSubmit, "field 'IdPermissionSubmit' and method 'onViewClicked'");
    target.IdPermissionSubmit = finder.castView(view, R.id.IdPermissionSubmit, "field 'IdPermissionSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdPermissionSubmitLinearLayout, "field 'IdPermissionSubmitLinearLayout'");
    target.IdPermissionSubmitLinearLayout = finder.castView(view, R.id.IdPermissionSubmitLinearLayout, "field 'IdPermissionSubmitLinearLayout'");
    view = finder.findRequiredView(source, R.id.IdFriendApplyLogContentLinearLayout, "field 'IdFriendApplyLogContentLinearLayout'");
    target.IdFriendApplyLogContentLinearLayout = finder.castView(view, R.id.IdFriendApplyLogContentLinearLayout, "field 'IdFriendApplyLogContentLinearLayout'");
    view = finder.findRequiredView(source, R.id.IdFriendApplyLogContent, "field 'IdFriendApplyLogContent'");
    target.IdFriendApplyLogContent = finder.castView(view, R.id.IdFriendApplyLogContent, "field 'IdFriendApplyLogContent'");
    view = finder.findRequiredView(source, R.id.IdFriendApplyLogContentKey, "field 'IdFriendApplyLogContentKey'");
    target.IdFriendApplyLogContentKey = finder.castView(view, R.id.IdFriendApplyLogContentKey, "field 'IdFriendApplyLogContentKey'");
    view = finder.findRequiredView(source, R.id.IdAgreement, "field 'IdAgreement'");
    target.IdAgreement = finder.castView(view, R.id.IdAgreement, "field 'IdAgreement'");
    // The three help views are bound only for clicks and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.IdFriendToMyOpenPermissionHelp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdMyToFriendOpenPermissionHelp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userInfoHelp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the 24 fields bound above back to null so the target no longer holds those views;
   * the click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.IdImgUserLogoAnZhu = null;
    target.IdFriendName = null;
    target.IdFriendUUid = null;
    target.IdCopyUUid = null;
    target.IdAddFriendTimeKey = null;
    target.IdAddFriendTime = null;
    target.IdAddFriendContent = null;
    target.IdAddFriendContentLinearLayout = null;
    target.IdAgreementLinearLayout = null;
    target.IdStatusLinearLayout = null;
    target.IdStatusWait = null;
    target.IdStatusDone = null;
    target.IdStatusOut = null;
    target.IdOtherStartPluginPermission = null;
    target.IdOtherScreenPermission = null;
    target.IdMyStartPluginPermission = null;
    target.IdMyScreenPermission = null;
    target.IdPermissionSubmit = null;
    target.IdPermissionSubmitLinearLayout = null;
    target.IdFriendApplyLogContentLinearLayout = null;
    target.IdFriendApplyLogContent = null;
    target.IdFriendApplyLogContentKey = null;
    target.IdAgreement = null;
  }
}
