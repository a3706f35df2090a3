/*
 * Connects each widget of the permission-check layout to the matching field of a
 * PermissionCheckActivity, and sends clicks on the action widgets to that activity's single
 * onViewClicked handler. bind must run after the activity's content view is set, because every
 * lookup goes through the finder against the source. unbind then clears the same fields, so the
 * activity no longer holds the views. The two methods must cover the same set of fields, so a
 * widget added to one needs a matching line in the other.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

/**
 * Generic over T so it also binds subclasses of PermissionCheckActivity. It reads and writes the
 * activity's package-level fields directly, so those fields must stay visible within this package.
 */
public class PermissionCheckActivity$$ViewBinder<T extends PermissionCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. The id and description passed again to
    // castView only serve to describe the widget if its type does not match the field it is
    // assigned to.
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so every id listed here must exist in the inflated layout. This method has no optional
    // bindings.
    view = finder.findRequiredView(source, R.id.IdAsAnZhu, "field 'mIdAs'");
    target.mIdAs = finder.castView(view, R.id.IdAsAnZhu, "field 'mIdAs'");
    view = finder.findRequiredView(source, R.id.IdAsBtAnZhu, "field 'mIdAsBt' and method 'onViewClicked'");
    target.mIdAsBt = finder.castView(view, R.id.IdAsBtAnZhu, "field 'mIdAsBt'");
    // Every listener forwards to the same onViewClicked, which switches on the clicked view's id.
    // The debouncing base class drops clicks that arrive in quick succession, so a fast double tap
    // opens only one settings screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAsNoAnZhu, "field 'mIdAsNo'");
    target.mIdAsNo = finder.castView(view, R.id.IdAsNoAnZhu, "field 'mIdAsNo'");
    view = finder.findRequiredView(source, R.id.IdAsYesAnZhu, "field 'mIdAsYes'");
    target.mIdAsYes = finder.castView(view, R.id.IdAsYesAnZhu, "field 'mIdAsYes'");
    view = finder.findRequiredView(source, R.id.IdFloatAnZhu, "field 'mIdFloat'");
    target.mIdFloat = finder.castView(view, R.id.IdFloatAnZhu, "field 'mIdFloat'");
    view = finder.findRequiredView(source, R.id.IdFloatBtAnZhu, "field 'mIdFloatBt' and method 'onViewClicked'");
    target.mIdFloatBt = finder.castView(view, R.id.IdFloatBtAnZhu, "field 'mIdFloatBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdFloatNoAnZhu, "field 'mIdFloatNo'");
    target.mIdFloatNo = finder.castView(view, R.id.IdFloatNoAnZhu, "field 'mIdFloatNo'");
    view = finder.findRequiredView(source, R.id.IdFloatYesAnZhu, "field 'mIdFloatYes'");
    target.mIdFloatYes = finder.castView(view, R.id.IdFloatYesAnZhu, "field 'mIdFloatYes'");
    view = finder.findRequiredView(source, R.id.IdNoticAnZhu, "field 'mIdNotic'");
    target.mIdNotic = finder.castView(view, R.id.IdNoticAnZhu, "field 'mIdNotic'");
    view = finder.findRequiredView(source, R.id.IdNoticBtAnZhu, "field 'mIdNoticBt' and method 'onViewClicked'");
    target.mIdNoticBt = finder.castView(view, R.id.IdNoticBtAnZhu, "field 'mIdNoticBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdNoticNoAnZhu, "field 'mIdNoticNo'");
    target.mIdNoticNo = finder.castView(view, R.id.IdNoticNoAnZhu, "field 'mIdNoticNo'");
    view = finder.findRequiredView(source, R.id.IdNoticYesAnZhu, "field 'mIdNoticYes'");
    target.mIdNoticYes = finder.castView(view, R.id.IdNoticYesAnZhu, "field 'mIdNoticYes'");
    view = finder.findRequiredView(source, R.id.IdOtherBtAnZhu, "field 'mIdOtherBt' and method 'onViewClicked'");
    target.mIdOtherBt = finder.castView(view, R.id.IdOtherBtAnZhu, "field 'mIdOtherBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title bar is bound as the custom title bar type. Its item listener is attached by the
    // activity in onCreate, not here.
    view = finder.findRequiredView(source, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdYideng168TitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdXiaomiAnZhu, "field 'mIdXiaomi'");
    target.mIdXiaomi = finder.castView(view, R.id.IdXiaomiAnZhu, "field 'mIdXiaomi'");
    view = finder.findRequiredView(source, R.id.IdXiaomiBtAnZhu, "field 'mIdXiaomiBt' and method 'onViewClicked'");
    target.mIdXiaomiBt = finder.castView(view, R.id.IdXiaomiBtAnZhu, "field 'mIdXiaomiBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdXiaomiLayoutAnZhu, "field 'mIdXiaomiLayout'");
    target.mIdXiaomiLayout = finder.castView(view, R.id.IdXiaomiLayoutAnZhu, "field 'mIdXiaomiLayout'");
    // This divider is declared as a plain View in the activity, so it is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.IdXiaomiLayoutLineAnZhu, "field 'mIdXiaomiLayoutLine'");
    target.mIdXiaomiLayoutLine = view;
    // The ignore-check label also gets a click listener. In the activity that click toggles a
    // stored flag instead of opening a settings page.
    view = finder.findRequiredView(source, R.id.noCheckInterfacePermission, "field 'noCheckInterfacePermission' and method 'onViewClicked'");
    target.noCheckInterfacePermission = finder.castView(view, R.id.noCheckInterfacePermission, "field 'noCheckInterfacePermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdXiaomiNoAnZhu, "field 'mIdXiaomiNo'");
    target.mIdXiaomiNo = finder.castView(view, R.id.IdXiaomiNoAnZhu, "field 'mIdXiaomiNo'");
    view = finder.findRequiredView(source, R.id.IdXiaomiYesAnZhu, "field 'mIdXiaomiYes'");
    target.mIdXiaomiYes = finder.castView(view, R.id.IdXiaomiYesAnZhu, "field 'mIdXiaomiYes'");
    view = finder.findRequiredView(source, R.id.IdSaveBtAnZhu, "field 'mIdSaveBt' and method 'onViewClicked'");
    target.mIdSaveBt = finder.castView(view, R.id.IdSaveBtAnZhu, "field 'mIdSaveBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSaveNoAnZhu, "field 'mIdSaveNo'");
    target.mIdSaveNo = finder.castView(view, R.id.IdSaveNoAnZhu, "field 'mIdSaveNo'");
    view = finder.findRequiredView(source, R.id.IdSaveYesAnZhu, "field 'mIdSaveYes'");
    target.mIdSaveYes = finder.castView(view, R.id.IdSaveYesAnZhu, "field 'mIdSaveYes'");
    view = finder.findRequiredView(source, R.id.IdSaveAnZhu, "field 'mIdSave'");
    target.mIdSave = finder.castView(view, R.id.IdSaveAnZhu, "field 'mIdSave'");
    view = finder.findRequiredView(source, R.id.IdNotificationPermissionOk, "field 'mIdNotificationPermissionOk'");
    target.mIdNotificationPermissionOk = finder.castView(view, R.id.IdNotificationPermissionOk, "field 'mIdNotificationPermissionOk'");
    view = finder.findRequiredView(source, R.id.IdNotificationPermissionNo, "field 'mIdNotificationPermissionNo'");
    target.mIdNotificationPermissionNo = finder.castView(view, R.id.IdNotificationPermissionNo, "field 'mIdNotificationPermissionNo'");
    view = finder.findRequiredView(source, R.id.IdNotificationPermissionYestText, "field 'mIdNotificationPermissionYestText'");
    target.mIdNotificationPermissionYestText = finder.castView(view, R.id.IdNotificationPermissionYestText, "field 'mIdNotificationPermissionYestText'");
    // The field name carries a doubled m in both the activity and this binder. The assignment
    // below refers to it directly, so a rename must be made in both places.
    view = finder.findRequiredView(source, R.id.IdNotificationPermissionNoText, "field 'mmIdNotificationPermissionNoText' and method 'onViewClicked'");
    target.mmIdNotificationPermissionNoText = finder.castView(view, R.id.IdNotificationPermissionNoText, "field 'mmIdNotificationPermissionNoText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field that bind set, so the activity no longer references views of its layout.
   * Click listeners stay attached to the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.mIdAs = null;
    target.mIdAsBt = null;
    target.mIdAsNo = null;
    target.mIdAsYes = null;
    target.mIdFloat = null;
    target.mIdFloatBt = null;
    target.mIdFloatNo = null;
    target.mIdFloatYes = null;
    target.mIdNotic = null;
    target.mIdNoticBt = null;
    target.mIdNoticNo = null;
    target.mIdNoticYes = null;
    target.mIdOtherBt = null;
    target.mIdTitleBar = null;
    target.mIdXiaomi = null;
    target.mIdXiaomiBt = null;
    target.mIdXiaomiLayout = null;
    target.mIdXiaomiLayoutLine = null;
    target.noCheckInterfacePermission = null;
    target.mIdXiaomiNo = null;
    target.mIdXiaomiYes = null;
    target.mIdSaveBt = null;
    target.mIdSaveNo = null;
    target.mIdSaveYes = null;
    target.mIdSave = null;
    target.mIdNotificationPermissionOk = null;
    target.mIdNotificationPermissionNo = null;
    target.mIdNotificationPermissionYestText = null;
    target.mmIdNotificationPermissionNoText = null;
  }
}
