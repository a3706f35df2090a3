/*
 * Looks up the view with id IdInviteRcAnZhu in the source and stores it in the fragment's
 * invite_rc field; unbind clears that field again.
 */
package com.android.anzhu.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.android.anzhu.R;

public class ShareLinkActivity$$ViewBinder<T extends ShareLinkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
            // findRequiredView fails with the field description in its message when the id is
            // absent, so invite_rc is never silently left null.
            target.invite_rc = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.IdInviteRcAnZhu, "field 'invite_rc'"), R.id.IdInviteRcAnZhu, "field 'invite_rc'");
    }

    @Override
    public void unbind(T target) {
        target.invite_rc = null;
    }
}
