/*
 * ButterKnife binder that casts R.id.title_bar into LoggingRecordActivity's title_bar field and
 * nulls it in unbind; binding fails at once if the layout lacks that id.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class LoggingRecordActivity$$ViewBinder<T extends LoggingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = finder.castView(view, R.id.title_bar, "field 'title_bar'");
  }

  @Override
  public void unbind(T target) {
    target.title_bar = null;
  }
}
