/*
 * Connects the applet transcoding bind screen's views to the activity. bind finds each required
 * view by id and casts it into its field. It also hooks the like and explanation buttons to
 * onViewClicked through DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind
 * nulls the nine stored fields but leaves the two click listeners on their views.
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

public class AppletTranscodingBindActivity$$ViewBinder<T extends com.android.anzhu.Activity.AppletTranscodingBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    // The title bar here uses IdTitleBarAnZhu, a different id from the settings screen's title
    // bar.
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.AppletQrCodeResult, "field 'mAppletQrCodeResult'");
    target.mAppletQrCodeResult = finder.castView(view, R.id.AppletQrCodeResult, "field 'mAppletQrCodeResult'");
    view = finder.findRequiredView(source, R.id.AppletLinkResult, "field 'mAppletLinkResult'");
    target.mAppletLinkResult = finder.castView(view, R.id.AppletLinkResult, "field 'mAppletLinkResult'");
    view = finder.findRequiredView(source, R.id.DownQrCode, "field 'mDownQrCode'");
    target.mDownQrCode = finder.castView(view, R.id.DownQrCode, "field 'mDownQrCode'");
    view = finder.findRequiredView(source, R.id.CopyAppletLink, "field 'mCopyAppletLink'");
    target.mCopyAppletLink = finder.castView(view, R.id.CopyAppletLink, "field 'mCopyAppletLink'");
    view = finder.findRequiredView(source, R.id.RefreshPage, "field 'mRefreshPage'");
    target.mRefreshPage = finder.castView(view, R.id.RefreshPage, "field 'mRefreshPage'");
    // The field names ReturnList and IdBtBackAnZhu match their ids exactly, so the error labels
    // read the same as the ids.
    view = finder.findRequiredView(source, R.id.ReturnList, "field 'ReturnList'");
    target.ReturnList = finder.castView(view, R.id.ReturnList, "field 'ReturnList'");
    view = finder.findRequiredView(source, R.id.IdBtBackAnZhu, "field 'IdBtBackAnZhu'");
    target.IdBtBackAnZhu = finder.castView(view, R.id.IdBtBackAnZhu, "field 'IdBtBackAnZhu'");
    // The like and explanation views are not kept in fields; they are looked up only to attach
    // listeners. Both route to the same method, which chooses the action by view id.
    view = finder.findRequiredView(source, R.id.IdZanAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.IdExplainAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the nine fields set in bind; the listeners attached to the like and explanation views
    // stay on those views.
    target.mIdSfCommonCellRlAnZhu = null;
    target.mIdTitleBar = null;
    target.mAppletQrCodeResult = null;
    target.mAppletLinkResult = null;
    target.mDownQrCode = null;
    target.mCopyAppletLink = null;
    target.mRefreshPage = null;
    target.ReturnList = null;
    target.IdBtBackAnZhu = null;
  }
}
