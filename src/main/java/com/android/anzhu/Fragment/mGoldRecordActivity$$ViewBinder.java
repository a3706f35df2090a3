/*
 * Binds the gold record screen's views to the fragment's fields for ButterKnife and wires its
 * click handlers. bind looks up each required view by id in the given source, casts it to the
 * field's declared type and stores it on the target. Six of the ids also get a debouncing listener
 * that forwards to the target's onViewClicked. unbind clears the same thirteen fields once the
 * views are no longer needed.
 */
package com.android.anzhu.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class mGoldRecordActivity$$ViewBinder<T extends mGoldRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when its id is absent from the inflated layout, so the layout must
   * contain every id listed here. The quoted text only names the field or method in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    // castView casts to the type of the field being assigned, so a layout element of a different
    // widget class fails here rather than later in the fragment.
    target.mIdGridview = finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack'");
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap runs onViewClicked once; onViewClicked tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    view = finder.findRequiredView(source, R.id.IdTipLayoutAnZhu, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.IdTipLayoutAnZhu, "field 'mIdTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdGetGoldAllAnZhu, "field 'GetGoldAll' and method 'onViewClicked'");
    target.GetGoldAll = finder.castView(view, R.id.IdGetGoldAllAnZhu, "field 'GetGoldAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdZanAnZhu, "field 'mIdZan' and method 'onViewClicked'");
    target.mIdZan = finder.castView(view, R.id.IdZanAnZhu, "field 'mIdZan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed as the RefreshLayout interface, so the layout element under this id must
    // implement it.
    view = finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.IdRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.IdIsNoLoginAnZhu, "field 'IsNoLogin'");
    target.IsNoLogin = finder.castView(view, R.id.IdIsNoLoginAnZhu, "field 'IsNoLogin'");
    view = finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu' and method 'onViewClicked'");
    target.mIdSearchOkAnZhu = finder.castView(view, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id has a click handler but no field, so it is only looked up here and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.IdGologinAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled, so the fragment stops holding its views; the click listeners set
   * in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIdGridview = null;
    target.mIdRemain = null;
    target.mIdSearchBack = null;
    target.mIdSearchEdit = null;
    target.mIdSearchLayout = null;
    target.mIdTipLayout = null;
    target.mIdTitleBar = null;
    target.GetGoldAll = null;
    target.mIdZan = null;
    target.refreshLayout = null;
    target.IsNoLogin = null;
    target.mIdEmpty = null;
    target.mIdSearchOkAnZhu = null;
  }
}
