/*
 * Binds the title bar of BackupOpenActivity: bind looks up the required view by resource id, casts
 * it and stores it in the target's field, and unbind clears that field to null.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

// Generated code from Butter Knife. Do not modify!
public class BackupOpenActivity$$ViewBinder<T extends com.android.anzhu.Activity.BackupOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mLmiotTitleBar'");
    target.mLmiotTitleBar = finder.castView(view, R.id.IdYideng168TitleBarAnZhu, "field 'mLmiotTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mLmiotTitleBar = null;
  }
}
