package com.android.anzhu.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ShareAutoImportActivity$$ViewBinder<T extends ShareAutoImportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBarAnZhu'");
    target.mIdTitleBarAnZhu = (CustomTitleBar) finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBarAnZhu'");
    view = (View) finder.findRequiredView(source, R.id.IdRbInviteAnZhu, "field 'IdRbInviteAnZhu'");
    target.IdRbInviteAnZhu = (TabTitleBar) finder.castView(view, R.id.IdRbInviteAnZhu, "field 'IdRbInviteAnZhu'");
    view = (View) finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = (RelativeLayout) finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    view = (View) finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = (EditText) finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    view = (View) finder.findRequiredView(source, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear' and method 'onViewClicked'");
    target.mIdSearchClear = (ImageView) finder.castView(view, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSearchAnzhu, "field 'mIdSearchAnzhu' and method 'onViewClicked'");
    target.mIdSearchAnzhu = (ImageView) finder.castView(view, R.id.IdSearchAnzhu, "field 'mIdSearchAnzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = (ImageView) finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu' and method 'onViewClicked'");
    target.mIdSearchOkAnZhu = (ImageView) finder.castView(view, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdTabOneAnzhu, "field 'mIdTabOneAnzhu'");
    target.mIdTabOneAnzhu = (ScrollView) finder.castView(view, R.id.IdTabOneAnzhu, "field 'mIdTabOneAnzhu'");
    view = (View) finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = (LinearLayout) finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    view = (View) finder.findRequiredView(source, R.id.IdLimitBackupsAll, "field 'mIdLimitBackupsAll'");
    target.mIdLimitBackupsAll = (LinearLayout) finder.castView(view, R.id.IdLimitBackupsAll, "field 'mIdLimitBackupsAll'");
    view = (View) finder.findRequiredView(source, R.id.IdLimitCopyAll, "field 'mIdLimitCopyAll'");
    target.mIdLimitCopyAll = (LinearLayout) finder.castView(view, R.id.IdLimitCopyAll, "field 'mIdLimitCopyAll'");
    view = (View) finder.findRequiredView(source, R.id.IdLimitUpdateAll, "field 'mIdLimitUpdateAll'");
    target.mIdLimitUpdateAll = (LinearLayout) finder.castView(view, R.id.IdLimitUpdateAll, "field 'mIdLimitUpdateAll'");
    view = (View) finder.findRequiredView(source, R.id.IdLimitShareAll, "field 'mIdLimitShareAll'");
    target.mIdLimitShareAll = (LinearLayout) finder.castView(view, R.id.IdLimitShareAll, "field 'mIdLimitShareAll'");
    view = (View) finder.findRequiredView(source, R.id.IdDaoRuAnzhu, "field 'mIdDaoRuAnzhu'");
    target.mIdDaoRuAnzhu = (LinearLayout) finder.castView(view, R.id.IdDaoRuAnzhu, "field 'mIdDaoRuAnzhu'");
    view = (View) finder.findRequiredView(source, R.id.IdDetailRuAnzhu, "field 'mIdDetailRuAnzhu'");
    target.mIdDetailRuAnzhu = (LinearLayout) finder.castView(view, R.id.IdDetailRuAnzhu, "field 'mIdDetailRuAnzhu'");
    view = (View) finder.findRequiredView(source, R.id.IdKlvar, "field 'mIdKlvar'");
    target.mIdKlvar = (EditText) finder.castView(view, R.id.IdKlvar, "field 'mIdKlvar'");
    view = (View) finder.findRequiredView(source, R.id.IdTabTwoAnzhu, "field 'mIdTabTwoAnzhu'");
    target.mIdTabTwoAnzhu = (LinearLayout) finder.castView(view, R.id.IdTabTwoAnzhu, "field 'mIdTabTwoAnzhu'");
    view = (View) finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    target.mIdGridview = (SwipeMenuRecyclerView) finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    view = (View) finder.findRequiredView(source, R.id.IdTabThreeAnzhu, "field 'mIdTabThreeAnzhu'");
    target.mIdTabThreeAnzhu = (LinearLayout) finder.castView(view, R.id.IdTabThreeAnzhu, "field 'mIdTabThreeAnzhu'");
    view = (View) finder.findRequiredView(source, R.id.IdGridviewThreeAnZhu, "field 'mIdGridviewThree'");
    target.mIdGridviewThree = (SwipeMenuRecyclerView) finder.castView(view, R.id.IdGridviewThreeAnZhu, "field 'mIdGridviewThree'");
    view = (View) finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.IdRefreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.AnzhuVersion, "field 'mAnzhuVersion'");
    target.mAnzhuVersion = (TextView) finder.castView(view, R.id.AnzhuVersion, "field 'mAnzhuVersion'");
    view = (View) finder.findRequiredView(source, R.id.Auto_Version, "field 'mAutoVersion'");
    target.mAutoVersion = (TextView) finder.castView(view, R.id.Auto_Version, "field 'mAutoVersion'");
    view = (View) finder.findRequiredView(source, R.id.AutoShowName, "field 'mAutoShowName'");
    target.mAutoShowName = (TextView) finder.castView(view, R.id.AutoShowName, "field 'mAutoShowName'");
    view = (View) finder.findRequiredView(source, R.id.AutoActionNum, "field 'mAutoActionNum'");
    target.mAutoActionNum = (TextView) finder.castView(view, R.id.AutoActionNum, "field 'mAutoActionNum'");
    view = (View) finder.findRequiredView(source, R.id.ShareTime, "field 'mShareTime'");
    target.mShareTime = (TextView) finder.castView(view, R.id.ShareTime, "field 'mShareTime'");
    view = (View) finder.findRequiredView(source, R.id.AppName, "field 'mAppName'");
    target.mAppName = (TextView) finder.castView(view, R.id.AppName, "field 'mAppName'");
    view = (View) finder.findRequiredView(source, R.id.AppNameAll, "field 'mAppNameAll'");
    target.mAppNameAll = (LinearLayout) finder.castView(view, R.id.AppNameAll, "field 'mAppNameAll'");
    view = (View) finder.findRequiredView(source, R.id.AppDesc, "field 'mAppDesc'");
    target.mAppDesc = (TextView) finder.castView(view, R.id.AppDesc, "field 'mAppDesc'");
    view = (View) finder.findRequiredView(source, R.id.AppDescAll, "field 'mAppDescAll'");
    target.mAppDescAll = (LinearLayout) finder.castView(view, R.id.AppDescAll, "field 'mAppDescAll'");
    view = (View) finder.findRequiredView(source, R.id.AutoVersionAll, "field 'mAutoVersionAll'");
    target.mAutoVersionAll = (LinearLayout) finder.castView(view, R.id.AutoVersionAll, "field 'mAutoVersionAll'");
    view = (View) finder.findRequiredView(source, R.id.LimitNum, "field 'mLimitNum'");
    target.mLimitNum = (TextView) finder.castView(view, R.id.LimitNum, "field 'mLimitNum'");
    view = (View) finder.findRequiredView(source, R.id.LimitTime, "field 'mLimitTime'");
    target.mLimitTime = (TextView) finder.castView(view, R.id.LimitTime, "field 'mLimitTime'");
    view = (View) finder.findRequiredView(source, R.id.LimitDrownNum, "field 'mLimitDrownNum'");
    target.mLimitDrownNum = (TextView) finder.castView(view, R.id.LimitDrownNum, "field 'mLimitDrownNum'");
    view = (View) finder.findRequiredView(source, R.id.isLimitBackups, "field 'misLimitBackups'");
    target.misLimitBackups = (TextView) finder.castView(view, R.id.isLimitBackups, "field 'misLimitBackups'");
    view = (View) finder.findRequiredView(source, R.id.isLimitShare, "field 'misLimitShare'");
    target.misLimitShare = (TextView) finder.castView(view, R.id.isLimitShare, "field 'misLimitShare'");
    view = (View) finder.findRequiredView(source, R.id.isLimitUpdate, "field 'misLimitUpdate'");
    target.misLimitUpdate = (TextView) finder.castView(view, R.id.isLimitUpdate, "field 'misLimitUpdate'");
    view = (View) finder.findRequiredView(source, R.id.IdAdvConfigAll, "field 'mIdAdvConfigAll'");
    target.mIdAdvConfigAll = (LinearLayout) finder.castView(view, R.id.IdAdvConfigAll, "field 'mIdAdvConfigAll'");
    view = (View) finder.findRequiredView(source, R.id.isAdvConfig, "field 'misAdvConfig'");
    target.misAdvConfig = (TextView) finder.castView(view, R.id.isAdvConfig, "field 'misAdvConfig'");
    view = (View) finder.findRequiredView(source, R.id.isLimitSiteAll, "field 'misLimitSiteAll'");
    target.misLimitSiteAll = (LinearLayout) finder.castView(view, R.id.isLimitSiteAll, "field 'misLimitSiteAll'");
    view = (View) finder.findRequiredView(source, R.id.isLimitSiteUser, "field 'misLimitSiteUser'");
    target.misLimitSiteUser = (TextView) finder.castView(view, R.id.isLimitSiteUser, "field 'misLimitSiteUser'");
    view = (View) finder.findRequiredView(source, R.id.AutoExculpate, "field 'mAutoExculpate'");
    target.mAutoExculpate = (TextView) finder.castView(view, R.id.AutoExculpate, "field 'mAutoExculpate'");
    view = (View) finder.findRequiredView(source, R.id.AutoDpi, "field 'mAutoDpi'");
    target.mAutoDpi = (TextView) finder.castView(view, R.id.AutoDpi, "field 'mAutoDpi'");
    view = (View) finder.findRequiredView(source, R.id.AutoSize, "field 'mAutoSize'");
    target.mAutoSize = (TextView) finder.castView(view, R.id.AutoSize, "field 'mAutoSize'");
    view = (View) finder.findRequiredView(source, R.id.AutoRemAll, "field 'mAutoRemAll'");
    target.mAutoRemAll = (LinearLayout) finder.castView(view, R.id.AutoRemAll, "field 'mAutoRemAll'");
    view = (View) finder.findRequiredView(source, R.id.AutoRem, "field 'mAutoRem'");
    target.mAutoRem = (TextView) finder.castView(view, R.id.AutoRem, "field 'mAutoRem'");
    view = (View) finder.findRequiredView(source, R.id.AutoActionNumText, "field 'AutoActionNumText'");
    target.AutoActionNumText = (TextView) finder.castView(view, R.id.AutoActionNumText, "field 'AutoActionNumText'");
    view = (View) finder.findRequiredView(source, R.id.IdRunShotAll, "field 'mIdRunShotAll'");
    target.mIdRunShotAll = (LinearLayout) finder.castView(view, R.id.IdRunShotAll, "field 'mIdRunShotAll'");
    view = (View) finder.findRequiredView(source, R.id.IdRunShotList, "field 'mIdRunShotList'");
    target.mIdRunShotList = (RecyclerView) finder.castView(view, R.id.IdRunShotList, "field 'mIdRunShotList'");
    view = (View) finder.findRequiredView(source, R.id.IdAutoMask, "field 'mIdAutoMask'");
    target.mIdAutoMask = (LinearLayout) finder.castView(view, R.id.IdAutoMask, "field 'mIdAutoMask'");
    view = (View) finder.findRequiredView(source, R.id.IdBigPic, "field 'mIdBigPic'");
    target.mIdBigPic = (ImageView) finder.castView(view, R.id.IdBigPic, "field 'mIdBigPic'");
    view = (View) finder.findRequiredView(source, R.id.itemCheckTAll, "field 'IditemCheckTAll'");
    target.IditemCheckTAll = (CheckBox) finder.castView(view, R.id.itemCheckTAll, "field 'IditemCheckTAll'");
    view = (View) finder.findRequiredView(source, R.id.itemCheckThreeTAll, "field 'IditemCheckThreeTAll'");
    target.IditemCheckThreeTAll = (CheckBox) finder.castView(view, R.id.itemCheckThreeTAll, "field 'IditemCheckThreeTAll'");
    view = (View) finder.findRequiredView(source, R.id.IdLimitNumHelp, "field 'mIdLimitNumHelp'");
    target.mIdLimitNumHelp = (ImageView) finder.castView(view, R.id.IdLimitNumHelp, "field 'mIdLimitNumHelp'");
    view = (View) finder.findRequiredView(source, R.id.IdLimitCopy, "field 'mIdLimitCopy'");
    target.mIdLimitCopy = (TextView) finder.castView(view, R.id.IdLimitCopy, "field 'mIdLimitCopy'");
    view = (View) finder.findRequiredView(source, R.id.fl_camera_container, "field 'fl_camera_container'");
    target.fl_camera_container = (FrameLayout) finder.castView(view, R.id.fl_camera_container, "field 'fl_camera_container'");
    view = (View) finder.findRequiredView(source, R.id.IdDownNoAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdDownYesAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSureDelThreeAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSureDelTwoAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSureDownAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSureDownThreeAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSureDownTwoAnzhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.IdSureEwmAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIdTitleBarAnZhu = null;
    target.IdRbInviteAnZhu = null;
    target.mIdSearchLayout = null;
    target.mIdSearchEdit = null;
    target.mIdSearchClear = null;
    target.mIdSearchAnzhu = null;
    target.mIdSearchBack = null;
    target.mIdSearchOkAnZhu = null;
    target.mIdTabOneAnzhu = null;
    target.mIdEmpty = null;
    target.mIdLimitBackupsAll = null;
    target.mIdLimitCopyAll = null;
    target.mIdLimitUpdateAll = null;
    target.mIdLimitShareAll = null;
    target.mIdDaoRuAnzhu = null;
    target.mIdDetailRuAnzhu = null;
    target.mIdKlvar = null;
    target.mIdTabTwoAnzhu = null;
    target.mIdGridview = null;
    target.mIdTabThreeAnzhu = null;
    target.mIdGridviewThree = null;
    target.refreshLayout = null;
    target.mAnzhuVersion = null;
    target.mAutoVersion = null;
    target.mAutoShowName = null;
    target.mAutoActionNum = null;
    target.mShareTime = null;
    target.mAppName = null;
    target.mAppNameAll = null;
    target.mAppDesc = null;
    target.mAppDescAll = null;
    target.mAutoVersionAll = null;
    target.mLimitNum = null;
    target.mLimitTime = null;
    target.mLimitDrownNum = null;
    target.misLimitBackups = null;
    target.misLimitShare = null;
    target.misLimitUpdate = null;
    target.mIdAdvConfigAll = null;
    target.misAdvConfig = null;
    target.misLimitSiteAll = null;
    target.misLimitSiteUser = null;
    target.mAutoExculpate = null;
    target.mAutoDpi = null;
    target.mAutoSize = null;
    target.mAutoRemAll = null;
    target.mAutoRem = null;
    target.AutoActionNumText = null;
    target.mIdRunShotAll = null;
    target.mIdRunShotList = null;
    target.mIdAutoMask = null;
    target.mIdBigPic = null;
    target.IditemCheckTAll = null;
    target.IditemCheckThreeTAll = null;
    target.mIdLimitNumHelp = null;
    target.mIdLimitCopy = null;
    target.fl_camera_container = null;
  }
}
