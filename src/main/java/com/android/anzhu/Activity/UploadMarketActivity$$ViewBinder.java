/*
 * Connects UploadMarketActivity's @Bind fields and its click handler to views in an already
 * inflated layout. bind finds each required view by resource id through the ButterKnife Finder and
 * casts it into the matching field of the target. For the four search-bar views it also attaches a
 * listener that forwards clicks to onViewClicked. unbind clears the same ten fields. bind has to
 * run after the layout exists, which is why the activity calls ButterKnife.bind straight after
 * setContentView. A missing id makes findRequiredView fail, and the string argument names the
 * field in that failure.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

public class UploadMarketActivity$$ViewBinder<T extends UploadMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each lookup overwrites it before a listener
    // is attached, so each listener goes on the view that was just found.
    View view;
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemainAnZhu'");
    target.mIdRemainAnZhu = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemainAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    target.mIdRecyclerviewAnZhu = finder.castView(view, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayoutAnZhu' and method 'onViewClicked'");
    target.mIdSearchLayoutAnZhu = finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayoutAnZhu'");
    // The debouncing base class ignores repeated clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEditAnZhu' and method 'onViewClicked'");
    target.mIdSearchEditAnZhu = finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEditAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBackAnZhu' and method 'onViewClicked'");
    target.mIdSearchBackAnZhu = finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBackAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchClearAnZhu, "field 'mIdSearchClearAnZhu' and method 'onViewClicked'");
    target.mIdSearchClearAnZhu = finder.castView(view, R.id.IdSearchClearAnZhu, "field 'mIdSearchClearAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRecyclerTypeviewAnZhu, "field 'mIdRecyclerTypeviewAnZhu'");
    target.mIdRecyclerTypeviewAnZhu = finder.castView(view, R.id.IdRecyclerTypeviewAnZhu, "field 'mIdRecyclerTypeviewAnZhu'");
    // Here, and for IdEmptyAnZhu below, the resource id and the field name differ. The message
    // string always names the field.
    view = finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'mIdRefreshlayoutAnZhu'");
    target.mIdRefreshlayoutAnZhu = finder.castView(view, R.id.IdRefreshLayout, "field 'mIdRefreshlayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners attached in bind stay on their views.
    target.mIdRemainAnZhu = null;
    target.mIdRecyclerviewAnZhu = null;
    target.mIdSearchLayoutAnZhu = null;
    target.mIdSearchEditAnZhu = null;
    target.mIdSearchBackAnZhu = null;
    target.mIdSearchClearAnZhu = null;
    target.mIdRecyclerTypeviewAnZhu = null;
    target.mIdRefreshlayoutAnZhu = null;
    target.mIdGridview = null;
    target.mIdEmpty = null;
  }
}
