/*
 * Wires ArticleActivity's title bar and WebView fields from its layout through ButterKnife. bind
 * looks up both ids with findRequiredView, so a layout missing either one fails at bind time, and
 * castView checks each view's type; unbind sets both fields back to null.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

public class ArticleActivity$$ViewBinder<T extends ArticleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIdTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id
                .IdTitleAnZhu, "field 'mIdTitleBar'"), R.id.IdTitleAnZhu, "field 'mIdTitleBar'");
        target.readContent = (WebView) finder.castView((View) finder.findRequiredView(source, R.id
                .IdReadContentAnZhu, "field 'readContent'"), R.id.IdReadContentAnZhu, "field 'readContent'");
    }

    @Override
    public void unbind(T target) {
        target.mIdTitleBar = null;
        target.readContent = null;
    }
}
