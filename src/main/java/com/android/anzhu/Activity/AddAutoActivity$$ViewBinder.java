/*
 * Binds AddAutoActivity's views and click handling to its layout. bind looks up each view by id in
 * source through the finder and casts it to the type of the matching target field. Views that take
 * clicks get a DebouncingOnClickListener that forwards to the one target.onViewClicked. unbind
 * later clears every field that bind set. The target fields must be visible from this package
 * because they are assigned directly, and bind must run after the layout holding all these ids has
 * been inflated.
 */
package com.android.anzhu.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.MarqueTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * The type bound T limits this binder to AddAutoActivity or its subclasses, so every field and
 * onViewClicked written below resolves against that class's declarations.
 */
public class AddAutoActivity$$ViewBinder<T extends AddAutoActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a click listener, so the
    // lookup is done once and the same instance is stored and wired.
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    target.mAutoImg = finder.castView((View) finder.findRequiredView(source, R.id.auto_img, "field 'mAutoImg'"), R.id.auto_img, "field 'mAutoImg'");
    target.mTabImg = finder.castView((View) finder.findRequiredView(source, R.id.tab_icon, "field 'mTabImg'"), R.id.tab_icon, "field 'mTabImg'");
    // Because this description names both the field and the method, a lookup failure reports that
    // the click handler could not be wired either.
    view = finder.findRequiredView(source, R.id.id_action_help, "field 'mIdActionHelp' and method 'onViewClicked'");
    target.mIdActionHelp = finder.castView((View) view, R.id.id_action_help, "field 'mIdActionHelp'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once. All listeners share one handler, so
    // onViewClicked must tell the views apart, for example by p0.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no listener are just looked up and cast. castView fails with the same
    // description if the view's real class does not match the field's declared type.
    target.mIdActionListview = finder.castView((View) finder.findRequiredView(source, R.id.id_action_listview, "field 'mIdActionListview'"), R.id.id_action_listview, "field 'mIdActionListview'");
    target.mIdTypeListview = finder.castView((View) finder.findRequiredView(source, R.id.id_type_listview, "field 'mIdTypeListview'"), R.id.id_type_listview, "field 'mIdTypeListview'");
    view = finder.findRequiredView(source, R.id.id_add_action, "field 'mIdAddAction' and method 'onViewClicked'");
    target.mIdAddAction = finder.castView((View) view, R.id.id_add_action, "field 'mIdAddAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_add_img, "field 'mIdAddImg' and method 'onViewClicked'");
    target.mIdAddImg = finder.castView((View) view, R.id.id_add_img, "field 'mIdAddImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These inputs have no listeners here; their values are read through the fields by the
    // activity.
    target.mIdEditName = finder.castView((View) finder.findRequiredView(source, R.id.id_edit_name, "field 'mIdEditName'"), R.id.id_edit_name, "field 'mIdEditName'");
    target.mIdInterMin = finder.castView((View) finder.findRequiredView(source, R.id.id_inter_min, "field 'mIdInterMin'"), R.id.id_inter_min, "field 'mIdInterMin'");
    target.mIdInterMax = finder.castView((View) finder.findRequiredView(source, R.id.id_inter_max, "field 'mIdInterMax'"), R.id.id_inter_max, "field 'mIdInterMax'");
    target.mIdEditRemark = finder.castView((View) finder.findRequiredView(source, R.id.id_edit_remark, "field 'mIdEditRemark'"), R.id.id_edit_remark, "field 'mIdEditRemark'");
    target.mIdEditRepeat = finder.castView((View) finder.findRequiredView(source, R.id.id_edit_repeat, "field 'mIdEditRepeat'"), R.id.id_edit_repeat, "field 'mIdEditRepeat'");
    target.mIdExecuteDetail = finder.castView((View) finder.findRequiredView(source, R.id.id_execute_detail, "field 'mIdExecuteDetail'"), R.id.id_execute_detail, "field 'mIdExecuteDetail'");
    view = finder.findRequiredView(source, R.id.id_execute_help, "field 'mIdExecuteHelp' and method 'onViewClicked'");
    target.mIdExecuteHelp = finder.castView((View) view, R.id.id_execute_help, "field 'mIdExecuteHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdExecuteText = finder.castView((View) finder.findRequiredView(source, R.id.id_execute_text, "field 'mIdExecuteText'"), R.id.id_execute_text, "field 'mIdExecuteText'");
    view = finder.findRequiredView(source, R.id.id_execute_type, "field 'mIdExecuteType' and method 'onViewClicked'");
    target.mIdExecuteType = finder.castView((View) view, R.id.id_execute_type, "field 'mIdExecuteType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_name_help, "field 'mIdNameHelp' and method 'onViewClicked'");
    target.mIdNameHelp = finder.castView((View) view, R.id.id_name_help, "field 'mIdNameHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_remark_help, "field 'mIdRemarkHelp' and method 'onViewClicked'");
    target.mIdRemarkHelp = finder.castView((View) view, R.id.id_remark_help, "field 'mIdRemarkHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_repeat_help, "field 'mIdRepeatHelp' and method 'onViewClicked'");
    target.mIdRepeatHelp = finder.castView((View) view, R.id.id_repeat_help, "field 'mIdRepeatHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two show layouts are bound as fields, while show01 and show02 further down are both
    // fields and click targets.
    target.mIdShow01Layout = finder.castView((View) finder.findRequiredView(source, R.id.id_show01_layout, "field 'mIdShow01Layout'"), R.id.id_show01_layout, "field 'mIdShow01Layout'");
    target.mIdShow02Layout = finder.castView((View) finder.findRequiredView(source, R.id.id_show02_layout, "field 'mIdShow02Layout'"), R.id.id_show02_layout, "field 'mIdShow02Layout'");
    target.mIdTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'"), R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_type_help, "field 'mIdTypeHelp' and method 'onViewClicked'");
    target.mIdTypeHelp = finder.castView((View) view, R.id.id_type_help, "field 'mIdTypeHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // show01 and show02 forward to the same onViewClicked as every other clickable view, so
    // telling them apart falls entirely to the activity.
    view = finder.findRequiredView(source, R.id.show01, "field 'mShow01' and method 'onViewClicked'");
    target.mShow01 = finder.castView((View) view, R.id.show01, "field 'mShow01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name idTipLayout lacks the m prefix used by most other fields. The binder uses
    // names exactly as declared, so renaming a field means changing it here and in unbind.
    target.idTipLayout = finder.castView((View) finder.findRequiredView(source, R.id.id_tip_layout, "field 'idTipLayout'"), R.id.id_tip_layout, "field 'idTipLayout'");
    view = finder.findRequiredView(source, R.id.tab_button_1, "field 'tabButton1' and method 'onViewClicked'");
    target.tabButton1 = finder.castView((View) view, R.id.tab_button_1, "field 'tabButton1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show02, "field 'mShow02' and method 'onViewClicked'");
    target.mShow02 = finder.castView((View) view, R.id.show02, "field 'mShow02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TabMText begins with an upper-case letter, and it is kept as declared because the assignment
    // goes straight to the field.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.TabMText = finder.castView((View) finder.findRequiredView(source, R.id.tab_mText, "field 'TabMText'"), R.id.tab_mText, "field 'TabMText'");
    // The float open and close buttons both take clicks, and their ids are distinct, so a handler
    // switching on id can tell them apart.
    view = finder.findRequiredView(source, R.id.id_action_float_open, "field 'mIdActionFloatOpen' and method 'onViewClicked'");
    target.mIdActionFloatOpen = finder.castView((View) view, R.id.id_action_float_open, "field 'mIdActionFloatOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_action_float_close, "field 'mIdActionFloatClose' and method 'onViewClicked'");
    target.mIdActionFloatClose = finder.castView((View) view, R.id.id_action_float_close, "field 'mIdActionFloatClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tab_button_2, tab_button_3 and min_duration get only a listener and no field, so the
    // activity can reach them only through the View passed to onViewClicked, and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tab_button_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_button_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.min_duration, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls the same 31 fields that bind assigned, releasing the view references. It leaves
   * the click listeners in place, so a click that still reaches a detached view would call
   * onViewClicked on the target.
   */
  @Override public void unbind(T target) {
    target.mAutoImg = null;
    target.mTabImg = null;
    target.mIdActionHelp = null;
    target.mIdActionListview = null;
    target.mIdTypeListview = null;
    target.mIdAddAction = null;
    target.mIdAddImg = null;
    target.mIdEditName = null;
    target.mIdInterMin = null;
    target.mIdInterMax = null;
    target.mIdEditRemark = null;
    target.mIdEditRepeat = null;
    target.mIdExecuteDetail = null;
    target.mIdExecuteHelp = null;
    target.mIdExecuteText = null;
    target.mIdExecuteType = null;
    target.mIdNameHelp = null;
    target.mIdRemarkHelp = null;
    target.mIdRepeatHelp = null;
    target.mIdShow01Layout = null;
    target.mIdShow02Layout = null;
    target.mIdTitleBar = null;
    target.mIdTypeHelp = null;
    target.mShow01 = null;
    target.idTipLayout = null;
    target.tabButton1 = null;
    target.mShow02 = null;
    target.recyclerView = null;
    target.TabMText = null;
    target.mIdActionFloatOpen = null;
    target.mIdActionFloatClose = null;
  }
}
