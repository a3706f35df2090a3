/*
 * Connects ResultActivity's three annotated fields (the result text box, its scroll container and
 * the title bar) to views in the current layout. bind looks each one up by id, throwing if it is
 * missing, and casts it to the field's type. unbind sets all three back to null, so the activity
 * holds no views.
 */
package com.android.anzhu.OCR;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout'");
    target.mIdResultLayout = finder.castView(view, R.id.id_result_layout, "field 'mIdResultLayout'");
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mIdResult = null;
    target.mIdResultLayout = null;
    target.mIdTitleBar = null;
  }
}
