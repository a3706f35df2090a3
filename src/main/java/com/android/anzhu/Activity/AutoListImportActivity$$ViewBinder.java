/*
 * Connects the views of the import screen to the activity's fields, and sends clicks on four of
 * them to the activity's onViewClicked. bind looks up each id in the source through the
 * ButterKnife Finder, casts the view to the field's type and stores it. For a clickable id, it
 * keeps the same view in a local so that it can also attach a listener. unbind sets the eleven
 * bound fields back to null, so the activity stops holding views after teardown.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.TabTitleBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AutoListImportActivity$$ViewBinder<T extends AutoListImportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string goes into the Finder's error message. The Finder raises that
        // error when the required id is missing from the layout or the view cannot be cast to
        // CustomTitleBar.
        target.mIdTitleBarAnZhu=(CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBarAnZhu'"), R.id.IdTitleBarAnZhu, "field 'mIdTitleBarAnZhu'");
        target.IdRbInviteAnZhu=(TabTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.IdRbInviteAnZhu, "field 'IdRbInviteAnZhu'"), R.id.IdRbInviteAnZhu, "field 'IdRbInviteAnZhu'");
        View view;
        // The view is held in a local so that one lookup serves both the field cast below and the
        // click listener.
        view=(View) finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack' and method 'onViewClicked'");
        target.mIdSearchBack=(ImageView) finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack'");
        // DebouncingOnClickListener drops a second click that arrives before its re-enable post
        // has run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view=(View) finder.findRequiredView(source, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear' and method 'onViewClicked'");
        target.mIdSearchClear=(ImageView) finder.castView(view, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIdSearchEdit=(EditText) finder.castView((View) finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'"), R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
        target.mIdSearchLayout=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'"), R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
        target.mIdGridview=(SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'"), R.id.IdGridView, "field 'mIdGridview'");
        target.IditemCheckTAll=(CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.itemCheckTAll, "field 'IditemCheckTAll'"), R.id.itemCheckTAll, "field 'IditemCheckTAll'");
        target.IditemCheckThreeTAll=(CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.itemCheckThreeTAll, "field 'IditemCheckThreeTAll'"), R.id.itemCheckThreeTAll, "field 'IditemCheckThreeTAll'");
        view=(View) finder.findRequiredView(source, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu' and method 'onViewClicked'");
        target.mIdSearchOkAnZhu=(ImageView) finder.castView(view, R.id.IdSearchOkAnZhu, "field 'mIdSearchOkAnZhu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIdEmpty=(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'"), R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
        // The confirm button gets a click listener but no field, so unbind has nothing to clear
        // for it.
        view=(View) finder.findRequiredView(source, R.id.IdSureDownAnzhu, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    @Override
    public  void unbind(T target) {
    	target.mIdTitleBarAnZhu = null;
    	target.IdRbInviteAnZhu = null;
    	target.mIdSearchBack = null;
    	target.mIdSearchClear = null;
    	target.mIdSearchEdit = null;
    	target.mIdSearchLayout = null;
    	target.mIdGridview = null;
    	target.IditemCheckTAll = null;
    	target.IditemCheckThreeTAll = null;
    	target.mIdSearchOkAnZhu = null;
    	target.mIdEmpty = null;
    }
}
