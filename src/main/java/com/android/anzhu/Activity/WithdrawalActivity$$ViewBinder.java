/*
 * Connects WithdrawalActivity's views to its fields and click handler. bind looks up each required
 * view by resource id and casts it into the matching field of the target. It also attaches a
 * debouncing click listener to seven views, and every one of those listeners calls
 * target.onViewClicked. unbind sets the ten view fields back to null.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

public class WithdrawalActivity$$ViewBinder<T extends WithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text only names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.IdMainAnZhu, "field 'mMain'");
    target.mMain = finder.castView(view, R.id.IdMainAnZhu, "field 'mMain'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdProfitGoldNumAnZhu, "field 'ProfitGoldNum'");
    target.ProfitGoldNum = finder.castView(view, R.id.IdProfitGoldNumAnZhu, "field 'ProfitGoldNum'");
    // This view is both a field and a click target, so it is cast into the field and then given a
    // listener.
    view = finder.findRequiredView(source, R.id.IdWithdrawButtonSevenAnZhu, "field 'WithdrawButtonSeven' and method 'onViewClicked'");
    target.WithdrawButtonSeven = finder.castView(view, R.id.IdWithdrawButtonSevenAnZhu, "field 'WithdrawButtonSeven'");
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same handler, and that handler tells the views
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdWithdrawAlipayAnZhu, "field 'WithdrawAlipay' and method 'onViewClicked'");
    target.WithdrawAlipay = finder.castView(view, R.id.IdWithdrawAlipayAnZhu, "field 'WithdrawAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdWithdrawAlipayTextAnZhu, "field 'WithdrawAlipayText' and method 'onViewClicked'");
    target.WithdrawAlipayText = finder.castView(view, R.id.IdWithdrawAlipayTextAnZhu, "field 'WithdrawAlipayText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdWithdrawWxAnZhu, "field 'WithdrawWx' and method 'onViewClicked'");
    target.WithdrawWx = finder.castView(view, R.id.IdWithdrawWxAnZhu, "field 'WithdrawWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdWithdrawWxTextAnZhu, "field 'WithdrawWxText' and method 'onViewClicked'");
    target.WithdrawWxText = finder.castView(view, R.id.IdWithdrawWxTextAnZhu, "field 'WithdrawWxText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    // The last two views are click targets only, so no field is cast for them and unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.IdGoWithdrawAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdWithdrawListAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mMain = null;
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.ProfitGoldNum = null;
    target.WithdrawButtonSeven = null;
    target.WithdrawAlipay = null;
    target.WithdrawAlipayText = null;
    target.WithdrawWx = null;
    target.WithdrawWxText = null;
    target.mIdGridview = null;
  }
}
