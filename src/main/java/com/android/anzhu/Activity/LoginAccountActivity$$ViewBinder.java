/*
 * Binds LoginAccountActivity's views when ButterKnife.bind(this) runs in its onCreate: it assigns
 * the title bar field and attaches a click listener to nine views. Each listener passes the tapped
 * view to the same onViewClicked method, which then picks the action by view id. Every lookup goes
 * through findRequiredView, so a layout that lacks any of these ids fails when binding runs, not
 * on a later tap.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class LoginAccountActivity$$ViewBinder<T extends LoginAccountActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder resolves each id against source, which is the activity itself when an activity binds
     * itself. The quoted strings only name the field or method in the error raised when a view is
     * missing.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mIdTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'"), R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.IdTvLoginAccountAnZhu, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further taps until a reset it posts to the main thread
        // has run, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdBtnOne2AnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdTvLoginWxAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdBtnOne1AnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdTvRegisterAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdBtnOne0AnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdAgreementAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdUserAgreementAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.IdPrivacyPolicyAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the title bar reference is cleared here; the click listeners stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.mIdTitleBar = null;
    }
}
