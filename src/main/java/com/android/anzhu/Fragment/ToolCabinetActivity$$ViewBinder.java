/*
 * Copies views from an inflated layout into the fields of a ToolCabinetActivity fragment and
 * releases them again. bind must run before the fragment reads any of these six fields, and unbind
 * clears the same six fields.
 */
package com.android.anzhu.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class ToolCabinetActivity$$ViewBinder<T extends com.android.anzhu.Fragment.ToolCabinetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id and then cast to the field's type. The quoted field name only
   * appears in ButterKnife's error if a required id is absent from the layout or the cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.IdRecyclerviewAnZhu, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    view = finder.findRequiredView(source, R.id.showAdLinearLayout, "field 'showAdLinearLayout'");
    target.showAdLinearLayout = finder.castView(view, R.id.showAdLinearLayout, "field 'showAdLinearLayout'");
    view = finder.findRequiredView(source, R.id.IdNativeAdContainerAnZhu, "field 'mNativeAdContainer'");
    target.mNativeAdContainer = finder.castView(view, R.id.IdNativeAdContainerAnZhu, "field 'mNativeAdContainer'");
  }

  /**
   * Sets every field that bind filled back to null, so the fragment stops holding references to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemain = null;
    target.recyclerView = null;
    target.mIdSfCommonCellRlAnZhu = null;
    target.showAdLinearLayout = null;
    target.mNativeAdContainer = null;
  }
}
