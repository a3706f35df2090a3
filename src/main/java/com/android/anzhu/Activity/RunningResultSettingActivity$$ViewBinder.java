/*
 * Copies the activity's title bar, four row layouts and four switches out of its view hierarchy
 * into its fields by resource id, and detaches them again in unbind. Each switch is looked up once
 * and that single view serves both its field and a debounced click listener that forwards to
 * target.onViewClicked. Every lookup uses findRequiredView, so ButterKnife throws if any id is
 * absent from the inflated layout rather than leaving a field null.
 */
package com.android.anzhu.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class RunningResultSettingActivity$$ViewBinder<T extends RunningResultSettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each switch so the same found view can both be cast into its field and receive
    // the click listener, avoiding a second lookup of that id.
    View view;
    // The string passed twice describes the field in ButterKnife's error message if the view is
    // missing or is not a CustomTitleBar.
    target.mIdTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.IdTitleAnZhu,
        "field 'mIdTitleBar'"), R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
    target.idSystemNotify = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdSystemNotifyAnZhu,
        "field 'idSystemNotify'"), R.id.IdSystemNotifyAnZhu, "field 'idSystemNotify'");
    // The description names both the field and the method because this one view feeds both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.IdSystemNotifySwitchAnZhu, "field 'systemNotifySwitch' and method 'onViewClicked'");
    target.systemNotifySwitch = (SwitchCompat) finder.castView(view, R.id.IdSystemNotifySwitchAnZhu, "field 'systemNotifySwitch'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run again, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idShakeNotify = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdShakeNotifyAnZhu,
        "field 'idShakeNotify'"), R.id.IdShakeNotifyAnZhu, "field 'idShakeNotify'");
    view = (View) finder.findRequiredView(source, R.id.IdShakeNotifySwitchAnZhu, "field 'shakeNotifySwitch' and method 'onViewClicked'");
    target.shakeNotifySwitch = (SwitchCompat) finder.castView(view, R.id.IdShakeNotifySwitchAnZhu, "field 'shakeNotifySwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idVoiceNotify = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdVoiceNotifyAnZhu,
        "field 'idVoiceNotify'"), R.id.IdVoiceNotifyAnZhu, "field 'idVoiceNotify'");
    view = (View) finder.findRequiredView(source, R.id.IdVoiceNotifySwitchAnZhu, "field 'voiceNotifySwitch' and method 'onViewClicked'");
    target.voiceNotifySwitch = (SwitchCompat) finder.castView(view, R.id.IdVoiceNotifySwitchAnZhu, "field 'voiceNotifySwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idOfficialNotify = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdOfficialNotifyAnZhu,
        "field 'idOfficialNotify'"), R.id.IdOfficialNotifyAnZhu, "field 'idOfficialNotify'");
    view = (View) finder.findRequiredView(source, R.id.IdOfficialNotifySwitchAnZhu, "field 'officialNotifySwitch' and method 'onViewClicked'");
    target.officialNotifySwitch = (SwitchCompat) finder.castView(view, R.id.IdOfficialNotifySwitchAnZhu, "field 'officialNotifySwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity drop its view references; after this the fields
    // are null and any later use of them would fail.
    target.mIdTitleBar = null;
    target.idSystemNotify = null;
    target.systemNotifySwitch = null;
    target.idShakeNotify = null;
    target.shakeNotifySwitch = null;
    target.idVoiceNotify = null;
    target.voiceNotifySwitch = null;
    target.idOfficialNotify = null;
    target.officialNotifySwitch = null;
  }
}
