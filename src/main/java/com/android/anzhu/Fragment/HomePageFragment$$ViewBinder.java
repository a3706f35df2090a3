/*
 * Connects HomePageFragment's two views: bind finds IdRemainAnZhu and IdRecyclerviewAnZhu in
 * source as required views, casts them and stores them in mIdRemain and recyclerView. unbind sets
 * both fields back to null, so the fragment no longer holds the destroyed views.
 */
package com.android.anzhu.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIdRemain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'"), R.id.IdRemainAnZhu, "field 'mIdRemain'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'recyclerView'"), R.id.IdRecyclerviewAnZhu, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mIdRemain = null;
        target.recyclerView = null;
    }
}
