/*
 * Wires the settings screen's views into the activity's fields. bind looks up each required view
 * by resource id in the source and casts it to the field's declared type. unbind nulls the same
 * eight fields. bind must run before the activity touches any switch. Each description string only
 * names the field in the error Butter Knife raises when a view is missing or has the wrong type.
 */
package com.android.anzhu.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class AnzhuSettingActivity$$ViewBinder<T extends com.android.anzhu.Activity.AnzhuSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar's id (IdTitleAnZhu) does not match the field name; the quoted text is only a
    // label for errors.
    view = finder.findRequiredView(source, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdPopNotifyAnZhu, "field 'idPopNotify'");
    target.idPopNotify = finder.castView(view, R.id.IdPopNotifyAnZhu, "field 'idPopNotify'");
    view = finder.findRequiredView(source, R.id.IdPopNotifySwitchAnZhu, "field 'popNotifySwitch'");
    target.popNotifySwitch = finder.castView(view, R.id.IdPopNotifySwitchAnZhu, "field 'popNotifySwitch'");
    view = finder.findRequiredView(source, R.id.IdFloatNotifyAnZhu, "field 'idFloatNotify'");
    target.idFloatNotify = finder.castView(view, R.id.IdFloatNotifyAnZhu, "field 'idFloatNotify'");
    view = finder.findRequiredView(source, R.id.IdFloatNotifySwitchAnZhu, "field 'floatNotifySwitch'");
    target.floatNotifySwitch = finder.castView(view, R.id.IdFloatNotifySwitchAnZhu, "field 'floatNotifySwitch'");
    view = finder.findRequiredView(source, R.id.IdToastNotifyAnZhu, "field 'idToastNotify'");
    target.idToastNotify = finder.castView(view, R.id.IdToastNotifyAnZhu, "field 'idToastNotify'");
    view = finder.findRequiredView(source, R.id.IdToastNotifySwitchAnZhu, "field 'toastNotifySwitch'");
    target.toastNotifySwitch = finder.castView(view, R.id.IdToastNotifySwitchAnZhu, "field 'toastNotifySwitch'");
    // Unlike the three notification switches, each paired with a LinearLayout row, the overlay
    // switch is bound without a row view.
    view = finder.findRequiredView(source, R.id.IdRunningHiddenOverlaySwitchAnZhu, "field 'runningHiddenOverlaySwitch'");
    target.runningHiddenOverlaySwitch = finder.castView(view, R.id.IdRunningHiddenOverlaySwitchAnZhu, "field 'runningHiddenOverlaySwitch'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the list must stay in step with bind field for field;
    // after this the activity holds no views.
    target.mIdTitleBar = null;
    target.idPopNotify = null;
    target.popNotifySwitch = null;
    target.idFloatNotify = null;
    target.floatNotifySwitch = null;
    target.idToastNotify = null;
    target.toastNotifySwitch = null;
    target.runningHiddenOverlaySwitch = null;
  }
}
