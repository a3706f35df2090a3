/*
 * Wires the activity's layout views into its fields and sends its clicks to a single handler. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on
 * target. For the nine clickable ids it also installs a listener that forwards to
 * target.onViewClicked, so that handler has to branch on view.getId(). unbind clears the same
 * sixteen fields. bind must run after the layout is in place, because every lookup is required.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

/**
 * T is bound to the activity type so the binder can write the activity's fields directly; those
 * fields therefore cannot be private.
 */
public class AppletTranscodingSettingActivity$$ViewBinder<T extends com.android.anzhu.Activity.AppletTranscodingSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // source. castView fails the same way when the view is not of the field's type. The string
    // only feeds those messages.
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IconLayout, "field 'mIconLayout'");
    target.mIconLayout = finder.castView(view, R.id.IconLayout, "field 'mIconLayout'");
    view = finder.findRequiredView(source, R.id.AppletImg, "field 'mAppletImg'");
    target.mAppletImg = finder.castView(view, R.id.AppletImg, "field 'mAppletImg'");
    view = finder.findRequiredView(source, R.id.AppletId, "field 'mAppletId'");
    target.mAppletId = finder.castView(view, R.id.AppletId, "field 'mAppletId'");
    view = finder.findRequiredView(source, R.id.AppletImgPath, "field 'mAppletImgPath'");
    target.mAppletImgPath = finder.castView(view, R.id.AppletImgPath, "field 'mAppletImgPath'");
    // This field has no m prefix and its id is lowercase appletName; both have to match the
    // activity's declarations exactly.
    view = finder.findRequiredView(source, R.id.appletName, "field 'AppletName'");
    target.AppletName = finder.castView(view, R.id.appletName, "field 'AppletName'");
    view = finder.findRequiredView(source, R.id.AppletPath, "field 'mAppletPath'");
    target.mAppletPath = finder.castView(view, R.id.AppletPath, "field 'mAppletPath'");
    // For ids that are both a field and a click target, the view is stored first and the same view
    // then gets the listener.
    view = finder.findRequiredView(source, R.id.TestJumpApplet, "field 'mTestJumpApplet' and method 'onViewClicked'");
    target.mTestJumpApplet = finder.castView(view, R.id.TestJumpApplet, "field 'mTestJumpApplet'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // dispatched, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CreateAppletQrCode, "field 'mCreateAppletQrCode' and method 'onViewClicked'");
    target.mCreateAppletQrCode = finder.castView(view, R.id.CreateAppletQrCode, "field 'mCreateAppletQrCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AppletToQrCode, "field 'mAppletToQrCode' and method 'onViewClicked'");
    target.mAppletToQrCode = finder.castView(view, R.id.AppletToQrCode, "field 'mAppletToQrCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AppletViewResult, "field 'mAppletViewResult'");
    target.mAppletViewResult = finder.castView(view, R.id.AppletViewResult, "field 'mAppletViewResult'");
    view = finder.findRequiredView(source, R.id.AppletQrCodeResult, "field 'mAppletQrCodeResult'");
    target.mAppletQrCodeResult = finder.castView(view, R.id.AppletQrCodeResult, "field 'mAppletQrCodeResult'");
    view = finder.findRequiredView(source, R.id.AppletLinkResult, "field 'mAppletLinkResult'");
    target.mAppletLinkResult = finder.castView(view, R.id.AppletLinkResult, "field 'mAppletLinkResult'");
    // The activity sets its own OnClickListener on DownQrCode and CopyAppletLink after bind
    // returns. A view holds only one such listener, so for these two views the forwarding
    // installed here is replaced.
    view = finder.findRequiredView(source, R.id.DownQrCode, "field 'mDownQrCode' and method 'onViewClicked'");
    target.mDownQrCode = finder.castView(view, R.id.DownQrCode, "field 'mDownQrCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.CopyAppletLink, "field 'mCopyAppletLink' and method 'onViewClicked'");
    target.mCopyAppletLink = finder.castView(view, R.id.CopyAppletLink, "field 'mCopyAppletLink'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    // The four help ids are click targets only and have no field, which is why the description
    // names just the method and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.AppletIdHelp, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AppletImgPathHelp, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AppletNameHelp, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.AppletPathHelp, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners stay on the views and still reach target through
    // the anonymous classes that captured it.
    target.mIdTitleBar = null;
    target.mIconLayout = null;
    target.mAppletImg = null;
    target.mAppletId = null;
    target.mAppletImgPath = null;
    target.AppletName = null;
    target.mAppletPath = null;
    target.mTestJumpApplet = null;
    target.mCreateAppletQrCode = null;
    target.mAppletToQrCode = null;
    target.mAppletViewResult = null;
    target.mAppletQrCodeResult = null;
    target.mAppletLinkResult = null;
    target.mDownQrCode = null;
    target.mCopyAppletLink = null;
    target.mIdSfCommonCellRlAnZhu = null;
  }
}
