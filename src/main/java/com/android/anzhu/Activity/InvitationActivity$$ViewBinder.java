/*
 * ButterKnife binder for InvitationActivity. bind finds each required view by id in source, casts
 * it into the matching package-visible target field, and gives the two radio buttons a click
 * listener that forwards to target.onViewClicked. unbind nulls the same five fields, so the
 * activity stops holding views after teardown. findRequiredView fails at bind time with the quoted
 * description if a layout lacks an id, which makes a renamed id show up at once.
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

public class InvitationActivity$$ViewBinder<T extends InvitationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.IdRbInvite1AnZhu, "field 'rb_invite_1' and method 'onViewClicked'");
        target.rb_invite_1 = finder.castView(view, R.id.IdRbInvite1AnZhu, "field 'rb_invite_1'");
        // ButterKnife's debouncing listener drops a click that arrives while a previous one is
        // still being handled, so one tap cannot switch tabs twice.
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
        // The remaining three views get no listener; only the radio buttons route clicks back to
        // the activity.
        view = finder.findRequiredView(source, R.id.IdLlTopAnZhu, "field 'LlTop'");
        target.LlTop = finder.castView(view, R.id.IdLlTopAnZhu, "field 'LlTop'");
        view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
        target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
        view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
        target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    }

    /**
     * The field list must match the one in bind; a field added there but not here stays referenced
     * after unbind.
     */
    @Override
    public void unbind(T target) {
        target.rb_invite_1 = null;
        target.rb_invite_2 = null;
        target.LlTop = null;
        target.mIdRemain = null;
        target.mIdTitleBar = null;
    }
}
