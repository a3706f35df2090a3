/*
 * Wires ShowWebActivity's views for ButterKnife. bind looks up each required view by id in the
 * source and casts it into the matching field of the target. For the four radio buttons, it also
 * installs a click listener that forwards to target.onViewClicked. unbind clears the same nine
 * fields, so it pairs with an earlier bind on the same target.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShowWebActivity$$ViewBinder<T extends ShowWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description, naming the field and method, if the id
    // is absent from the layout. A renamed id in show_web therefore breaks here rather than later
    // as a null field.
    view = finder.findRequiredView(source, R.id.IdRbInvite1AnZhu, "field 'rb_invite_1' and method 'onViewClicked'");
    target.rb_invite_1 = finder.castView(view, R.id.IdRbInvite1AnZhu, "field 'rb_invite_1'");
    // ButterKnife's debouncing listener swallows a click that arrives before the previous one has
    // been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRbInvite2AnZhu, "field 'rb_invite_2' and method 'onViewClicked'");
    target.rb_invite_2 = finder.castView(view, R.id.IdRbInvite2AnZhu, "field 'rb_invite_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRbInvite3AnZhu, "field 'rb_invite_3' and method 'onViewClicked'");
    target.rb_invite_3 = finder.castView(view, R.id.IdRbInvite3AnZhu, "field 'rb_invite_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRbInvite4AnZhu, "field 'rb_invite_4' and method 'onViewClicked'");
    target.rb_invite_4 = finder.castView(view, R.id.IdRbInvite4AnZhu, "field 'rb_invite_4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining five views get no listener; castView converts each one to its field's declared
    // type.
    target.LlTop = finder.castView((View) finder.findRequiredView(source, R.id.IdLlTopAnZhu, "field 'LlTop'"), R.id.IdLlTopAnZhu, "field 'LlTop'");
    target.mIdRemain = finder.castView((View) finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'"), R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'"), R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.invite_rc = finder.castView((View) finder.findRequiredView(source, R.id.IdInviteRcAnZhu, "field 'invite_rc'"), R.id.IdInviteRcAnZhu, "field 'invite_rc'");
    target.mIdEmpty = finder.castView((View) finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'"), R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any use of them after unbind
   * sees null.
   */
  @Override
  public void unbind(T target) {
    target.rb_invite_1 = null;
    target.rb_invite_2 = null;
    target.rb_invite_3 = null;
    target.rb_invite_4 = null;
    target.LlTop = null;
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.invite_rc = null;
    target.mIdEmpty = null;
  }
}
