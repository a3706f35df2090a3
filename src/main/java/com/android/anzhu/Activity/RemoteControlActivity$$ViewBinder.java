/*
 * Binds four views of RemoteControlActivity by id. For the two radio buttons and the back icon, it
 * also routes clicks to target.onViewClicked through ButterKnife's debouncing click listener. The
 * unbind method nulls all four fields.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

public class RemoteControlActivity$$ViewBinder<T extends com.android.anzhu.Activity.RemoteControlActivity> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
    // The description names both the field and the handler method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.IdRbInvite1AnZhu, "field 'rb_invite_1' and method 'onViewClicked'");
    target.rb_invite_1 = finder.castView(view, R.id.IdRbInvite1AnZhu, "field 'rb_invite_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRbInvite2AnZhu, "field 'rb_invite_2' and method 'onViewClicked'");
    target.rb_invite_2 = finder.castView(view, R.id.IdRbInvite2AnZhu, "field 'rb_invite_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // LlTop is only bound; no click listener is attached to it.
    view = finder.findRequiredView(source, R.id.IdLlTopAnZhu, "field 'LlTop'");
    target.LlTop = finder.castView(view, R.id.IdLlTopAnZhu, "field 'LlTop'");
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rb_invite_1 = null;
    target.rb_invite_2 = null;
    target.LlTop = null;
    target.back = null;
  }
}
