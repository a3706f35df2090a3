/*
 * Binds a LogRecordList's twelve view fields from its layout and later clears them. Each view is
 * found by resource id in source and cast to the field's declared type. bind must run before the
 * activity touches any of these fields, and unbind returns them to null.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class LogRecordList$$ViewBinder<T extends com.android.anzhu.Activity.LogRecordList> implements ButterKnife.ViewBinder<T> {
  
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBarAnZhu'");
    target.mIdTitleBarAnZhu = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBarAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLogSelect, "field 'mIdLogSelect'");
    target.mIdLogSelect = finder.castView(view, R.id.IdLogSelect, "field 'mIdLogSelect'");
    view = finder.findRequiredView(source, R.id.IdClearLogAnZhu, "field 'mIdClearLogAnZhu'");
    target.mIdClearLogAnZhu = finder.castView(view, R.id.IdClearLogAnZhu, "field 'mIdClearLogAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    target.mIdRecyclerviewAnZhu = finder.castView(view, R.id.IdRecyclerviewAnZhu, "field 'mIdRecyclerviewAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear'");
    target.mIdSearchClear = finder.castView(view, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear'");
    view = finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayoutAnZhu'");
    target.mIdSearchLayoutAnZhu = finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBackAnZhu'");
    target.mIdSearchBackAnZhu = finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBackAnZhu'");
    view = finder.findRequiredView(source, R.id.IdGoSettingAnZhu, "field 'mIdGoSettingAnZhu'");
    target.mIdGoSettingAnZhu = finder.castView(view, R.id.IdGoSettingAnZhu, "field 'mIdGoSettingAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemainAnZhu'");
    target.mIdRemainAnZhu = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemainAnZhu'");
    // These two fields carry no m prefix, and the description strings name them exactly as
    // declared.
    view = finder.findRequiredView(source, R.id.IdStartSaveLog, "field 'IdStartSaveLog'");
    target.IdStartSaveLog = finder.castView(view, R.id.IdStartSaveLog, "field 'IdStartSaveLog'");
    view = finder.findRequiredView(source, R.id.IdStopSaveLog, "field 'IdStopSaveLog'");
    target.IdStopSaveLog = finder.castView(view, R.id.IdStopSaveLog, "field 'IdStopSaveLog'");
  }

  @Override
  public void unbind(T target) {
    target.mIdTitleBarAnZhu = null;
    target.mIdLogSelect = null;
    target.mIdClearLogAnZhu = null;
    target.mIdRecyclerviewAnZhu = null;
    target.mIdSearchEdit = null;
    target.mIdSearchClear = null;
    target.mIdSearchLayoutAnZhu = null;
    target.mIdSearchBackAnZhu = null;
    target.mIdGoSettingAnZhu = null;
    target.mIdRemainAnZhu = null;
    target.IdStartSaveLog = null;
    target.IdStopSaveLog = null;
  }
}
