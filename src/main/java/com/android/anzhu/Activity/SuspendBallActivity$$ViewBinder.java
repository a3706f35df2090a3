/*
 * Wires SuspendBallActivity to its layout. bind looks up each required view in source by resource
 * id, casts it to the type of the matching activity field and stores it there. It also gives
 * fourteen ids a debouncing click listener that forwards to the activity's onViewClicked. Nineteen
 * fields are filled, and two of the fourteen clickable ids (the color swatch and the lock
 * checkbox) are also stored in fields. unbind clears the same nineteen field references and leaves
 * the click listeners on the views.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * The type parameter lets the binder serve SuspendBallActivity or a subclass of it, since every
 * write goes through the target's package-visible fields.
 */
public class SuspendBallActivity$$ViewBinder<T extends SuspendBallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and castView throws if the
   * view's class does not match the field type. In both cases the quoted description names the
   * field or method, so the error points at the binding that failed. The steps run in order, so a
   * failure partway leaves the earlier fields already assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdLongPressClickAnZhu, "field 'mIdLongPressClickAnZhu'");
    target.mIdLongPressClickAnZhu = finder.castView(view, R.id.IdLongPressClickAnZhu, "field 'mIdLongPressClickAnZhu'");
    view = finder.findRequiredView(source, R.id.IdClickBallAnZhu, "field 'mIdClickBallAnZhu'");
    target.mIdClickBallAnZhu = finder.castView(view, R.id.IdClickBallAnZhu, "field 'mIdClickBallAnZhu'");
    // The description names both the field and onViewClicked because this view is stored and also
    // gets a listener. The listener is added to the local view just found, not read back from the
    // field.
    view = finder.findRequiredView(source, R.id.IdColorSelect, "field 'mIdColorSelect' and method 'onViewClicked'");
    target.mIdColorSelect = finder.castView(view, R.id.IdColorSelect, "field 'mIdColorSelect'");
    // DebouncingOnClickListener ignores further clicks on debounced views until a message it posts
    // to the main thread enables them again, so a quick double tap calls onViewClicked once. p0 is
    // the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdLock, "field 'mIdLock' and method 'onViewClicked'");
    target.mIdLock = finder.castView(view, R.id.IdLock, "field 'mIdLock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    target.mIdRecyclerviewAnZhu = finder.castView(view, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRadioRouseAnZhu, "field 'mIdRadioRouseAnZhu'");
    target.mIdRadioRouseAnZhu = finder.castView(view, R.id.IdRadioRouseAnZhu, "field 'mIdRadioRouseAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRadioListPopAnZhu, "field 'mIdRadioListPopAnZhu'");
    target.mIdRadioListPopAnZhu = finder.castView(view, R.id.IdRadioListPopAnZhu, "field 'mIdRadioListPopAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRadioEmbraceAnZhu, "field 'mIdRadioEmbraceAnZhu'");
    target.mIdRadioEmbraceAnZhu = finder.castView(view, R.id.IdRadioEmbraceAnZhu, "field 'mIdRadioEmbraceAnZhu'");
    view = finder.findRequiredView(source, R.id.IdBallSize, "field 'mIdBallSize'");
    target.mIdBallSize = finder.castView(view, R.id.IdBallSize, "field 'mIdBallSize'");
    view = finder.findRequiredView(source, R.id.IdBallDiaphaneity, "field 'mIdBallDiaphaneity'");
    target.mIdBallDiaphaneity = finder.castView(view, R.id.IdBallDiaphaneity, "field 'mIdBallDiaphaneity'");
    view = finder.findRequiredView(source, R.id.IdPopSize, "field 'mIdPopSize'");
    target.mIdPopSize = finder.castView(view, R.id.IdPopSize, "field 'mIdPopSize'");
    view = finder.findRequiredView(source, R.id.IdIsOpenBallAnZhu, "field 'mIdIsOpenBallAnZhu'");
    target.mIdIsOpenBallAnZhu = finder.castView(view, R.id.IdIsOpenBallAnZhu, "field 'mIdIsOpenBallAnZhu'");
    view = finder.findRequiredView(source, R.id.IdAutoImgAnZhu, "field 'mIdAutoImgAnZhu'");
    target.mIdAutoImgAnZhu = finder.castView(view, R.id.IdAutoImgAnZhu, "field 'mIdAutoImgAnZhu'");
    view = finder.findRequiredView(source, R.id.IdDefaultIconAnZhu, "field 'mIdDefaultIconAnZhu'");
    target.mIdDefaultIconAnZhu = finder.castView(view, R.id.IdDefaultIconAnZhu, "field 'mIdDefaultIconAnZhu'");
    view = finder.findRequiredView(source, R.id.IdDefaultIconBig, "field 'mIdDefaultIconBig'");
    target.mIdDefaultIconBig = finder.castView(view, R.id.IdDefaultIconBig, "field 'mIdDefaultIconBig'");
    view = finder.findRequiredView(source, R.id.IdDefaultIconSmall, "field 'mIdDefaultIconSmall'");
    target.mIdDefaultIconSmall = finder.castView(view, R.id.IdDefaultIconSmall, "field 'mIdDefaultIconSmall'");
    view = finder.findRequiredView(source, R.id.IdBtBackAnZhu, "field 'mIdBtBackAnZhu'");
    target.mIdBtBackAnZhu = finder.castView(view, R.id.IdBtBackAnZhu, "field 'mIdBtBackAnZhu'");
    // From here on the ids are bound for clicks only, with no field, so the activity keeps no
    // reference to these views. Each must still exist in the layout, or bind throws.
    view = finder.findRequiredView(source, R.id.suspendBallHelp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdColorSelectIcon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdLockAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdLongPressAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdClickBallAskAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBallStyleAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBallSizeAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBallLucency, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdPopSizeAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBallColor, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSaveAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAddImgAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. Activity code that touches one of these fields after
   * this point gets null.
   */
  @Override public void unbind(T target) {
    target.mIdSfCommonCellRlAnZhu = null;
    target.mIdTitleBar = null;
    target.mIdLongPressClickAnZhu = null;
    target.mIdClickBallAnZhu = null;
    target.mIdColorSelect = null;
    target.mIdLock = null;
    target.mIdRecyclerviewAnZhu = null;
    target.mIdRadioRouseAnZhu = null;
    target.mIdRadioListPopAnZhu = null;
    target.mIdRadioEmbraceAnZhu = null;
    target.mIdBallSize = null;
    target.mIdBallDiaphaneity = null;
    target.mIdPopSize = null;
    target.mIdIsOpenBallAnZhu = null;
    target.mIdAutoImgAnZhu = null;
    target.mIdDefaultIconAnZhu = null;
    target.mIdDefaultIconBig = null;
    target.mIdDefaultIconSmall = null;
    target.mIdBtBackAnZhu = null;
  }
}
