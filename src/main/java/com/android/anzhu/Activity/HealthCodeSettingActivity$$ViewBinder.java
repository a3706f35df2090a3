/*
 * Connects HealthCodeSettingActivity to its inflated layout. bind looks up each required view by
 * id in the source, casts it into the matching field of the target, and attaches debounced click
 * listeners that all forward to the target's single onViewClicked method. unbind nulls the same
 * fields afterwards. bind can only succeed once the layout exists, because ButterKnife's
 * findRequiredView throws when an id is missing. The quoted description strings are used only in
 * that failure message.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * Generic over T so that one binder serves the activity and any subclass of it. The target fields
 * are package-visible, which is what lets this class, in the same package, assign them directly.
 */
public class HealthCodeSettingActivity$$ViewBinder<T extends HealthCodeSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each castView and setOnClickListener must act
        // on the view fetched immediately before it, so reordering these lines can attach a field
        // or listener to the wrong view.
        View view;
        view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
        target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
        view = finder.findRequiredView(source, R.id.IdMtextAnZhu, "field 'mIdMtextAnZhu'");
        target.mIdMtextAnZhu = finder.castView(view, R.id.IdMtextAnZhu, "field 'mIdMtextAnZhu'");
        // Ids that are both a field and a click target get the field assigned first, then a
        // listener on that same view. The description names both uses, so a missing view reports
        // both.
        view = finder.findRequiredView(source, R.id.IdJurisdictionJump, "field 'mIdJurisdictionJump' and method 'onViewClicked'");
        target.mIdJurisdictionJump = finder.castView(view, R.id.IdJurisdictionJump, "field 'mIdJurisdictionJump'");
        // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
        // first one is handled. Every listener here forwards to onViewClicked, which switches on
        // the view id, so adding a click target here also needs a matching case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.IdWxChannel, "field 'mIdWxChannel' and method 'onViewClicked'");
        target.mIdWxChannel = finder.castView(view, R.id.IdWxChannel, "field 'mIdWxChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers are bound only as fields, with no listener, so the activity can toggle
        // their visibility when the channel changes.
        view = finder.findRequiredView(source, R.id.IdAppletWxLayout, "field 'mIdAppletWxLayout'");
        target.mIdAppletWxLayout = finder.castView(view, R.id.IdAppletWxLayout, "field 'mIdAppletWxLayout'");
        view = finder.findRequiredView(source, R.id.IdAlipayChannel, "field 'mIdAlipayChannel' and method 'onViewClicked'");
        target.mIdAlipayChannel = finder.castView(view, R.id.IdAlipayChannel, "field 'mIdAlipayChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.IdAlipayLayout, "field 'mIdAlipayLayout'");
        target.mIdAlipayLayout = finder.castView(view, R.id.IdAlipayLayout, "field 'mIdAlipayLayout'");
        view = finder.findRequiredView(source, R.id.IdNameApplet, "field 'mIdIdNameApplet' and method 'onViewClicked'");
        target.mIdIdNameApplet = finder.castView(view, R.id.IdNameApplet, "field 'mIdIdNameApplet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.IconLayout, "field 'mIconLayout'");
        target.mIconLayout = finder.castView(view, R.id.IconLayout, "field 'mIconLayout'");
        // The icon image is both shown through the field and clickable; its click opens the
        // picture source menu in the activity.
        view = finder.findRequiredView(source, R.id.AppletImg, "field 'mAppletImg' and method 'onViewClicked'");
        target.mAppletImg = finder.castView(view, R.id.AppletImg, "field 'mAppletImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.AppletId, "field 'mAppletId'");
        target.mAppletId = finder.castView(view, R.id.AppletId, "field 'mAppletId'");
        view = finder.findRequiredView(source, R.id.AlipayScheme, "field 'mAlipayScheme'");
        target.mAlipayScheme = finder.castView(view, R.id.AlipayScheme, "field 'mAlipayScheme'");
        view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
        target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
        view = finder.findRequiredView(source, R.id.IdHealthCodeRouse, "field 'mIdHealthCodeRouse'");
        target.mIdHealthCodeRouse = finder.castView(view, R.id.IdHealthCodeRouse, "field 'mIdHealthCodeRouse'");
        view = finder.findRequiredView(source, R.id.IdBtBackAnZhu, "field 'mIdBtBackAnZhu'");
        target.mIdBtBackAnZhu = finder.castView(view, R.id.IdBtBackAnZhu, "field 'mIdBtBackAnZhu'");
        // From here on the ids are click targets only, with no field in the activity. Nothing is
        // cast for them, and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.IdHealthCodeRouseHelp, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.AlipaySchemeHelp, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.AppletWxHelp, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.IdNameHelp, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.TestJumpApplet, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.CreateShortcut, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.NotificationOpen, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.IdSaveAnZhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The lookups run in order, so an exception on any missing id stops the binding of every
        // view after it, leaving later fields null and later listeners unset.
        view = finder.findRequiredView(source, R.id.SelectUrl, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Called on teardown. Any access to the cleared fields after this point sees null.
     */
    @Override
    public void unbind(T target) {
        // Clears exactly the fifteen fields assigned in bind. The click listeners are not removed
        // here; they stay on the views themselves.
        target.mIdTitleBar = null;
        target.mIdMtextAnZhu = null;
        target.mIdJurisdictionJump = null;
        target.mIdWxChannel = null;
        target.mIdAppletWxLayout = null;
        target.mIdAlipayChannel = null;
        target.mIdAlipayLayout = null;
        target.mIdIdNameApplet = null;
        target.mIconLayout = null;
        target.mAppletImg = null;
        target.mAppletId = null;
        target.mAlipayScheme = null;
        target.mIdSfCommonCellRlAnZhu = null;
        target.mIdHealthCodeRouse = null;
        target.mIdBtBackAnZhu = null;
    }
}
