/*
 * Connects the views of an AboutUsActivity to a target: bind looks up each required view in source
 * through the Finder, stores five of them in the target's fields and gives seven buttons click
 * listeners that all forward to target.onViewClicked, which tells them apart by view id. unbind
 * later clears the five fields but leaves the listeners on the views. The fields are
 * package-private in the activity, so the binder must stay in the same package.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by AboutUsActivity so the fields and onViewClicked can be reached on target
 * directly, without casts.
 */
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn; a view is only needed until it is cast into
        // a field or given its listener.
        View view;
        // The quoted text names the member being bound and is used in the error the Finder raises
        // when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
        // castView infers its return type from the assignment, so the same call yields a
        // CustomTitleBar, a TextView or a RoundedImageView depending on the field.
        target.mIdTitleBar = finder.castView(view, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
        view = finder.findRequiredView(source, R.id.IdQqNumAnZhu, "field 'qqNum'");
        target.qqNum = finder.castView(view, R.id.IdQqNumAnZhu, "field 'qqNum'");
        view = finder.findRequiredView(source, R.id.IdNowVersionAnZhu, "field 'nowVersion'");
        target.nowVersion = finder.castView(view, R.id.IdNowVersionAnZhu, "field 'nowVersion'");
        view = finder.findRequiredView(source, R.id.IdNewVersionAnZhu, "field 'newVersion'");
        target.newVersion = finder.castView(view, R.id.IdNewVersionAnZhu, "field 'newVersion'");
        view = finder.findRequiredView(source, R.id.texT, "field 'mtexT'");
        target.mtexT = finder.castView(view, R.id.texT, "field 'mtexT'");
        // The seven buttons are not kept in fields; each gets its own DebouncingOnClickListener,
        // which drops rapid repeat taps before they reach onViewClicked.
        view = finder.findRequiredView(source, R.id.IdBtFeedbackAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.IdBtStoryAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.IdBtFlockAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.IdUserAgreementAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.IdPrivacyPolicyAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.IdBtVersionAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.IdWxServiceButtonAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are reset; after unbind any use of them meets null, while the seven
        // click listeners stay attached to their views.
        target.mIdTitleBar = null;
        target.qqNum = null;
        target.nowVersion = null;
        target.newVersion = null;
        target.mtexT = null;
    }
}
