/*
 * Binds RestoreOpenActivity's title bar for ButterKnife: bind stores the required view in
 * mLmiotTitleBar and fails if the id is missing from the layout, and unbind sets that field back
 * to null.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class RestoreOpenActivity$$ViewBinder<T extends RestoreOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mLmiotTitleBar'");
    target.mLmiotTitleBar = finder.castView(view, R.id.IdYideng168TitleBarAnZhu, "field 'mLmiotTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mLmiotTitleBar = null;
  }
}
