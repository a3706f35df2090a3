/*
 * Wires the views of AppletTranscodingListActivity's layout into its fields and sends taps on six
 * of those views to its one onViewClicked handler. bind looks up each id in source through
 * ButterKnife's Finder, casts the view to the field's type, and for the clickable ones attaches a
 * debouncing listener that passes the tapped view on. bind needs the layout to be in place
 * already, because every lookup here is required and fails when the id is absent. unbind clears
 * the eleven fields that bind set but leaves the listeners on the views.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

public class AppletTranscodingListActivity$$ViewBinder<T extends com.android.anzhu.Activity.AppletTranscodingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method only for the error raised when the id cannot be
    // found in source.
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'mIdRefreshLayout'");
    target.mIdRefreshLayout = finder.castView(view, R.id.IdRefreshLayout, "field 'mIdRefreshLayout'");
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridView'");
    target.mIdGridView = finder.castView(view, R.id.IdGridView, "field 'mIdGridView'");
    view = finder.findRequiredView(source, R.id.IdUserName, "field 'mIdUserName'");
    target.mIdUserName = finder.castView(view, R.id.IdUserName, "field 'mIdUserName'");
    view = finder.findRequiredView(source, R.id.helpLayout, "field 'helpLayout' and method 'onViewClicked'");
    target.helpLayout = finder.castView(view, R.id.helpLayout, "field 'helpLayout'");
    // DebouncingOnClickListener ignores a second tap that comes before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // The tapped view itself is passed on so onViewClicked can switch on its id to pick the
        // action.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClicked'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // help is bound as a field only and gets no click listener here.
    view = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.help = finder.castView(view, R.id.help, "field 'help'");
    view = finder.findRequiredView(source, R.id.IdBindAnZhu, "field 'IdBindAnZhu' and method 'onViewClicked'");
    target.IdBindAnZhu = finder.castView(view, R.id.IdBindAnZhu, "field 'IdBindAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.shareOtherList, "field 'shareOtherList' and method 'onViewClicked'");
    target.shareOtherList = finder.castView(view, R.id.shareOtherList, "field 'shareOtherList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.welcomeLayout, "field 'welcomeLayout'");
    target.welcomeLayout = finder.castView(view, R.id.welcomeLayout, "field 'welcomeLayout'");
    // IdZanAnZhu and IdExplainAnZhu are looked up only to attach listeners; the activity keeps no
    // field for them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.IdZanAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdExplainAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners set in bind
    // stay attached to the views.
    target.mIdSfCommonCellRlAnZhu = null;
    target.mIdTitleBar = null;
    target.mIdRefreshLayout = null;
    target.mIdGridView = null;
    target.mIdUserName = null;
    target.helpLayout = null;
    target.loginLayout = null;
    target.help = null;
    target.IdBindAnZhu = null;
    target.shareOtherList = null;
    target.welcomeLayout = null;
  }
}
