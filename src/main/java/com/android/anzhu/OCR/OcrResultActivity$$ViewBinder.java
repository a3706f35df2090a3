/*
 * Binds the result screen's text field, scroll container and title bar by id into the target's
 * fields, failing if any of them is missing from the layout; unbind nulls the same three fields,
 * and no click listeners are attached.
 */
package com.android.anzhu.OCR;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class OcrResultActivity$$ViewBinder<T extends OcrResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdResultAnZhu, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.IdResultAnZhu, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.IdResultLayoutAnZhu, "field 'mIdResultLayout'");
    target.mIdResultLayout = finder.castView(view, R.id.IdResultLayoutAnZhu, "field 'mIdResultLayout'");
    view = finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mIdResult = null;
    target.mIdResultLayout = null;
    target.mIdTitleBar = null;
  }
}
