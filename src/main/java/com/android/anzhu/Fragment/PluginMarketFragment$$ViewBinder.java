/*
 * Binds PluginMarketFragment's view fields to the views in the inflated layout, and routes clicks
 * on the four search controls to the fragment's onViewClicked. bind looks up each id in source,
 * casts it to the field's type and stores it on the target. unbind clears the same ten fields so
 * the fragment stops holding on to views.
 */
package com.android.anzhu.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PluginMarketFragment$$ViewBinder<T extends PluginMarketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a required view by id and then casts it, in that order. The description string
   * names the field, and the method where one applies, in the error ButterKnife raises when the
   * view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemainAnZhu'");
    target.mIdRemainAnZhu = (RelativeLayout) finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemainAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    target.mIdRecyclerviewAnZhu = (RecyclerView) finder.castView(view, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayoutAnZhu' and method 'onViewClicked'");
    target.mIdSearchLayoutAnZhu = (RelativeLayout) finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayoutAnZhu'");
    // Search layout, edit text, back and OK buttons each get their own DebouncingOnClickListener,
    // which filters rapid repeat clicks. All four forward the clicked view to the one
    // onViewClicked, and that method tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEditAnZhu' and method 'onViewClicked'");
    target.mIdSearchEditAnZhu = (EditText) finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEditAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBackAnZhu' and method 'onViewClicked'");
    target.mIdSearchBackAnZhu = (ImageView) finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBackAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRecyclerTypeviewAnZhu, "field 'mIdRecyclerTypeviewAnZhu'");
    target.mIdRecyclerTypeviewAnZhu = (RecyclerView) finder.castView(view, R.id.IdRecyclerTypeviewAnZhu, "field 'mIdRecyclerTypeviewAnZhu'");
    // The ids and field names differ here and for the empty view (IdRefreshLayout to
    // mIdRefreshlayoutAnZhu, IdEmptyAnZhu to mIdEmpty), so a rename has to keep both pairs in
    // step.
    view = finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'mIdRefreshlayoutAnZhu'");
    target.mIdRefreshlayoutAnZhu = (SmartRefreshLayout) finder.castView(view, R.id.IdRefreshLayout, "field 'mIdRefreshlayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    target.mIdGridview = (SwipeMenuRecyclerView) finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = (LinearLayout) finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu' and method 'onViewClicked'");
    target.mIdSearchOkAnZhu = (ImageView) finder.castView(view, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set. The click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mIdRemainAnZhu = null;
    target.mIdRecyclerviewAnZhu = null;
    target.mIdSearchLayoutAnZhu = null;
    target.mIdSearchEditAnZhu = null;
    target.mIdSearchBackAnZhu = null;
    target.mIdRecyclerTypeviewAnZhu = null;
    target.mIdRefreshlayoutAnZhu = null;
    target.mIdGridview = null;
    target.mIdEmpty = null;
    target.mIdSearchOkAnZhu = null;
  }
}
