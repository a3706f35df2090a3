/*
 * ButterKnife binder for GlobalVariableFragment: bind finds the list_box and list views by id in
 * the source and assigns them to the fragment's fields. findRequiredView fails if either view is
 * missing.
 */
package com.android.anzhu.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GlobalVariableFragment$$ViewBinder<T extends GlobalVariableFragment> implements ButterKnife.ViewBinder<T>{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_box, "field 'list_box'");
    target.list_box = finder.castView(view, R.id.list_box, "field 'list_box'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Clearing both fields stops the fragment from holding the old views. After this, code must not
   * use them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.list_box = null;
    target.list = null;
  }
}
