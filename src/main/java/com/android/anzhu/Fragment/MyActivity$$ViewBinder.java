/*
 * Connects the MyActivity layout to its fields and its click handler using two calls. bind looks
 * up each view by resource id and stores it in the matching field of the target. For thirteen ids,
 * bind also installs a listener that forwards taps to target.onViewClicked. unbind later sets
 * every stored field back to null. bind must run on an inflated layout, because every lookup is
 * required, and the fields must not be used after unbind.
 */
package com.android.anzhu.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over T, so a subclass of MyActivity reuses the same binder. ButterKnife locates this
 * class by the $$ViewBinder suffix added to the target's class name.
 */
public class MyActivity$$ViewBinder<T extends MyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, and finder decides how to search it. Every
   * lookup here is required: if an id is missing from the layout, findRequiredView throws, and the
   * quoted description names the field or method in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.IdBtSaveAnZhu, "field 'mIdBtSave' and method 'onViewClicked'");
    // castView casts the found view to the field's declared type. A layout that has a different
    // view class at this id fails here during binding rather than at first use.
    target.mIdBtSave = finder.castView(view, R.id.IdBtSaveAnZhu, "field 'mIdBtSave'");
    // The debouncing listener drops a second tap that arrives before the first one has been
    // released. A quick double tap therefore runs onViewClicked only once. All listeners share
    // that one handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBtTipAnZhu, "field 'mIdBtTip' and method 'onViewClicked'");
    target.mIdBtTip = finder.castView(view, R.id.IdBtTipAnZhu, "field 'mIdBtTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdCopyAnZhu, "field 'mIdCopy' and method 'onViewClicked'");
    target.mIdCopy = finder.castView(view, R.id.IdCopyAnZhu, "field 'mIdCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname view also forwards taps, but onViewClicked has no case for this id, so a tap
    // passes through its switch without any action.
    view = finder.findRequiredView(source, R.id.IdNicknameAnZhu, "field 'mIdNickname' and method 'onViewClicked'");
    target.mIdNickname = finder.castView(view, R.id.IdNicknameAnZhu, "field 'mIdNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance text, user layout and user id are bound as fields only, and taps on them are not
    // forwarded. The user id gets a long-press listener in onCreateView instead.
    view = finder.findRequiredView(source, R.id.IdProfitGoldNumAnZhu, "field 'profitGoldNum'");
    target.profitGoldNum = finder.castView(view, R.id.IdProfitGoldNumAnZhu, "field 'profitGoldNum'");
    view = finder.findRequiredView(source, R.id.IdUserLayoutAnZhu, "field 'mIdUserLayout'");
    target.mIdUserLayout = finder.castView(view, R.id.IdUserLayoutAnZhu, "field 'mIdUserLayout'");
    view = finder.findRequiredView(source, R.id.IdUseridAnZhu, "field 'mIdUserid'");
    target.mIdUserid = finder.castView(view, R.id.IdUseridAnZhu, "field 'mIdUserid'");
    view = finder.findRequiredView(source, R.id.IdImgUserLogoAnZhu, "field 'mImgUserLogo' and method 'onViewClicked'");
    target.mImgUserLogo = finder.castView(view, R.id.IdImgUserLogoAnZhu, "field 'mImgUserLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdGoSettingAnZhu, "field 'goSetting' and method 'onViewClicked'");
    target.goSetting = finder.castView(view, R.id.IdGoSettingAnZhu, "field 'goSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdGoSettingTwoAnZhu, "field 'goSettingTwo' and method 'onViewClicked'");
    target.goSettingTwo = finder.castView(view, R.id.IdGoSettingTwoAnZhu, "field 'goSettingTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBtEarningsAnZhu, "field 'btEarnings' and method 'onViewClicked'");
    target.btEarnings = finder.castView(view, R.id.IdBtEarningsAnZhu, "field 'btEarnings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The earnings record entry is bound as a field with no click listener, so onViewClicked is
    // never called for it.
    view = finder.findRequiredView(source, R.id.IdBtEarningsRecordAnZhu, "field 'btEarningsRecord'");
    target.btEarningsRecord = finder.castView(view, R.id.IdBtEarningsRecordAnZhu, "field 'btEarningsRecord'");
    view = finder.findRequiredView(source, R.id.IdBtInviteAnZhu, "field 'btInvite' and method 'onViewClicked'");
    target.btInvite = finder.castView(view, R.id.IdBtInviteAnZhu, "field 'btInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBtSiteSettingAnZhu, "field 'btSiteSetting' and method 'onViewClicked'");
    target.btSiteSetting = finder.castView(view, R.id.IdBtSiteSettingAnZhu, "field 'btSiteSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.texT, "field 'mtexT'");
    target.mtexT = finder.castView(view, R.id.texT, "field 'mtexT'");
    // From here on, the views are bound for clicks only. Close, about and share have no field on
    // the target, so nothing is stored for them and unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.IdIsCloseAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAboutUsAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdBtShareAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the seventeen fields that bind stored, in the same order, so the target stops holding
   * views of a destroyed layout. Code that reads a field afterwards gets null. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIdBtSave = null;
    target.mIdBtTip = null;
    target.mIdCopy = null;
    target.mIdNickname = null;
    target.profitGoldNum = null;
    target.mIdUserLayout = null;
    target.mIdUserid = null;
    target.mImgUserLogo = null;
    target.mIdTitleBar = null;
    target.mIdRemain = null;
    target.goSetting = null;
    target.goSettingTwo = null;
    target.btEarnings = null;
    target.btEarningsRecord = null;
    target.btInvite = null;
    target.btSiteSetting = null;
    target.mtexT = null;
  }
}
