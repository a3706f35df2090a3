/*
 * Fills the three view fields of SpecialSettingActivity from the views in its layout when
 * ButterKnife.bind runs, and sets them to null again in unbind. Each lookup is a required one, so
 * a missing view id makes binding fail instead of leaving a field null.
 */
package com.android.anzhu.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class SpecialSettingActivity$$ViewBinder<T extends SpecialSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is found by id and then cast to the field's declared type, and the quoted
        // field name is passed so the finder can name the field in its error.
        target.mIdTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.IdTitleAnZhu, "field 'mIdTitleBar'"), R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
        target.upInterfaceSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.IdUpInterfaceSwitchAnZhu, "field 'upInterfaceSwitch'"), R.id.IdUpInterfaceSwitchAnZhu, "field 'upInterfaceSwitch'");
        target.floatingWindowSwitch = (SwitchCompat) finder.castView((View) finder.findRequiredView(source, R.id.IdFloatingWindowSwitchAnZhu, "field 'floatingWindowSwitch'"), R.id.IdFloatingWindowSwitchAnZhu, "field 'floatingWindowSwitch'");
    }

    @Override
    public void unbind(T target) {
        target.mIdTitleBar = null;
        target.upInterfaceSwitch = null;
        target.floatingWindowSwitch = null;
    }
}
