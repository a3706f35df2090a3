/*
 * Connects a ShareUpInActivity (or subclass) instance to the views of its layout by looking up
 * each resource id in the given source, casting the found view to the matching field's type and
 * storing it on the target. Six of those views also get a click listener, and each listener
 * forwards the clicked view to the target's one onViewClicked method. bind must run after the
 * layout holding all these ids exists in source, because every lookup is required and a missing id
 * aborts binding. unbind later sets each bound field back to null, so the two methods must list
 * the same fields.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * The type bound T extends ShareUpInActivity lets this binder fill in the fields of any subclass
 * of that activity as well. Because the fields are written directly as target.name from another
 * class, none of them can be private; package-private or wider is needed.
 */
public class ShareUpInActivity$$ViewBinder<T extends ShareUpInActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView searches source for the id and fails with the description when it is
        // absent. castView then converts the plain View to the declared type of rb_invite and uses
        // the same description if the types do not match.
        target.rb_invite = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdRbInviteAnZhu, "field 'rb_invite'"),
                R.id.IdRbInviteAnZhu, "field 'rb_invite'");
        // The id and description are each passed twice, once to the lookup and once to the cast.
        // Both need updating if the layout id or the field name changes.
        target.mIdTitleBar = finder.castView((View) finder.findRequiredView(source,
                R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'"), R.id.IdTitleBarAnZhu,
                "field 'mIdTitleBar'");
        // From here to the end of the plain bindings, each statement follows the same
        // lookup-then-cast pattern with no listener attached. Only the id and the target field
        // change.
        target.mAutoNameHideAll = finder.castView((View) finder.findRequiredView(source,
                R.id.AutoNameHideAll, "field 'mAutoNameHideAll'"), R.id.AutoNameHideAll,
                "field 'mAutoNameHideAll'");
        target.mAutoName = finder.castView((View) finder.findRequiredView(source, R.id.AutoName,
                "field 'mAutoName'"), R.id.AutoName, "field 'mAutoName'");
        target.mAutoShow = finder.castView((View) finder.findRequiredView(source, R.id.AutoShow,
                "field 'mAutoShow'"), R.id.AutoShow, "field 'mAutoShow'");
        target.mAutoNameShowAll = finder.castView((View) finder.findRequiredView(source,
                R.id.AutoNameShowAll, "field 'mAutoNameShowAll'"), R.id.AutoNameShowAll,
                "field 'mAutoNameShowAll'");
        target.mAutoShowName = finder.castView((View) finder.findRequiredView(source,
                R.id.AutoShowName, "field 'mAutoShowName'"), R.id.AutoShowName, "field 'mAutoShowName'");
        target.mAutoExculpate = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoExculpate, "field 'mAutoExculpate'"),
                R.id.AutoExculpate, "field 'mAutoExculpate'");
        target.mAutoDpi = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoDpi, "field 'mAutoDpi'"),
                R.id.AutoDpi, "field 'mAutoDpi'");
        target.mAutoSize = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoSize, "field 'mAutoSize'"),
                R.id.AutoSize, "field 'mAutoSize'");
        target.mAutoSizeAll = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoSizeAll, "field 'mAutoSizeAll'"),
                R.id.AutoSizeAll, "field 'mAutoSizeAll'");
        target.mAutoActionNum = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoActionNum, "field 'mAutoActionNum'"),
                R.id.AutoActionNum, "field 'mAutoActionNum'");
        // Both mAnzhuVersion and mAutoVersion are bound here. The ids are spelled differently
        // (AnzhuVersion and Auto_Version), so each name must match the layout exactly.
        target.mAnzhuVersion = finder.castView((View) finder.findRequiredView(source,
                R.id.AnzhuVersion, "field 'mAnzhuVersion'"), R.id.AnzhuVersion, "field 'mAnzhuVersion'");
        target.mAutoVersion = finder.castView(
                (View) finder.findRequiredView(source, R.id.Auto_Version, "field 'mAutoVersion'"),
                R.id.Auto_Version, "field 'mAutoVersion'");
        target.mAutoVersionUpdate = finder.castView((View) finder.findRequiredView(source,
                R.id.AutoVersionUpdate, "field 'mAutoVersionUpdate'"), R.id.AutoVersionUpdate,
                "field 'mAutoVersionUpdate'");
        target.mAutoRemUpdate = finder.castView((View) finder.findRequiredView(source,
                R.id.AutoRemUpdate, "field 'mAutoRemUpdate'"), R.id.AutoRemUpdate, "field 'mAutoRemUpdate'");
        target.mAutoRem = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoRem, "field 'mAutoRem'"),
                R.id.AutoRem, "field 'mAutoRem'");
        target.mAutoHide = finder.castView(
                (View) finder.findRequiredView(source, R.id.AutoHide, "field 'mAutoHide'"),
                R.id.AutoHide, "field 'mAutoHide'");
        // From here the ids come in groups of three, with the suffixes All, Switch and Help, bound
        // in that order. unbind clears them in the same order, so a new group should be added to
        // both methods together.
        target.mIdLimitCopyAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitCopyAll, "field 'mIdLimitCopyAll'"), R.id.IdLimitCopyAll,
                "field 'mIdLimitCopyAll'");
        target.mIdLimitCopySwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitCopySwitch, "field 'mIdLimitCopySwitch'"), R.id.IdLimitCopySwitch,
                "field 'mIdLimitCopySwitch'");
        target.mIdLimitCopyHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitCopyHelp, "field 'mIdLimitCopyHelp'"), R.id.IdLimitCopyHelp,
                "field 'mIdLimitCopyHelp'");
        target.mIdLimitBackupsAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitBackupsAll, "field 'mIdLimitBackupsAll'"), R.id.IdLimitBackupsAll,
                "field 'mIdLimitBackupsAll'");
        target.mIdLimitBackupsSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitBackupsSwitch, "field 'mIdLimitBackupsSwitch'"), R.id.IdLimitBackupsSwitch,
                "field 'mIdLimitBackupsSwitch'");
        target.mIdLimitBackupsHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitBackupsHelp, "field 'mIdLimitBackupsHelp'"), R.id.IdLimitBackupsHelp,
                "field 'mIdLimitBackupsHelp'");
        target.mIdLimitUpdateAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitUpdateAll, "field 'mIdLimitUpdateAll'"), R.id.IdLimitUpdateAll,
                "field 'mIdLimitUpdateAll'");
        target.mIdLimitUpdateSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitUpdateSwitch, "field 'mIdLimitUpdateSwitch'"), R.id.IdLimitUpdateSwitch,
                "field 'mIdLimitUpdateSwitch'");
        target.mIdLimitUpdateHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitUpdateHelp, "field 'mIdLimitUpdateHelp'"), R.id.IdLimitUpdateHelp,
                "field 'mIdLimitUpdateHelp'");
        target.mIdLimitShareAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitShareAll, "field 'mIdLimitShareAll'"), R.id.IdLimitShareAll,
                "field 'mIdLimitShareAll'");
        target.mIdLimitShareSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitShareSwitch, "field 'mIdLimitShareSwitch'"), R.id.IdLimitShareSwitch,
                "field 'mIdLimitShareSwitch'");
        target.mIdLimitShareHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitShareHelp, "field 'mIdLimitShareHelp'"), R.id.IdLimitShareHelp,
                "field 'mIdLimitShareHelp'");
        target.mIdLimitSiteUserAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitSiteUserAll, "field 'mIdLimitSiteUserAll'"), R.id.IdLimitSiteUserAll,
                "field 'mIdLimitSiteUserAll'");
        target.mIdLimitSiteUserSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitSiteUserSwitch, "field 'mIdLimitSiteUserSwitch'"), R.id.IdLimitSiteUserSwitch,
                "field 'mIdLimitSiteUserSwitch'");
        target.mIdLimitSiteUserHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitSiteUserHelp, "field 'mIdLimitSiteUserHelp'"), R.id.IdLimitSiteUserHelp,
                "field 'mIdLimitSiteUserHelp'");
        target.mIdAdvConfigAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvConfigAll, "field 'mIdAdvConfigAll'"), R.id.IdAdvConfigAll,
                "field 'mIdAdvConfigAll'");
        target.mIdAdvConfigSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvConfigSwitch, "field 'mIdAdvConfigSwitch'"), R.id.IdAdvConfigSwitch,
                "field 'mIdAdvConfigSwitch'");
        target.mIdAdvConfigHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvConfigHelp, "field 'mIdAdvConfigHelp'"), R.id.IdAdvConfigHelp,
                "field 'mIdAdvConfigHelp'");
        target.mIdAdvDownAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvDownAll, "field 'mIdAdvDownAll'"), R.id.IdAdvDownAll, "field 'mIdAdvDownAll'");
        target.mIdAdvDownSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvDownSwitch, "field 'mIdAdvDownSwitch'"), R.id.IdAdvDownSwitch,
                "field 'mIdAdvDownSwitch'");
        target.mIdAdvDownHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvDownHelp, "field 'mIdAdvDownHelp'"), R.id.IdAdvDownHelp, "field 'mIdAdvDownHelp'");
        target.mIdAdvTodayFirstAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvTodayFirstAll, "field 'mIdAdvTodayFirstAll'"), R.id.IdAdvTodayFirstAll,
                "field 'mIdAdvTodayFirstAll'");
        target.mIdAdvTodayFirstSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvTodayFirstSwitch, "field 'mIdAdvTodayFirstSwitch'"), R.id.IdAdvTodayFirstSwitch,
                "field 'mIdAdvTodayFirstSwitch'");
        target.mIdAdvTodayFirstHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAdvTodayFirstHelp, "field 'mIdAdvTodayFirstHelp'"), R.id.IdAdvTodayFirstHelp,
                "field 'mIdAdvTodayFirstHelp'");
        target.mIdApplyAppAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdApplyAppAll, "field 'mIdApplyAppAll'"), R.id.IdApplyAppAll, "field 'mIdApplyAppAll'");
        target.mIdApplyAppSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdApplyAppSwitch, "field 'mIdApplyAppSwitch'"), R.id.IdApplyAppSwitch,
                "field 'mIdApplyAppSwitch'");
        target.mIdApplyAppHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdApplyAppHelp, "field 'mIdApplyAppHelp'"), R.id.IdApplyAppHelp, "field 'mIdApplyAppHelp'");
        // These groups use a bare name in place of the Switch suffix (IdAppName, IdAppDesc,
        // IdLimitTime, IdLimitNum, IdLimitDrownNum). The cast therefore goes to whatever type each
        // of those fields declares, not to the type of the Switch fields.
        target.mIdAppNameAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAppNameAll, "field 'mIdAppNameAll'"), R.id.IdAppNameAll, "field 'mIdAppNameAll'");
        target.mIdAppName = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAppName, "field 'mIdAppName'"), R.id.IdAppName, "field 'mIdAppName'");
        target.mIdAppNameHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAppNameHelp, "field 'mIdAppNameHelp'"), R.id.IdAppNameHelp, "field 'mIdAppNameHelp'");
        target.mIdAppDescAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAppDescAll, "field 'mIdAppDescAll'"), R.id.IdAppDescAll, "field 'mIdAppDescAll'");
        target.mIdAppDesc = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAppDesc, "field 'mIdAppDesc'"), R.id.IdAppDesc, "field 'mIdAppDesc'");
        target.mIdAppDescHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdAppDescHelp, "field 'mIdAppDescHelp'"), R.id.IdAppDescHelp, "field 'mIdAppDescHelp'");
        target.mIdLimitTimeAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitTimeAll, "field 'mIdLimitTimeAll'"), R.id.IdLimitTimeAll, "field 'mIdLimitTimeAll'");
        target.mIdLimitTime = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdLimitTime, "field 'mIdLimitTime'"),
                R.id.IdLimitTime, "field 'mIdLimitTime'");
        target.mIdLimitTimeHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitTimeHelp, "field 'mIdLimitTimeHelp'"), R.id.IdLimitTimeHelp, "field 'mIdLimitTimeHelp'");
        target.mIdLimitNumAll = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdLimitNumAll, "field 'mIdLimitNumAll'"),
                R.id.IdLimitNumAll, "field 'mIdLimitNumAll'");
        target.mIdLimitNum = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdLimitNum, "field 'mIdLimitNum'"),
                R.id.IdLimitNum, "field 'mIdLimitNum'");
        target.mIdLimitNumHelp = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdLimitNumHelp, "field 'mIdLimitNumHelp'"),
                R.id.IdLimitNumHelp, "field 'mIdLimitNumHelp'");
        target.mIdLimitDrownNumAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitDrownNumAll, "field 'mIdLimitDrownNumAll'"), R.id.IdLimitDrownNumAll,
                "field 'mIdLimitDrownNumAll'");
        target.mIdLimitDrownNum = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdLimitDrownNum, "field 'mIdLimitDrownNum'"),
                R.id.IdLimitDrownNum, "field 'mIdLimitDrownNum'");
        target.mIdLimitDrownNumHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdLimitDrownNumHelp, "field 'mIdLimitDrownNumHelp'"), R.id.IdLimitDrownNumHelp,
                "field 'mIdLimitDrownNumHelp'");
        target.mIdRunShotAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdRunShotAll, "field 'mIdRunShotAll'"), R.id.IdRunShotAll, "field 'mIdRunShotAll'");
        target.mIdRunShotSwitch = finder.castView((View) finder.findRequiredView(source,
                R.id.IdRunShotSwitch, "field 'mIdRunShotSwitch'"), R.id.IdRunShotSwitch,
                "field 'mIdRunShotSwitch'");
        target.mIdRunShotHelp = finder.castView((View) finder.findRequiredView(source,
                R.id.IdRunShotHelp, "field 'mIdRunShotHelp'"), R.id.IdRunShotHelp, "field 'mIdRunShotHelp'");
        target.mIdRunShotListAll = finder.castView((View) finder.findRequiredView(source,
                R.id.IdRunShotListAll, "field 'mIdRunShotListAll'"), R.id.IdRunShotListAll,
                "field 'mIdRunShotListAll'");
        // mIdRunShotList is the last plain binding before the click targets. It has no listener,
        // unlike mIdRunShotListAdd, which follows.
        target.mIdRunShotList = finder.castView((View) finder.findRequiredView(source,
                R.id.IdRunShotList, "field 'mIdRunShotList'"), R.id.IdRunShotList, "field 'mIdRunShotList'");
        // One local is reused for all six click targets. Each lookup result serves both the field
        // assignment and setOnClickListener, so both act on the same view object.
        View view;
        // The description names both the field and onViewClicked, so if the id is missing, the
        // failure message covers both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.IdRunShotListAdd,
                "field 'mIdRunShotListAdd' and method 'onViewClicked'");
        // The cast is done on the stored view, not on a second lookup. The listener below is
        // therefore attached to exactly the view now held in mIdRunShotListAdd.
        target.mIdRunShotListAdd = finder.castView(view, R.id.IdRunShotListAdd, "field 'mIdRunShotListAdd'");
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. It
        // clears the flag on a click and posts a task to set it again, so a second click on any
        // debounced view before that task runs is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The only argument passed on is the clicked view p0. One onViewClicked method
                // therefore receives clicks from all six views and has only that view to tell them
                // apart.
                target.onViewClicked(p0);
            }
        });
        // Same pattern for mIdBtnCreateShareEwm: a required lookup, a cast into the field, then a
        // debounced listener that forwards to onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.IdBtnCreateShareEwm,
                "field 'mIdBtnCreateShareEwm' and method 'onViewClicked'");
        target.mIdBtnCreateShareEwm = finder.castView(view, R.id.IdBtnCreateShareEwm,
                "field 'mIdBtnCreateShareEwm'");
        // This is a separate listener instance from the one above, but it shares the library's
        // enabled flag. A click here right after a click on mIdRunShotListAdd can therefore be
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIdBtnGetShareText is wired the same way. Its clicks reach the same onViewClicked as
        // every other click target in this method.
        view = (View) finder.findRequiredView(source, R.id.IdBtnGetShareText,
                "field 'mIdBtnGetShareText' and method 'onViewClicked'");
        target.mIdBtnGetShareText = finder.castView(view, R.id.IdBtnGetShareText,
                "field 'mIdBtnGetShareText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIdBtnBfSd follows the same lookup, cast and listener sequence. Reordering these blocks
        // does not change behaviour, because each one depends only on its own view.
        view = (View) finder.findRequiredView(source, R.id.IdBtnBfSd,
                "field 'mIdBtnBfSd' and method 'onViewClicked'");
        target.mIdBtnBfSd = finder.castView(view, R.id.IdBtnBfSd, "field 'mIdBtnBfSd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIdBfSystem is bound and given the shared onViewClicked handler, just like the preceding
        // buttons.
        view = (View) finder.findRequiredView(source, R.id.IdBfSystem,
                "field 'mIdBfSystem' and method 'onViewClicked'");
        target.mIdBfSystem = finder.castView(view, R.id.IdBfSystem, "field 'mIdBfSystem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mIdShareCity is the last of the six clickable views. After this block the local view is
        // no longer used.
        view = (View) finder.findRequiredView(source, R.id.IdShareCity,
                "field 'mIdShareCity' and method 'onViewClicked'");
        target.mIdShareCity = finder.castView(view, R.id.IdShareCity, "field 'mIdShareCity'");
        // The final forwarding listener. Any new clickable view needs both a block like this one
        // and a null assignment in unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining bindings go back to the plain pattern, with no listener attached.
        target.mIdAutoMask = finder.castView((View) finder.findRequiredView(source, R.id.IdAutoMask,
                "field 'mIdAutoMask'"), R.id.IdAutoMask, "field 'mIdAutoMask'");
        target.mIdBigPic = finder.castView(
                (View) finder.findRequiredView(source, R.id.IdBigPic, "field 'mIdBigPic'"),
                R.id.IdBigPic, "field 'mIdBigPic'");
        target.mIdInfoAnzhu = finder.castView((View) finder.findRequiredView(source,
                R.id.IdInfoAnzhu, "field 'mIdInfoAnzhu'"), R.id.IdInfoAnzhu, "field 'mIdInfoAnzhu'");
        // AutoActionNumText is the last field bound. If an earlier required lookup throws, this
        // field is never set.
        target.AutoActionNumText = finder.castView((View) finder.findRequiredView(source,
                R.id.AutoActionNumText, "field 'AutoActionNumText'"), R.id.AutoActionNumText,
                "field 'AutoActionNumText'");
    }

    /**
     * unbind nulls every field reference that bind assigned, in the same order, so the target no
     * longer holds views after unbinding. Any code that reads these fields after this call sees
     * null. The listeners set in bind are left on their views.
     */
    @Override
    public void unbind(T target) {
        // The first field bound is the first field cleared. The two lists are kept in step by
        // hand, with no shared table between them.
        target.rb_invite = null;
        target.mIdTitleBar = null;
        target.mAutoNameHideAll = null;
        target.mAutoName = null;
        target.mAutoShow = null;
        target.mAutoNameShowAll = null;
        target.mAutoShowName = null;
        target.mAutoExculpate = null;
        target.mAutoDpi = null;
        target.mAutoSize = null;
        target.mAutoSizeAll = null;
        target.mAutoActionNum = null;
        target.mAnzhuVersion = null;
        target.mAutoVersion = null;
        target.mAutoVersionUpdate = null;
        target.mAutoRemUpdate = null;
        target.mAutoRem = null;
        target.mAutoHide = null;
        // The All, Switch and Help triples are cleared here in the same grouping that bind used to
        // set them.
        target.mIdLimitCopyAll = null;
        target.mIdLimitCopySwitch = null;
        target.mIdLimitCopyHelp = null;
        target.mIdLimitBackupsAll = null;
        target.mIdLimitBackupsSwitch = null;
        target.mIdLimitBackupsHelp = null;
        target.mIdLimitUpdateAll = null;
        target.mIdLimitUpdateSwitch = null;
        target.mIdLimitUpdateHelp = null;
        target.mIdLimitShareAll = null;
        target.mIdLimitShareSwitch = null;
        target.mIdLimitShareHelp = null;
        target.mIdLimitSiteUserAll = null;
        target.mIdLimitSiteUserSwitch = null;
        target.mIdLimitSiteUserHelp = null;
        target.mIdAdvConfigAll = null;
        target.mIdAdvConfigSwitch = null;
        target.mIdAdvConfigHelp = null;
        target.mIdAdvDownAll = null;
        target.mIdAdvDownSwitch = null;
        target.mIdAdvDownHelp = null;
        target.mIdAdvTodayFirstAll = null;
        target.mIdAdvTodayFirstSwitch = null;
        target.mIdAdvTodayFirstHelp = null;
        target.mIdApplyAppAll = null;
        target.mIdApplyAppSwitch = null;
        target.mIdApplyAppHelp = null;
        target.mIdAppNameAll = null;
        target.mIdAppName = null;
        target.mIdAppNameHelp = null;
        target.mIdAppDescAll = null;
        target.mIdAppDesc = null;
        target.mIdAppDescHelp = null;
        target.mIdLimitTimeAll = null;
        target.mIdLimitTime = null;
        target.mIdLimitTimeHelp = null;
        target.mIdLimitNumAll = null;
        target.mIdLimitNum = null;
        target.mIdLimitNumHelp = null;
        target.mIdLimitDrownNumAll = null;
        target.mIdLimitDrownNum = null;
        target.mIdLimitDrownNumHelp = null;
        target.mIdRunShotAll = null;
        target.mIdRunShotSwitch = null;
        target.mIdRunShotHelp = null;
        target.mIdRunShotListAll = null;
        target.mIdRunShotList = null;
        // These six fields belong to the views that received click listeners. Only the field
        // references are cleared here; the views themselves are not touched.
        target.mIdRunShotListAdd = null;
        target.mIdBtnCreateShareEwm = null;
        target.mIdBtnGetShareText = null;
        target.mIdBtnBfSd = null;
        target.mIdBfSystem = null;
        target.mIdShareCity = null;
        target.mIdAutoMask = null;
        target.mIdBigPic = null;
        target.mIdInfoAnzhu = null;
        // Last field cleared, matching the last binding in bind. A field added to bind but not
        // here would keep its view reference after unbind.
        target.AutoActionNumText = null;
    }
}
