/*
 * Looks up the guide's ViewPager and SpringIndicator by id, casts them to the field types and
 * stores them on the target, and unbind clears both fields.
 */
package com.android.anzhu.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

import github.chenupt.springindicator.SpringIndicator;

public class FirstGuideActivity$$ViewBinder<T extends FirstGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws, naming the quoted field, if the layout lacks this id.
    target.mIdViewpager = finder.castView((View) finder.findRequiredView(source, R.id.id_viewpager, "field 'mIdViewpager'"), R.id.id_viewpager, "field 'mIdViewpager'");
    target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mIdViewpager = null;
    target.mIndicator = null;
  }
}
