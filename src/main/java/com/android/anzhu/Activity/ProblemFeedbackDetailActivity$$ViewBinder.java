/*
 * Binds ProblemFeedbackDetailActivity's views. bind looks up each required view in the source by
 * resource id, casts it to the type of the matching activity field and assigns it, then gives the
 * reply button a debounced click listener that forwards to onViewClicked. unbind nulls the same
 * eleven fields so the activity stops holding the views; the click listener is left in place.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * T can be ProblemFeedbackDetailActivity or any subclass, because the binder only touches its
 * package-visible fields and onViewClicked.
 */
public class ProblemFeedbackDetailActivity$$ViewBinder<T extends com.android.anzhu.Activity.ProblemFeedbackDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup; each value is only needed until it is cast and
    // stored.
    View view;
    // findRequiredView throws if the id is absent from the layout instead of leaving the field
    // null. The quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    // castView converts to the field's declared type, so a widget in the layout that doesn't match
    // the field type fails here at bind time.
    target.mIdRemain = finder.castView(view, R.id.IdRemainAnZhu, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdInviteRcAnZhu, "field 'proReply'");
    target.proReply = finder.castView(view, R.id.IdInviteRcAnZhu, "field 'proReply'");
    view = finder.findRequiredView(source, R.id.IdDECTextAnZhuThree, "field 'mIdDECTextAnZhuThree'");
    target.mIdDECTextAnZhuThree = finder.castView(view, R.id.IdDECTextAnZhuThree, "field 'mIdDECTextAnZhuThree'");
    view = finder.findRequiredView(source, R.id.IdImageAnZhuThree, "field 'mIdImageAnZhuThree'");
    target.mIdImageAnZhuThree = finder.castView(view, R.id.IdImageAnZhuThree, "field 'mIdImageAnZhuThree'");
    view = finder.findRequiredView(source, R.id.IdAutoIconAnZhu, "field 'mIdAutoIconAnZhu'");
    target.mIdAutoIconAnZhu = finder.castView(view, R.id.IdAutoIconAnZhu, "field 'mIdAutoIconAnZhu'");
    view = finder.findRequiredView(source, R.id.IdNameAnZhu, "field 'mIdNameAnZhu'");
    target.mIdNameAnZhu = finder.castView(view, R.id.IdNameAnZhu, "field 'mIdNameAnZhu'");
    view = finder.findRequiredView(source, R.id.IdModelAnZhuThree, "field 'mIdModelAnZhuThree'");
    target.mIdModelAnZhuThree = finder.castView(view, R.id.IdModelAnZhuThree, "field 'mIdModelAnZhuThree'");
    view = finder.findRequiredView(source, R.id.IdTimeAnZhuThree, "field 'mIdTimeAnZhuThree'");
    target.mIdTimeAnZhuThree = finder.castView(view, R.id.IdTimeAnZhuThree, "field 'mIdTimeAnZhuThree'");
    view = finder.findRequiredView(source, R.id.IdRefreshLayout, "field 'mIdRefreshlayoutAnZhu'");
    target.mIdRefreshlayoutAnZhu = finder.castView(view, R.id.IdRefreshLayout, "field 'mIdRefreshlayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.PerDetail, "field 'mPerDetail'");
    target.mPerDetail = finder.castView(view, R.id.PerDetail, "field 'mPerDetail'");
    // The reply button has no field. It is looked up only to attach the click handler, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.IdReplyAnZhu, "method 'onViewClicked'");
    // The debouncing listener ignores a burst of taps after the first, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the view hierarchy be released while the activity object may
    // still be referenced.
    target.mIdRemain = null;
    target.mIdTitleBar = null;
    target.proReply = null;
    target.mIdDECTextAnZhuThree = null;
    target.mIdImageAnZhuThree = null;
    target.mIdAutoIconAnZhu = null;
    target.mIdNameAnZhu = null;
    target.mIdModelAnZhuThree = null;
    target.mIdTimeAnZhuThree = null;
    target.mIdRefreshlayoutAnZhu = null;
    target.mPerDetail = null;
  }
}
