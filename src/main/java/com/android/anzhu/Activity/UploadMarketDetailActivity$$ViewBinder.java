/*
 * Binds UploadMarketDetailActivity's annotated fields to the views of its inflated layout and
 * wires the two download-choice buttons to the activity's onViewClicked. bind looks up each view
 * by resource ID through the ButterKnife Finder, casts it to the field's declared type and stores
 * it on the target. unbind later clears the same fields. bind has to run after the layout has been
 * set, because every lookup here is required and fails when its ID is not in the view hierarchy.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, because it only
 * touches fields declared on UploadMarketDetailActivity.
 */
public class UploadMarketDetailActivity$$ViewBinder<T extends UploadMarketDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view hierarchy is searched; when the activity calls
   * ButterKnife.bind(this), both source and target are the activity itself.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it only has to hold the current view long enough
    // to cast it and, for the two buttons, to attach a listener.
    View view;
    // findRequiredView throws instead of returning null when the ID is missing, and the quoted
    // text names the field in that error. castView then casts to the field's type, so a layout
    // element of another class fails here at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.AutoSize, "field 'mAutoSize'");
    target.mAutoSize = finder.castView(view, R.id.AutoSize, "field 'mAutoSize'");
    view = finder.findRequiredView(source, R.id.AutoActionNum, "field 'mAutoActionNum'");
    target.mAutoActionNum = finder.castView(view, R.id.AutoActionNum, "field 'mAutoActionNum'");
    view = finder.findRequiredView(source, R.id.LimitNum, "field 'mLimitNum'");
    target.mLimitNum = finder.castView(view, R.id.LimitNum, "field 'mLimitNum'");
    view = finder.findRequiredView(source, R.id.LimitTime, "field 'mLimitTime'");
    target.mLimitTime = finder.castView(view, R.id.LimitTime, "field 'mLimitTime'");
    view = finder.findRequiredView(source, R.id.isLimitUpdate, "field 'misLimitUpdate'");
    target.misLimitUpdate = finder.castView(view, R.id.isLimitUpdate, "field 'misLimitUpdate'");
    view = finder.findRequiredView(source, R.id.isLimitShare, "field 'misLimitShare'");
    target.misLimitShare = finder.castView(view, R.id.isLimitShare, "field 'misLimitShare'");
    view = finder.findRequiredView(source, R.id.isAdvConfig, "field 'misAdvConfig'");
    target.misAdvConfig = finder.castView(view, R.id.isAdvConfig, "field 'misAdvConfig'");
    view = finder.findRequiredView(source, R.id.LimitDrownNum, "field 'mLimitDrownNum'");
    target.mLimitDrownNum = finder.castView(view, R.id.LimitDrownNum, "field 'mLimitDrownNum'");
    view = finder.findRequiredView(source, R.id.AutoRem, "field 'mAutoRem'");
    target.mAutoRem = finder.castView(view, R.id.AutoRem, "field 'mAutoRem'");
    view = finder.findRequiredView(source, R.id.IdRunShotList, "field 'mIdRunShotList'");
    target.mIdRunShotList = finder.castView(view, R.id.IdRunShotList, "field 'mIdRunShotList'");
    // This view feeds both a field and the click handler, so its description names the method as
    // well as the field, for a clearer error if the ID is missing.
    view = finder.findRequiredView(source, R.id.IdDownNoAnzhu, "field 'mIdDownNoAnzhu' and method 'onViewClicked'");
    target.mIdDownNoAnzhu = finder.castView(view, R.id.IdDownNoAnzhu, "field 'mIdDownNoAnzhu'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not run onViewClicked twice. The clicked view is passed
    // on so the handler can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The confirm button shares the same handler as the cancel button; onViewClicked tells them
    // apart only by view ID.
    view = finder.findRequiredView(source, R.id.IdDownYesAnzhu, "field 'mIdDownYesAnzhu' and method 'onViewClicked'");
    target.mIdDownYesAnzhu = finder.castView(view, R.id.IdDownYesAnzhu, "field 'mIdDownYesAnzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The help icons are bound as plain fields with no listener here; the activity hands their IDs
    // to HelpUtils in onCreate instead.
    view = finder.findRequiredView(source, R.id.IdLimitNumHelp, "field 'mIdLimitNumHelp'");
    target.mIdLimitNumHelp = finder.castView(view, R.id.IdLimitNumHelp, "field 'mIdLimitNumHelp'");
    view = finder.findRequiredView(source, R.id.IdLimitTimeHelp, "field 'mIdLimitTimeHelp'");
    target.mIdLimitTimeHelp = finder.castView(view, R.id.IdLimitTimeHelp, "field 'mIdLimitTimeHelp'");
    view = finder.findRequiredView(source, R.id.IdLimitUpdateHelp, "field 'mIdLimitUpdateHelp'");
    target.mIdLimitUpdateHelp = finder.castView(view, R.id.IdLimitUpdateHelp, "field 'mIdLimitUpdateHelp'");
    view = finder.findRequiredView(source, R.id.IdLimitShareHelp, "field 'mIdLimitShareHelp'");
    target.mIdLimitShareHelp = finder.castView(view, R.id.IdLimitShareHelp, "field 'mIdLimitShareHelp'");
    view = finder.findRequiredView(source, R.id.IdAdvConfigHelp, "field 'mIdAdvConfigHelp'");
    target.mIdAdvConfigHelp = finder.castView(view, R.id.IdAdvConfigHelp, "field 'mIdAdvConfigHelp'");
    view = finder.findRequiredView(source, R.id.IdDrownNumHelp, "field 'mIdDrownNumHelp'");
    target.mIdDrownNumHelp = finder.castView(view, R.id.IdDrownNumHelp, "field 'mIdDrownNumHelp'");
    view = finder.findRequiredView(source, R.id.IdInfoAnzhu, "field 'mIdInfoAnzhu'");
    target.mIdInfoAnzhu = finder.castView(view, R.id.IdInfoAnzhu, "field 'mIdInfoAnzhu'");
    view = finder.findRequiredView(source, R.id.IdAutoMask, "field 'mIdAutoMask'");
    target.mIdAutoMask = finder.castView(view, R.id.IdAutoMask, "field 'mIdAutoMask'");
    view = finder.findRequiredView(source, R.id.IdBigPic, "field 'mIdBigPic'");
    target.mIdBigPic = finder.castView(view, R.id.IdBigPic, "field 'mIdBigPic'");
    view = finder.findRequiredView(source, R.id.AutoRemAll, "field 'mAutoRemAll'");
    target.mAutoRemAll = finder.castView(view, R.id.AutoRemAll, "field 'mAutoRemAll'");
    view = finder.findRequiredView(source, R.id.AutoShowName, "field 'mAutoShowName'");
    target.mAutoShowName = finder.castView(view, R.id.AutoShowName, "field 'mAutoShowName'");
    view = finder.findRequiredView(source, R.id.AutoExculpate, "field 'mAutoExculpate'");
    target.mAutoExculpate = finder.castView(view, R.id.AutoExculpate, "field 'mAutoExculpate'");
    view = finder.findRequiredView(source, R.id.AutoDpi, "field 'mAutoDpi'");
    target.mAutoDpi = finder.castView(view, R.id.AutoDpi, "field 'mAutoDpi'");
    view = finder.findRequiredView(source, R.id.AnzhuVersion, "field 'mAnzhuVersion'");
    target.mAnzhuVersion = finder.castView(view, R.id.AnzhuVersion, "field 'mAnzhuVersion'");
    view = finder.findRequiredView(source, R.id.Auto_Version, "field 'mAutoVersion'");
    target.mAutoVersion = finder.castView(view, R.id.Auto_Version, "field 'mAutoVersion'");
    view = finder.findRequiredView(source, R.id.AppName, "field 'mAppName'");
    target.mAppName = finder.castView(view, R.id.AppName, "field 'mAppName'");
    view = finder.findRequiredView(source, R.id.AppDesc, "field 'mAppDesc'");
    target.mAppDesc = finder.castView(view, R.id.AppDesc, "field 'mAppDesc'");
    view = finder.findRequiredView(source, R.id.ShareTime, "field 'mShareTime'");
    target.mShareTime = finder.castView(view, R.id.ShareTime, "field 'mShareTime'");
    view = finder.findRequiredView(source, R.id.isLimitSiteUser, "field 'misLimitSiteUser'");
    target.misLimitSiteUser = finder.castView(view, R.id.isLimitSiteUser, "field 'misLimitSiteUser'");
    view = finder.findRequiredView(source, R.id.isLimitSiteAll, "field 'misLimitSiteAll'");
    target.misLimitSiteAll = finder.castView(view, R.id.isLimitSiteAll, "field 'misLimitSiteAll'");
    // The fields ending in All are container layouts. The activity hides a whole container when
    // its setting is off or its value is empty, so the label and the value disappear together.
    view = finder.findRequiredView(source, R.id.IdAdvConfigAll, "field 'mIdAdvConfigAll'");
    target.mIdAdvConfigAll = finder.castView(view, R.id.IdAdvConfigAll, "field 'mIdAdvConfigAll'");
    view = finder.findRequiredView(source, R.id.IdLimitShareAll, "field 'mIdLimitShareAll'");
    target.mIdLimitShareAll = finder.castView(view, R.id.IdLimitShareAll, "field 'mIdLimitShareAll'");
    view = finder.findRequiredView(source, R.id.IdLimitUpdateAll, "field 'mIdLimitUpdateAll'");
    target.mIdLimitUpdateAll = finder.castView(view, R.id.IdLimitUpdateAll, "field 'mIdLimitUpdateAll'");
    view = finder.findRequiredView(source, R.id.AppDescAll, "field 'mAppDescAll'");
    target.mAppDescAll = finder.castView(view, R.id.AppDescAll, "field 'mAppDescAll'");
    view = finder.findRequiredView(source, R.id.AutoVersionAll, "field 'mAutoVersionAll'");
    target.mAutoVersionAll = finder.castView(view, R.id.AutoVersionAll, "field 'mAutoVersionAll'");
    view = finder.findRequiredView(source, R.id.AppNameAll, "field 'mAppNameAll'");
    target.mAppNameAll = finder.castView(view, R.id.AppNameAll, "field 'mAppNameAll'");
    view = finder.findRequiredView(source, R.id.IdRunShotAll, "field 'mIdRunShotAll'");
    target.mIdRunShotAll = finder.castView(view, R.id.IdRunShotAll, "field 'mIdRunShotAll'");
    view = finder.findRequiredView(source, R.id.IdLimitCopyAll, "field 'mIdLimitCopyAll'");
    target.mIdLimitCopyAll = finder.castView(view, R.id.IdLimitCopyAll, "field 'mIdLimitCopyAll'");
    view = finder.findRequiredView(source, R.id.IdLimitBackupsAll, "field 'mIdLimitBackupsAll'");
    target.mIdLimitBackupsAll = finder.castView(view, R.id.IdLimitBackupsAll, "field 'mIdLimitBackupsAll'");
    view = finder.findRequiredView(source, R.id.isLimitBackups, "field 'misLimitBackups'");
    target.misLimitBackups = finder.castView(view, R.id.isLimitBackups, "field 'misLimitBackups'");
    view = finder.findRequiredView(source, R.id.IdLimitCopy, "field 'mIdLimitCopy'");
    target.mIdLimitCopy = finder.castView(view, R.id.IdLimitCopy, "field 'mIdLimitCopy'");
    // This field has no m prefix, and the description string uses the name exactly as declared, so
    // the two must change together if the field is renamed.
    view = finder.findRequiredView(source, R.id.AutoActionNumText, "field 'AutoActionNumText'");
    target.AutoActionNumText = finder.castView(view, R.id.AutoActionNumText, "field 'AutoActionNumText'");
  }

  /**
   * unbind only nulls the fields so the target stops holding the views. The click listeners set in
   * bind stay attached to the button views themselves.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound, one for each lookup in bind, so a
    // newly bound view needs a matching line here.
    target.mIdTitleBar = null;
    target.mAutoSize = null;
    target.mAutoActionNum = null;
    target.mLimitNum = null;
    target.mLimitTime = null;
    target.misLimitUpdate = null;
    target.misLimitShare = null;
    target.misAdvConfig = null;
    target.mLimitDrownNum = null;
    target.mAutoRem = null;
    target.mIdRunShotList = null;
    target.mIdDownNoAnzhu = null;
    target.mIdDownYesAnzhu = null;
    target.mIdLimitNumHelp = null;
    target.mIdLimitTimeHelp = null;
    target.mIdLimitUpdateHelp = null;
    target.mIdLimitShareHelp = null;
    target.mIdAdvConfigHelp = null;
    target.mIdDrownNumHelp = null;
    target.mIdInfoAnzhu = null;
    target.mIdAutoMask = null;
    target.mIdBigPic = null;
    target.mAutoRemAll = null;
    target.mAutoShowName = null;
    target.mAutoExculpate = null;
    target.mAutoDpi = null;
    target.mAnzhuVersion = null;
    target.mAutoVersion = null;
    target.mAppName = null;
    target.mAppDesc = null;
    target.mShareTime = null;
    target.misLimitSiteUser = null;
    target.misLimitSiteAll = null;
    target.mIdAdvConfigAll = null;
    target.mIdLimitShareAll = null;
    target.mIdLimitUpdateAll = null;
    target.mAppDescAll = null;
    target.mAutoVersionAll = null;
    target.mAppNameAll = null;
    target.mIdRunShotAll = null;
    target.mIdLimitCopyAll = null;
    target.mIdLimitBackupsAll = null;
    target.misLimitBackups = null;
    target.mIdLimitCopy = null;
    target.AutoActionNumText = null;
  }
}
