/*
 * Connects AppletTranscodingOtherShareListActivity's @Bind fields and click handler to its
 * inflated layout through ButterKnife. bind resolves each view id against source, casts it to the
 * field's type and stores it on target. Six clickable views get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, where the activity switches on the view id. unbind clears the
 * twelve view fields, so after it runs the activity must not read them.
 */
package com.android.anzhu.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class AppletTranscodingOtherShareListActivity$$ViewBinder<T extends AppletTranscodingOtherShareListActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the description string, when an id is absent from source,
     * and castView does the same when the view is not of the field's type. A layout edit that
     * drops or retypes any of these ids therefore fails at bind time rather than with a later
     * null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIdSfCommonCellRlAnZhu = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.IdSfCommonCellRlAnZhu, "field 'mIdSfCommonCellRlAnZhu'"), R.id.IdSfCommonCellRlAnZhu,
                "field 'mIdSfCommonCellRlAnZhu'");
        target.mIdTitleBar = (CustomTitleBar) finder.castView((View) finder.findRequiredView(source, R.id
                .IdTitleBarAnZhu, "field 'mIdTitleBar'"), R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
        target.mIdRefreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .IdRefreshLayout, "field 'mIdRefreshLayout'"), R.id.IdRefreshLayout, "field 'mIdRefreshLayout'");
        target.mIdGridView = (SwipeMenuRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id
                .IdGridView, "field 'mIdGridView'"), R.id.IdGridView, "field 'mIdGridView'");
        target.mIdUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.IdUserName,
                "field 'mIdUserName'"), R.id.IdUserName, "field 'mIdUserName'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title,
                "field 'title'"), R.id.title, "field 'title'");
        // helpLayout needs both a field and a listener, so the view is looked up once and reused
        // for both, and the description names both uses.
        View view = (View) finder.findRequiredView(source, R.id.helpLayout, "field 'helpLayout' and method 'onViewClicked'");
        target.helpLayout = (LinearLayout) finder.castView(view, R.id.helpLayout, "field 'helpLayout'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a fast double tap runs onViewClicked once; the tapped view is
        // passed on so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = (View) finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout' and method 'onViewClicked'");
        target.loginLayout = (LinearLayout) finder.castView(view1, R.id.loginLayout, "field 'loginLayout'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.help = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.help, "field 'help'"), R.id.help, "field 'help'");
        View view2 = (View) finder.findRequiredView(source, R.id.IdBindAnZhu, "field 'IdBindAnZhu' and method 'onViewClicked'");
        target.IdBindAnZhu = (ImageView) finder.castView(view2, R.id.IdBindAnZhu, "field 'IdBindAnZhu'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.shareOtherList, "field 'shareOtherList' and method 'onViewClicked'");
        target.shareOtherList = (LinearLayout) finder.castView(view3, R.id.shareOtherList, "field 'shareOtherList'");
        // shareOtherList is wired to onViewClicked like the others, but the activity's switch has
        // no case for its id, so its clicks reach the default branch.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.welcomeLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.welcomeLayout,
                "field 'welcomeLayout'"), R.id.welcomeLayout, "field 'welcomeLayout'");
        // IdZanAnZhu and IdExplainAnZhu have no field on the activity, so only a listener is set
        // and the description mentions the method only.
        View view4 = (View) finder.findRequiredView(source, R.id.IdZanAnZhu, "method 'onViewClicked'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.IdExplainAnZhu, "method 'onViewClicked'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the listeners stay on the views and still hold target through
     * the captured final parameter until the views themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.mIdSfCommonCellRlAnZhu = null;
        target.mIdTitleBar = null;
        target.mIdRefreshLayout = null;
        target.mIdGridView = null;
        target.mIdUserName = null;
        target.title = null;
        target.helpLayout = null;
        target.loginLayout = null;
        target.help = null;
        target.IdBindAnZhu = null;
        target.shareOtherList = null;
        target.welcomeLayout = null;
    }
}
