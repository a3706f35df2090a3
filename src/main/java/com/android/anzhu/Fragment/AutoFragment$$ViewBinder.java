/*
 * Implements ButterKnife's ViewBinder for AutoFragment. bind looks up each required view in the
 * source by resource id, casts it to the field's widget type and stores it on the target. unbind
 * sets those same sixteen fields back to null. Five of the views (id_add, id_search_back,
 * id_search_clear, id_tip_layout and folder_image) also get a click listener that forwards to the
 * target's single onViewClicked dispatcher, which switches on the clicked view's id.
 */
package com.android.anzhu.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.MarqueTextView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AutoFragment$$ViewBinder<T extends AutoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description when the layout lacks an id, so every id
   * here must exist in the inflated layout, and castView then checks the widget type. The view
   * local is reused only for the clickable views, because they need both the field assignment and
   * a listener.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.id_add, "field 'mIdAdd' and method 'onViewClicked'");
    target.mIdAdd = (TextView) finder.castView(view, R.id.id_add, "field 'mIdAdd'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. The listener
    // captures target, which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdAddText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_add_text, "field 'mIdAddText'"), R.id.id_add_text, "field 'mIdAddText'");
    target.mIdEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_empty, "field 'mIdEmpty'"), R.id.id_empty, "field 'mIdEmpty'");
    target.mIdGridview = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_gridview, "field 'mIdGridview'"), R.id.id_gridview, "field 'mIdGridview'");
    target.mIdPermissionDialogLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout'"), R.id.id_permission_dialog_layout, "field 'mIdPermissionDialogLayout'");
    target.mIdRemain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'"), R.id.id_remain, "field 'mIdRemain'");
    view = (View) finder.findRequiredView(source, R.id.id_search_back, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = (ImageView) finder.castView(view, R.id.id_search_back, "field 'mIdSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_search_clear, "field 'mIdSearchClear' and method 'onViewClicked'");
    target.mIdSearchClear = (ImageView) finder.castView(view, R.id.id_search_clear, "field 'mIdSearchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIdSearchEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.id_search_edit, "field 'mIdSearchEdit'"), R.id.id_search_edit, "field 'mIdSearchEdit'");
    target.mIdSearchLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_search_layout, "field 'mIdSearchLayout'"), R.id.id_search_layout, "field 'mIdSearchLayout'");
    view = (View) finder.findRequiredView(source, R.id.id_tip_layout, "field 'mIdTipLayout' and method 'onViewClicked'");
    target.mIdTipLayout = (LinearLayout) finder.castView(view, R.id.id_tip_layout, "field 'mIdTipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both marquee fields are cast to the app's MarqueTextView, so changing either layout element
    // to another widget type would make castView fail.
    target.mText = (MarqueTextView) finder.castView((View) finder.findRequiredView(source, R.id.mText, "field 'mText'"), R.id.mText, "field 'mText'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.FolderTitle = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.folder_title, "field 'FolderTitle'"), R.id.folder_title, "field 'FolderTitle'");
    view = (View) finder.findRequiredView(source, R.id.folder_image, "field 'FolderImage' and method 'onViewClicked'");
    target.FolderImage = (ImageView) finder.castView(view, R.id.folder_image, "field 'FolderImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TitleText = (MarqueTextView) finder.castView((View) finder.findRequiredView(source, R.id.title_Text, "field 'TitleText'"), R.id.title_Text, "field 'TitleText'");
  }

  /**
   * Clears every bound field so the fragment holds no view references after its view is gone.
   * Listeners already attached to the views are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.mIdAdd = null;
    target.mIdAddText = null;
    target.mIdEmpty = null;
    target.mIdGridview = null;
    target.mIdPermissionDialogLayout = null;
    target.mIdRemain = null;
    target.mIdSearchBack = null;
    target.mIdSearchClear = null;
    target.mIdSearchEdit = null;
    target.mIdSearchLayout = null;
    target.mIdTipLayout = null;
    target.mText = null;
    target.recyclerView = null;
    target.FolderTitle = null;
    target.FolderImage = null;
    target.TitleText = null;
  }
}
