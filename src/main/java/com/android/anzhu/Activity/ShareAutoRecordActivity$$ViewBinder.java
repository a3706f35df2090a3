/*
 * Wires the activity's view fields and its two search-bar click handlers from a layout. bind looks
 * up each id in source with findRequiredView, casts the view to the field's type with castView and
 * stores it on target. The back and OK search buttons get debounced listeners that both forward to
 * target.onViewClicked, which tells them apart by view id. unbind sets to null every field that
 * bind filled, so it belongs after bind on the same target.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShareAutoRecordActivity$$ViewBinder<T extends ShareAutoRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that the finder puts in its error when the id is absent
    // from source or the view cannot be cast to the field's type.
    view = (View) finder.findRequiredView(source, R.id.IdRbInviteAnZhu, "field 'rb_invite'");
    target.rb_invite = (TabTitleBar) finder.castView(view, R.id.IdRbInviteAnZhu, "field 'rb_invite'");
    view = (View) finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = (CustomTitleBar) finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.IdRefreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    target.mIdGridview = (SwipeMenuRecyclerView) finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    view = (View) finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = (ImageView) finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = (EditText) finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    view = (View) finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = (RelativeLayout) finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    view = (View) finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = (LinearLayout) finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    view = (View) finder.findRequiredView(source, R.id.IdEmptyAnZhuText, "field 'mIdEmptyAnZhuText'");
    target.mIdEmptyAnZhuText = (TextView) finder.castView(view, R.id.IdEmptyAnZhuText, "field 'mIdEmptyAnZhuText'");
    // The OK button has no field, so only its listener is attached here and unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.IdSearchOkAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rb_invite = null;
    target.mIdTitleBar = null;
    target.refreshLayout = null;
    target.mIdGridview = null;
    target.mIdSearchBack = null;
    target.mIdSearchEdit = null;
    target.mIdSearchLayout = null;
    target.mIdEmpty = null;
    target.mIdEmptyAnZhuText = null;
  }
}
