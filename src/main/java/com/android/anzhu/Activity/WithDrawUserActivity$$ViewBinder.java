/*
 * Connects WithDrawUserActivity's layout views to its fields and its submit button to its click
 * handler, in the form of a ButterKnife view binder. bind looks up each required view in source by
 * id, casts it to the field's type and stores it on target. The last lookup is used only to attach
 * a debounced listener that forwards clicks to onViewClicked. unbind clears the same six fields
 * again but leaves the click listener on the button.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class WithDrawUserActivity$$ViewBinder<T extends WithDrawUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method that needs the id, so a missing view fails
    // with a message pointing at that member.
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdRemain = (RelativeLayout) finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = (CustomTitleBar) finder.castView(view, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdAccountAnZhu, "field 'account'");
    target.account = (TextView) finder.castView(view, R.id.IdAccountAnZhu, "field 'account'");
    view = finder.findRequiredView(source, R.id.IdAccountMsgAnZhu, "field 'account_msg'");
    target.account_msg = (EditText) finder.castView(view, R.id.IdAccountMsgAnZhu, "field 'account_msg'");
    view = finder.findRequiredView(source, R.id.IdRealNameAnZhu, "field 'real_name'");
    target.real_name = (LinearLayout) finder.castView(view, R.id.IdRealNameAnZhu, "field 'real_name'");
    view = finder.findRequiredView(source, R.id.IdRealnameMsgAnZhu, "field 'realname_msg'");
    target.realname_msg = (EditText) finder.castView(view, R.id.IdRealnameMsgAnZhu, "field 'realname_msg'");
    view = finder.findRequiredView(source, R.id.IdSubmitFeedbackAnZhu, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that come right after one it has just handled, so a
    // quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.account = null;
    target.account_msg = null;
    target.real_name = null;
    target.realname_msg = null;
  }
}
