/*
 * Looks up the activity's title bar, list and empty view by id and stores them in its fields, and
 * `unbind` clears them again. `findRequiredView` fails with the quoted field description when a
 * layout lacks one of these ids.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class MyProblemFeedbackActivity$$ViewBinder<T extends com.android.anzhu.Activity.MyProblemFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
        target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
        target.invite_rc =  finder.castView(finder.findRequiredView(source, R.id.IdInviteRcAnZhu, "field 'invite_rc'"), R.id.IdInviteRcAnZhu, "field 'invite_rc'");
        target.mIdEmpty =  finder.castView(finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'"), R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields releases the views, so the activity no longer holds them once
        // unbound.
        target.mIdTitleBar = null;
        target.invite_rc = null;
        target.mIdEmpty = null;
    }
}
