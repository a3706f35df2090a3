/*
 * Wires the views of ClickTestActivity's layout into its fields. bind looks up each of the ten
 * required views by resource id, casts it to the field's declared type and assigns it. unbind sets
 * the same ten fields back to null. The activity triggers this through ButterKnife.bind(this)
 * after setContentView, so the inflated layout must contain every one of these ids.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

// Generated code from Butter Knife. Do not modify!
public class ClickTestActivity$$ViewBinder<T extends com.android.anzhu.Activity.ClickTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, in the same order as the fields are
    // declared in the activity.
    View view;
    // findRequiredView throws when the id is absent from the layout, and its message names the
    // quoted field. A removed or renamed layout view therefore fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdGetCoordinate, "field 'getCoordinate'");
    target.getCoordinate = finder.castView(view, R.id.IdGetCoordinate, "field 'getCoordinate'");
    // castView casts to the type of the assigned field, here ClickTestCoordinate. A layout view of
    // another class makes the bind fail at this point.
    view = finder.findRequiredView(source, R.id.IdClickTestCanvas, "field 'clickTestCanvas'");
    target.clickTestCanvas = finder.castView(view, R.id.IdClickTestCanvas, "field 'clickTestCanvas'");
    view = finder.findRequiredView(source, R.id.IdClickNum, "field 'clickNumText'");
    target.clickNumText = finder.castView(view, R.id.IdClickNum, "field 'clickNumText'");
    view = finder.findRequiredView(source, R.id.IdClickX, "field 'clickXText'");
    target.clickXText = finder.castView(view, R.id.IdClickX, "field 'clickXText'");
    view = finder.findRequiredView(source, R.id.IdClickY, "field 'clickYText'");
    target.clickYText = finder.castView(view, R.id.IdClickY, "field 'clickYText'");
    view = finder.findRequiredView(source, R.id.IdLastClickTime, "field 'lastClickTimeText'");
    target.lastClickTimeText = finder.castView(view, R.id.IdLastClickTime, "field 'lastClickTimeText'");
    view = finder.findRequiredView(source, R.id.IdClickTime, "field 'clickTimeText'");
    target.clickTimeText = finder.castView(view, R.id.IdClickTime, "field 'clickTimeText'");
    view = finder.findRequiredView(source, R.id.IdTimeInterval, "field 'timeIntervalText'");
    target.timeIntervalText = finder.castView(view, R.id.IdTimeInterval, "field 'timeIntervalText'");
    view = finder.findRequiredView(source, R.id.IdControlTime, "field 'controlTimeText'");
    target.controlTimeText = finder.castView(view, R.id.IdControlTime, "field 'controlTimeText'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, none of the ten view fields may be used, because each one is now null.
    target.mIdTitleBar = null;
    target.getCoordinate = null;
    target.clickTestCanvas = null;
    target.clickNumText = null;
    target.clickXText = null;
    target.clickYText = null;
    target.lastClickTimeText = null;
    target.clickTimeText = null;
    target.timeIntervalText = null;
    target.controlTimeText = null;
  }
}
