/*
 * Wires a RemoteControlFragment to its inflated layout. bind looks up four required views by id,
 * casts them into the fragment's fields and sends taps on the connect button to onViewClicked.
 * unbind clears those fields again.
 */
package com.android.anzhu.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

public class RemoteControlFragment$$ViewBinder<T extends RemoteControlFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout. So each of these four ids must exist in the view tree passed as source.
    target.mIdUserPasswordAnZhu = finder.castView(finder.findRequiredView(source, R.id.IdUserPasswordAnZhu, "field 'mIdUserPasswordAnZhu'"), R.id.IdUserPasswordAnZhu, "field 'mIdUserPasswordAnZhu'");
    target.imgShowTile = finder.castView(finder.findRequiredView(source, R.id.imgShowTile, "field 'imgShowTile'"), R.id.imgShowTile, "field 'imgShowTile'");
    target.showAdLinearLayout = finder.castView(finder.findRequiredView(source, R.id.showAdLinearLayout, "field 'showAdLinearLayout'"), R.id.showAdLinearLayout, "field 'showAdLinearLayout'");
    target.mNativeAdContainer = finder.castView(finder.findRequiredView(source, R.id.IdNativeAdContainerAnZhu, "field 'mNativeAdContainer'"), R.id.IdNativeAdContainerAnZhu, "field 'mNativeAdContainer'");
    View view;
    view = finder.findRequiredView(source, R.id.IdBtnOne2AnZhu, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeat taps before it forwards the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four fields are nulled; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.mIdUserPasswordAnZhu = null;
    target.imgShowTile = null;
    target.showAdLinearLayout = null;
    target.mNativeAdContainer = null;
  }
}
