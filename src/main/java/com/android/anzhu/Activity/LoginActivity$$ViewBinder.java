/*
 * Connects LoginActivity's annotated field and click handler to the inflated views. bind finds the
 * title bar and stores it in mIdTitleBar, then puts a debouncing click listener on seven views,
 * and each listener passes the clicked view to the same onViewClicked method, which tells them
 * apart by id. unbind clears only the title bar field; the listeners stay on their views.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class LoginActivity$$ViewBinder<T extends com.android.anzhu.Activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that failure message; castView then checks that the view is a CustomTitleBar.
    target.mIdTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'"), R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    ((View) finder.findRequiredView(source, R.id.tv_login_account, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
      // double tap reaches the handler once.
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_one0, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.tv_login_wx, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.btn_one1, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.agreement, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
