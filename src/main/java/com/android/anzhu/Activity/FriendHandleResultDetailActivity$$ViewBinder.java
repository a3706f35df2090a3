/*
 * Binds the detail screen's views to its fields and releases them again. bind looks up each
 * required view by resource ID in the given source, casts it to the field's type and assigns it on
 * the target. unbind sets the same seven fields back to null so the target no longer holds the
 * views.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class FriendHandleResultDetailActivity$$ViewBinder<T extends com.android.anzhu.Activity.FriendHandleResultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field that receives the view, so a view missing from the
    // layout fails with a message pointing at that field. The ID and the field name differ for the
    // title bar and for the empty view.
    view = finder.findRequiredView(source, R.id.IdImgBigAnZhu, "field 'IdImgBigAnZhu'");
    target.IdImgBigAnZhu = finder.castView(view, R.id.IdImgBigAnZhu, "field 'IdImgBigAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhuRelativeLayout, "field 'IdRemainAnZhuRelativeLayout'");
    target.IdRemainAnZhuRelativeLayout = finder.castView(view, R.id.IdRemainAnZhuRelativeLayout, "field 'IdRemainAnZhuRelativeLayout'");
    view = finder.findRequiredView(source, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'mIdRefreshLayout'");
    target.mIdRefreshLayout = finder.castView(view, R.id.IdRefreshLayout, "field 'mIdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridView'");
    target.mIdGridView = finder.castView(view, R.id.IdGridView, "field 'mIdGridView'");
    view = finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    target.mIdRecyclerviewAnZhu = finder.castView(view, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    view = finder.findRequiredView(source, R.id.IdFriendEmpty, "field 'mListEmpty'");
    target.mListEmpty = finder.castView(view, R.id.IdFriendEmpty, "field 'mListEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.IdImgBigAnZhu = null;
    target.IdRemainAnZhuRelativeLayout = null;
    target.mIdTitleBar = null;
    target.mIdRefreshLayout = null;
    target.mIdGridView = null;
    target.mIdRecyclerviewAnZhu = null;
    target.mListEmpty = null;
  }
}
