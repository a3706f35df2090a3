/*
 * Connects the detail screen's views to the activity's fields and click handler. bind looks up
 * each view by id in the source, casts it to the field's declared type and stores it on the
 * target. Twenty of the views get a click listener, and every one of them forwards to the single
 * target.onViewClicked, which branches on the view id. unbind clears the stored view fields
 * afterwards so the target no longer holds references to them.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public class AppletTranscodingDetailActivity$$ViewBinder<T extends com.android.anzhu.Activity.AppletTranscodingDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding. The target's fields must not be private, because they are assigned
   * directly here, and the layout containing every listed id must already be set on the source, or
   * the first missing id fails the whole bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each view is only needed long enough to store it and,
    // for clickable ones, to attach a listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted
    // description only feeds that error message, naming which field or method needed the view.
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    // castView casts to the field's declared type, here CustomTitleBar, and fails with the same
    // description if the layout declares a different view class under this id.
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    view = finder.findRequiredView(source, R.id.appletTitle, "field 'appletTitle'");
    target.appletTitle = finder.castView(view, R.id.appletTitle, "field 'appletTitle'");
    view = finder.findRequiredView(source, R.id.appletImageTop, "field 'appletImageTop'");
    target.appletImageTop = finder.castView(view, R.id.appletImageTop, "field 'appletImageTop'");
    view = finder.findRequiredView(source, R.id.appletName, "field 'appletName'");
    target.appletName = finder.castView(view, R.id.appletName, "field 'appletName'");
    view = finder.findRequiredView(source, R.id.appletId, "field 'appletId'");
    target.appletId = finder.castView(view, R.id.appletId, "field 'appletId'");
    view = finder.findRequiredView(source, R.id.appletIdLinearLayout, "field 'appletIdLinearLayout'");
    target.appletIdLinearLayout = finder.castView(view, R.id.appletIdLinearLayout, "field 'appletIdLinearLayout'");
    view = finder.findRequiredView(source, R.id.appletAppId, "field 'appletAppId'");
    target.appletAppId = finder.castView(view, R.id.appletAppId, "field 'appletAppId'");
    view = finder.findRequiredView(source, R.id.appIdLinearLayout, "field 'appIdLinearLayout'");
    target.appIdLinearLayout = finder.castView(view, R.id.appIdLinearLayout, "field 'appIdLinearLayout'");
    view = finder.findRequiredView(source, R.id.appletPath, "field 'appletPath'");
    target.appletPath = finder.castView(view, R.id.appletPath, "field 'appletPath'");
    view = finder.findRequiredView(source, R.id.appletImage, "field 'appletImage'");
    target.appletImage = finder.castView(view, R.id.appletImage, "field 'appletImage'");
    view = finder.findRequiredView(source, R.id.appletImageLinearLayout, "field 'appletImageLinearLayout'");
    target.appletImageLinearLayout = finder.castView(view, R.id.appletImageLinearLayout, "field 'appletImageLinearLayout'");
    view = finder.findRequiredView(source, R.id.appletCreateTime, "field 'appletCreateTime'");
    target.appletCreateTime = finder.castView(view, R.id.appletCreateTime, "field 'appletCreateTime'");
    view = finder.findRequiredView(source, R.id.appletStatus, "field 'appletStatus'");
    target.appletStatus = finder.castView(view, R.id.appletStatus, "field 'appletStatus'");
    view = finder.findRequiredView(source, R.id.appletUpdateTime, "field 'appletUpdateTime'");
    target.appletUpdateTime = finder.castView(view, R.id.appletUpdateTime, "field 'appletUpdateTime'");
    view = finder.findRequiredView(source, R.id.appletToken, "field 'appletToken'");
    target.appletToken = finder.castView(view, R.id.appletToken, "field 'appletToken'");
    view = finder.findRequiredView(source, R.id.requestUrl, "field 'requestUrl'");
    target.requestUrl = finder.castView(view, R.id.requestUrl, "field 'requestUrl'");
    // The description mentions both a field and a method because this view is stored on the target
    // and also receives a click listener.
    view = finder.findRequiredView(source, R.id.copyAppletLinkAllLinearLayout, "field 'copyAppletLinkAllLinearLayout' and method 'onViewClicked'");
    target.copyAppletLinkAllLinearLayout = finder.castView(view, R.id.copyAppletLinkAllLinearLayout, "field 'copyAppletLinkAllLinearLayout'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers the handler once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The target is captured from the final parameter, so the listener keeps calling this
          // activity instance until the view itself is discarded. onViewClicked uses p0's id to
          // pick the action.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.openAppletLinearLayout, "field 'openAppletLinearLayout' and method 'onViewClicked'");
    target.openAppletLinearLayout = finder.castView(view, R.id.openAppletLinearLayout, "field 'openAppletLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.getLiveLinearLayout, "field 'getLiveLinearLayout' and method 'onViewClicked'");
    target.getLiveLinearLayout = finder.castView(view, R.id.getLiveLinearLayout, "field 'getLiveLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.downRequestUrlLinearLayout, "field 'downRequestUrlLinearLayout' and method 'onViewClicked'");
    target.downRequestUrlLinearLayout = finder.castView(view, R.id.downRequestUrlLinearLayout, "field 'downRequestUrlLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.openRequestUrlLinearLayout, "field 'openRequestUrlLinearLayout' and method 'onViewClicked'");
    target.openRequestUrlLinearLayout = finder.castView(view, R.id.openRequestUrlLinearLayout, "field 'openRequestUrlLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Stored without a listener. The activity passes this layout to its ad loader as the place to
    // show an ad.
    view = finder.findRequiredView(source, R.id.showAdLinearLayout, "field 'showAdLinearLayout'");
    target.showAdLinearLayout = finder.castView(view, R.id.showAdLinearLayout, "field 'showAdLinearLayout'");
    view = finder.findRequiredView(source, R.id.shareAppletTranscodingUrl, "field 'shareAppletTranscodingUrl' and method 'onViewClicked'");
    target.shareAppletTranscodingUrl = finder.castView(view, R.id.shareAppletTranscodingUrl, "field 'shareAppletTranscodingUrl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The switch gets no listener here. The activity attaches its own click listener after
    // binding, and the shown code binds no other click handler for this switch.
    view = finder.findRequiredView(source, R.id.shareAppletTranscodingUrlSwitch, "field 'shareAppletTranscodingUrlSwitch'");
    target.shareAppletTranscodingUrlSwitch = finder.castView(view, R.id.shareAppletTranscodingUrlSwitch, "field 'shareAppletTranscodingUrlSwitch'");
    view = finder.findRequiredView(source, R.id.updateSaveLinearLayout, "field 'updateSaveLinearLayout' and method 'onViewClicked'");
    target.updateSaveLinearLayout = finder.castView(view, R.id.updateSaveLinearLayout, "field 'updateSaveLinearLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.createLive, "field 'createLive' and method 'onViewClicked'");
    target.createLive = finder.castView(view, R.id.createLive, "field 'createLive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Method-only binding: no field is assigned, so this copy button can only be reached through
    // the click it forwards, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.appletUpdateTimeCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Method-only binding for the like button; the activity answers it with a rewarded-video
    // request.
    view = finder.findRequiredView(source, R.id.IdZanAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Method-only binding for the back button; onViewClicked finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.IdBtBackAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining copy buttons follow the same pattern: looked up, not stored, and wired to
    // onViewClicked, which copies the matching value.
    view = finder.findRequiredView(source, R.id.appletTitleCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletNameCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletAppIdCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletIdCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletPathCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletImageCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletCreateTimeCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appletTokenCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Last listener. All twenty click bindings here correspond to the id list in the activity's
    // @OnClick annotation.
    view = finder.findRequiredView(source, R.id.requestUrlCopy, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each of the 27 view fields assigned in bind. Listeners already attached to the views
   * are left in place, so the views still call the target if they receive clicks later.
   */
  @Override
  public void unbind(T target) {
    // Any code in the target that touches these fields after unbind sees null.
    target.mIdTitleBar = null;
    target.mIdSfCommonCellRlAnZhu = null;
    target.appletTitle = null;
    target.appletImageTop = null;
    target.appletName = null;
    target.appletId = null;
    target.appletIdLinearLayout = null;
    target.appletAppId = null;
    target.appIdLinearLayout = null;
    target.appletPath = null;
    target.appletImage = null;
    target.appletImageLinearLayout = null;
    target.appletCreateTime = null;
    target.appletStatus = null;
    target.appletUpdateTime = null;
    target.appletToken = null;
    target.requestUrl = null;
    target.copyAppletLinkAllLinearLayout = null;
    target.openAppletLinearLayout = null;
    target.getLiveLinearLayout = null;
    target.downRequestUrlLinearLayout = null;
    target.openRequestUrlLinearLayout = null;
    target.showAdLinearLayout = null;
    target.shareAppletTranscodingUrl = null;
    target.shareAppletTranscodingUrlSwitch = null;
    target.updateSaveLinearLayout = null;
    target.createLive = null;
  }
}
