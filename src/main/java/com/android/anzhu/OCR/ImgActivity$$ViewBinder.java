/*
 * Connects ImgActivity's annotated fields and click handler to the views of its layout. bind looks
 * up six views by id in source and casts each to its field's type. It gives the rotate, crop and
 * OCR buttons one click listener each, and every listener forwards to onViewClicked; unbind clears
 * the same six fields. bind has to run after the layout is set, because every lookup is required.
 */
package com.android.anzhu.OCR;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.bm.library.PhotoView;

public class ImgActivity$$ViewBinder<T extends ImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.id_cut, "field 'mIdCut' and method 'onViewClicked'");
    target.mIdCut = finder.castView(view, R.id.id_cut, "field 'mIdCut'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_img, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.id_img, "field 'mIdImg'");
    view = finder.findRequiredView(source, R.id.id_layout01, "field 'mIdLayout01'");
    target.mIdLayout01 = finder.castView(view, R.id.id_layout01, "field 'mIdLayout01'");
    view = finder.findRequiredView(source, R.id.id_ocr, "field 'mIdOcr' and method 'onViewClicked'");
    target.mIdOcr = finder.castView(view, R.id.id_ocr, "field 'mIdOcr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_rotate, "field 'mIdRotate' and method 'onViewClicked'");
    target.mIdRotate = finder.castView(view, R.id.id_rotate, "field 'mIdRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
  }

  /**
   * Nulling the fields leaves the activity holding no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIdCut = null;
    target.mIdImg = null;
    target.mIdLayout01 = null;
    target.mIdOcr = null;
    target.mIdRotate = null;
    target.mIdTitleBar = null;
  }
}
