/*
 * Binds the guide screen's ViewPager and SpringIndicator fields of StartBootActivity through
 * required view lookups when ButterKnife.bind runs. unbind sets both fields to null, so the
 * activity no longer holds the views.
 */
package com.android.anzhu.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

import github.chenupt.springindicator.SpringIndicator;

public class StartBootActivity$$ViewBinder<T extends StartBootActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIdViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.IdViewpagerAnZhu, "field 'mIdViewpager'"), R.id.IdViewpagerAnZhu, "field 'mIdViewpager'");
        target.mIndicator = (SpringIndicator) finder.castView((View) finder.findRequiredView(source, R.id.IdIndicatorAnZhu, "field 'mIndicator'"), R.id.IdIndicatorAnZhu, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.mIdViewpager = null;
        target.mIndicator = null;
    }
}
