/*
 * Generated ButterKnife binder that finds the required title-bar view by its id, casts it into
 * ReadFolderActivity's mLmiotTitleBar field, and sets that field back to null in unbind.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class ReadFolderActivity$$ViewBinder<T extends ReadFolderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'");
    target.mLmiotTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mLmiotTitleBar = null;
  }
}
