/*
 * Connects the settings screen's layout to its activity: bind looks up each view by resource id,
 * casts it to the declared field type and stores it on the target activity. It also attaches click
 * listeners that all send their view to the activity's single onViewClicked method, which then
 * switches on the view id. bind must run after the layout has been inflated, because every lookup
 * is required; unbind only clears the stored field references.
 */
package com.android.anzhu.Activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.JurisdictionDetection;
import com.android.anzhu.View.MarqueTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class VoiceAssistantSettingActivity$$ViewBinder<T extends VoiceAssistantSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which fails with the description string as its message
   * when the id is absent from the source. So one renamed or removed id in the layout breaks all
   * the bindings, not just that field. The source is whatever ButterKnife.bind was given; for the
   * activity that is the activity itself.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each cast or listener call must therefore follow its
    // own findRequiredView before the next lookup replaces it.
    View view;
    // castView checks the found view against the field's declared type. A layout element of a
    // different class would fail here, not later when the field is used.
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    target.mIdSfCommonCellRlAnZhu = finder.castView(view, R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'");
    // The tip layout is the first view bound both to a field and to the click handler. The
    // description names both so that a failure message shows which binding needed it.
    view = finder.findRequiredView(source, R.id.IdTipLayoutAnZhu, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = finder.castView(view, R.id.IdTipLayoutAnZhu, "field 'mIdTipLayout'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. A fast double tap then reaches onViewClicked once, so a dialog or activity is not
    // opened twice. doClick receives the clicked view, and onViewClicked uses its id to pick the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdMtextAnZhu, "field 'mText'");
    target.mText = finder.castView(view, R.id.IdMtextAnZhu, "field 'mText'");
    view = finder.findRequiredView(source, R.id.IdToneAnZhu, "field 'toneAnZhu'");
    target.toneAnZhu = finder.castView(view, R.id.IdToneAnZhu, "field 'toneAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSpeedAnZhu, "field 'speedAnZhu'");
    target.speedAnZhu = finder.castView(view, R.id.IdSpeedAnZhu, "field 'speedAnZhu'");
    view = finder.findRequiredView(source, R.id.IdToneTextAnZhu, "field 'toneTextAnZhu'");
    target.toneTextAnZhu = finder.castView(view, R.id.IdToneTextAnZhu, "field 'toneTextAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSpeedTextAnZhu, "field 'speedTextAnZhu'");
    target.speedTextAnZhu = finder.castView(view, R.id.IdSpeedTextAnZhu, "field 'speedTextAnZhu'");
    view = finder.findRequiredView(source, R.id.IdKeywordList, "field 'keywordList'");
    target.keywordList = finder.castView(view, R.id.IdKeywordList, "field 'keywordList'");
    view = finder.findRequiredView(source, R.id.IdPlugListAnZhu, "field 'plugListAnZhu'");
    target.plugListAnZhu = finder.castView(view, R.id.IdPlugListAnZhu, "field 'plugListAnZhu'");
    view = finder.findRequiredView(source, R.id.IdEditNameAnZhu, "field 'editNameAnZhu'");
    target.editNameAnZhu = finder.castView(view, R.id.IdEditNameAnZhu, "field 'editNameAnZhu'");
    view = finder.findRequiredView(source, R.id.IdReplyRouseAnZhu, "field 'replyRouseAnZhu'");
    target.replyRouseAnZhu = finder.castView(view, R.id.IdReplyRouseAnZhu, "field 'replyRouseAnZhu'");
    view = finder.findRequiredView(source, R.id.IdExecuteReplyAnZhu, "field 'executeReplyAnZhu'");
    target.executeReplyAnZhu = finder.castView(view, R.id.IdExecuteReplyAnZhu, "field 'executeReplyAnZhu'");
    view = finder.findRequiredView(source, R.id.IdQuitInstructAnZhu, "field 'quitInstructAnZhu'");
    target.quitInstructAnZhu = finder.castView(view, R.id.IdQuitInstructAnZhu, "field 'quitInstructAnZhu'");
    view = finder.findRequiredView(source, R.id.IdAutoImgAnZhu, "field 'mAutoImg'");
    target.mAutoImg = finder.castView(view, R.id.IdAutoImgAnZhu, "field 'mAutoImg'");
    view = finder.findRequiredView(source, R.id.IdIsOpenVoiceAnZhu, "field 'isOpenVoiceAnZhu'");
    target.isOpenVoiceAnZhu = finder.castView(view, R.id.IdIsOpenVoiceAnZhu, "field 'isOpenVoiceAnZhu'");
    // The save button is bound as a field and also sends its clicks to onViewClicked. There the
    // save case writes the config, marks it saved and reloads the assistant service.
    view = finder.findRequiredView(source, R.id.IdSaveAnZhu, "field 'saveAnZhu' and method 'onViewClicked'");
    target.saveAnZhu = finder.castView(view, R.id.IdSaveAnZhu, "field 'saveAnZhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdQuitHintTextAnZhu, "field 'quitHintTextAnZhu'");
    target.quitHintTextAnZhu = finder.castView(view, R.id.IdQuitHintTextAnZhu, "field 'quitHintTextAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRadioRouseAnZhu, "field 'radioRouseAnZhu'");
    target.radioRouseAnZhu = finder.castView(view, R.id.IdRadioRouseAnZhu, "field 'radioRouseAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRadioLongPressAnZhu, "field 'radioLongPressAnZhu'");
    target.radioLongPressAnZhu = finder.castView(view, R.id.IdRadioLongPressAnZhu, "field 'radioLongPressAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRadioVoiceAnZhu, "field 'radioVoiceAnZhu'");
    target.radioVoiceAnZhu = finder.castView(view, R.id.IdRadioVoiceAnZhu, "field 'radioVoiceAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRouseNameParentAnZhu, "field 'rouseNameParentAnZhu'");
    target.rouseNameParentAnZhu = finder.castView(view, R.id.IdRouseNameParentAnZhu, "field 'rouseNameParentAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLongPressClickAnZhu, "field 'longPressClickAnZhu'");
    target.longPressClickAnZhu = finder.castView(view, R.id.IdLongPressClickAnZhu, "field 'longPressClickAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLongPressParentAnZhu, "field 'longPressParentAnZhu'");
    target.longPressParentAnZhu = finder.castView(view, R.id.IdLongPressParentAnZhu, "field 'longPressParentAnZhu'");
    view = finder.findRequiredView(source, R.id.IdJurisdictionDetection, "field 'mIdJurisdictionDetection'");
    target.mIdJurisdictionDetection = finder.castView(view, R.id.IdJurisdictionDetection, "field 'mIdJurisdictionDetection'");
    view = finder.findRequiredView(source, R.id.IdBtBackAnZhu, "field 'mIdBtBackAnZhu'");
    target.mIdBtBackAnZhu = finder.castView(view, R.id.IdBtBackAnZhu, "field 'mIdBtBackAnZhu'");
    // From here on, the views only get click listeners and no field. Their ids appear only in this
    // method and in the activity's @OnClick list, so adding a clickable view means changing both.
    // Every one of them calls the same onViewClicked.
    view = finder.findRequiredView(source, R.id.IdPlugAdd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdLongPressPicAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voiceSettingHelp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceNamePicAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceReplyRouseAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceExecuteReply, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceQuitInstruct, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceQuitHint, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceTone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceSpeed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceKeywordExecute, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceQuitHintPop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAddImgAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdVoiceRouseWayAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind sets every bound field back to null but leaves the click listeners on the views. Those
   * listeners still hold the target, so clicks would reach it until the views themselves are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdSfCommonCellRlAnZhu = null;
    target.mIdTipLayout = null;
    target.mText = null;
    target.toneAnZhu = null;
    target.speedAnZhu = null;
    target.toneTextAnZhu = null;
    target.speedTextAnZhu = null;
    target.keywordList = null;
    target.plugListAnZhu = null;
    target.editNameAnZhu = null;
    target.replyRouseAnZhu = null;
    target.executeReplyAnZhu = null;
    target.quitInstructAnZhu = null;
    target.mAutoImg = null;
    target.isOpenVoiceAnZhu = null;
    target.saveAnZhu = null;
    target.quitHintTextAnZhu = null;
    target.radioRouseAnZhu = null;
    target.radioLongPressAnZhu = null;
    target.radioVoiceAnZhu = null;
    target.rouseNameParentAnZhu = null;
    target.longPressClickAnZhu = null;
    target.longPressParentAnZhu = null;
    target.mIdJurisdictionDetection = null;
    target.mIdBtBackAnZhu = null;
  }
}
