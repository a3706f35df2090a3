/*
 * Wires the image OCR screen's views to its fields. bind looks up each required view in the source
 * by id and casts it into the matching field of the target. It also gives the crop, recognise and
 * rotate buttons a debouncing click listener that forwards to the target's onViewClicked. unbind
 * clears the same six fields, and bind must run before those fields or the click handler are used.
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

public class ImageOcrActivity$$ViewBinder<T extends ImageOcrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every listed
    // view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.IdCutAnZhu, "field 'mIdCut' and method 'onViewClicked'");
    target.mIdCut = finder.castView(view, R.id.IdCutAnZhu, "field 'mIdCut'");
    // The debouncing listener ignores a repeat click delivered before the previous click has
    // finished being handled on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The image and layout views get no listener; only the three button views forward clicks.
    view = finder.findRequiredView(source, R.id.IdImgAnZhu, "field 'mIdImg'");
    target.mIdImg = finder.castView(view, R.id.IdImgAnZhu, "field 'mIdImg'");
    view = finder.findRequiredView(source, R.id.IdLayout01AnZhu, "field 'mIdLayout01'");
    target.mIdLayout01 = finder.castView(view, R.id.IdLayout01AnZhu, "field 'mIdLayout01'");
    view = finder.findRequiredView(source, R.id.IdOcrAnZhu, "field 'mIdOcr' and method 'onViewClicked'");
    target.mIdOcr = finder.castView(view, R.id.IdOcrAnZhu, "field 'mIdOcr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRotateAnZhu, "field 'mIdRotate' and method 'onViewClicked'");
    target.mIdRotate = finder.castView(view, R.id.IdRotateAnZhu, "field 'mIdRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mIdCut = null;
    target.mIdImg = null;
    target.mIdLayout01 = null;
    target.mIdOcr = null;
    target.mIdRotate = null;
    target.mIdTitleBar = null;
  }
}
