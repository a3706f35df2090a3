/*
 * Wires the fragment's two layout views into its fields: bind looks up each required view by id
 * and casts it to the field's type, and unbind sets both fields back to null so the fragment no
 * longer holds the views.
 */
package com.android.anzhu.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PluginVariableFragment$$ViewBinder<T extends PluginVariableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_box, "field 'list_box'");
    target.list_box = finder.castView(view, R.id.list_box, "field 'list_box'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override
  public void unbind(T target) {
    target.list_box = null;
    target.list = null;
  }
}
