/*
 * Connects MySiteActivity's view fields to the views that carry the matching resource ids, and
 * sends taps on four of those views to the activity's onViewClicked. bind looks up each required
 * view in the source, casts it to the field's type and stores it on the target. Where a method is
 * also bound, bind attaches a click listener. unbind later sets the same fields back to null so
 * the activity stops referencing its views.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

public class MySiteActivity$$ViewBinder<T extends MySiteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with an error naming the field
    // described in its string argument when the layout lacks the id, so a renamed or removed view
    // breaks binding at once rather than leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    // castView converts the found view to the declared field type. If the layout's view has an
    // incompatible class, this fails here with the same field description in the message.
    target.mIdGridview = finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack'");
    // The debouncing listener collapses rapid repeated taps into a single call, so one quick
    // double tap cannot open two dialogs or start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener forwards the tapped view itself, so onViewClicked has to tell the four
        // sources apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdLeftTextAnZhu, "field 'LeftText'");
    target.LeftText = finder.castView(view, R.id.IdLeftTextAnZhu, "field 'LeftText'");
    view = finder.findRequiredView(source, R.id.IdRightTextAnZhu, "field 'RightText'");
    target.RightText = finder.castView(view, R.id.IdRightTextAnZhu, "field 'RightText'");
    view = finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    view = finder.findRequiredView(source, R.id.IdSeekbAnZhu, "field 'SeekB'");
    target.SeekB = finder.castView(view, R.id.IdSeekbAnZhu, "field 'SeekB'");
    view = finder.findRequiredView(source, R.id.IdSfImgAnZhu, "field 'SfImg'");
    target.SfImg = finder.castView(view, R.id.IdSfImgAnZhu, "field 'SfImg'");
    view = finder.findRequiredView(source, R.id.IdSfUsernameAnZhu, "field 'SfUsername'");
    target.SfUsername = finder.castView(view, R.id.IdSfUsernameAnZhu, "field 'SfUsername'");
    view = finder.findRequiredView(source, R.id.IdSfUuidAnZhu, "field 'SfUuid'");
    target.SfUuid = finder.castView(view, R.id.IdSfUuidAnZhu, "field 'SfUuid'");
    view = finder.findRequiredView(source, R.id.IdHImgAnZhu, "field 'HImg'");
    target.HImg = finder.castView(view, R.id.IdHImgAnZhu, "field 'HImg'");
    view = finder.findRequiredView(source, R.id.IdUsernameAnZhu, "field 'Username'");
    target.Username = finder.castView(view, R.id.IdUsernameAnZhu, "field 'Username'");
    view = finder.findRequiredView(source, R.id.IdInvitationNumAnZhu, "field 'InvitationNum'");
    target.InvitationNum = finder.castView(view, R.id.IdInvitationNumAnZhu, "field 'InvitationNum'");
    view = finder.findRequiredView(source, R.id.IdTotalProfitAnZhu, "field 'TotalProfit'");
    target.TotalProfit = finder.castView(view, R.id.IdTotalProfitAnZhu, "field 'TotalProfit'");
    view = finder.findRequiredView(source, R.id.IdBindOuttimeAnZhu, "field 'BindOuttime'");
    target.BindOuttime = finder.castView(view, R.id.IdBindOuttimeAnZhu, "field 'BindOuttime'");
    view = finder.findRequiredView(source, R.id.IdSfBindAnZhu, "field 'SfBind'");
    target.SfBind = finder.castView(view, R.id.IdSfBindAnZhu, "field 'SfBind'");
    view = finder.findRequiredView(source, R.id.IdSfBindNoAnZhu, "field 'SfBindNO' and method 'onViewClicked'");
    target.SfBindNO = finder.castView(view, R.id.IdSfBindNoAnZhu, "field 'SfBindNO'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu' and method 'onViewClicked'");
    target.mIdSearchOkAnZhu = finder.castView(view, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view only needs a click handler and has no field on the activity, so it is looked up
    // and given a listener but nothing is assigned.
    view = finder.findRequiredView(source, R.id.IdSfUuidCopyAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here. The click listeners attached in bind stay on
    // their views.
    target.mIdGridview = null;
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.mIdSearchBack = null;
    target.LeftText = null;
    target.RightText = null;
    target.mIdSearchEdit = null;
    target.mIdSearchLayout = null;
    target.SeekB = null;
    target.SfImg = null;
    target.SfUsername = null;
    target.SfUuid = null;
    target.HImg = null;
    target.Username = null;
    target.InvitationNum = null;
    target.TotalProfit = null;
    target.BindOuttime = null;
    target.SfBind = null;
    target.SfBindNO = null;
    target.mIdEmpty = null;
    target.mIdSearchOkAnZhu = null;
  }
}
