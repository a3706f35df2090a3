/*
 * Connects one screen object to 83 views in its layout, each found by resource id and stored in
 * one of the object's fields. bind walks the ids in a fixed order: for each one it asks the
 * supplied finder for the view, casts it to the field's type and writes it straight into the
 * target. unbind later sets those same 83 fields back to null. This class keeps no state of its
 * own, since all of it lives in the target's fields. bind must finish before any of those fields
 * is read, and each field must be reachable from this package because it is assigned directly.
 */
package com.android.anzhu.Activity;

import android.view.View;

import com.android.anzhu.R;

/**
 * T is bounded by UpdateItemUiActivity so that every field written below is known with its
 * declared type, and a subclass instance can be passed and still have its inherited fields filled.
 */
public class UpdateItemUiActivity$$ViewBinder<T extends com.android.anzhu.Activity.UpdateItemUiActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source goes unchanged to every lookup, so all 83 ids must be reachable from that single root
   * at the moment bind runs. finder decides how a lookup searches that root.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Scratch local reused by every lookup and cast pair. It holds only the latest view found and
    // carries nothing from one step to the next.
    View view;
    // findRequiredView returns the view with this id or throws if it is absent, and the quoted
    // text names the field in the failure message. Lookups run top to bottom, so a missing id
    // stops binding at that point: fields above it are already set and fields below it keep their
    // old values.
    view = finder.findRequiredView(source, R.id.IdRbInviteAnZhu, "field 'rb_invite'");
    // castView turns the plain View into the field's declared type, which is inferred from this
    // assignment. If the layout holds a view of another class, binding fails here instead of at
    // the first later use.
    target.rb_invite = finder.castView(view, R.id.IdRbInviteAnZhu, "field 'rb_invite'");
    view = finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    // The "All" view and the plain view of each pair have separate ids and both are required, so a
    // layout holding only one of them makes bind throw.
    view = finder.findRequiredView(source, R.id.IdSHowIconAll, "field 'mIdSHowIconAll'");
    target.mIdSHowIconAll = finder.castView(view, R.id.IdSHowIconAll, "field 'mIdSHowIconAll'");
    view = finder.findRequiredView(source, R.id.IdSHowIcon, "field 'mIdSHowIcon'");
    target.mIdSHowIcon = finder.castView(view, R.id.IdSHowIcon, "field 'mIdSHowIcon'");
    view = finder.findRequiredView(source, R.id.IdSHowTextAll, "field 'mIdSHowTextAll'");
    target.mIdSHowTextAll = finder.castView(view, R.id.IdSHowTextAll, "field 'mIdSHowTextAll'");
    view = finder.findRequiredView(source, R.id.IdSHowText, "field 'mIdSHowText'");
    target.mIdSHowText = finder.castView(view, R.id.IdSHowText, "field 'mIdSHowText'");
    // The id constant must match the layout exactly as spelled, because the lookup matches on it
    // and on nothing else.
    view = finder.findRequiredView(source, R.id.IdChooseCloorAll, "field 'mIdChooseCloorAll'");
    target.mIdChooseCloorAll = finder.castView(view, R.id.IdChooseCloorAll, "field 'mIdChooseCloorAll'");
    view = finder.findRequiredView(source, R.id.IdSeekbControBigAll, "field 'mIdSeekbControBigAll'");
    target.mIdSeekbControBigAll = finder.castView(view, R.id.IdSeekbControBigAll, "field 'mIdSeekbControBigAll'");
    view = finder.findRequiredView(source, R.id.IdSeekbControBigAnZhu, "field 'mIdSeekbControBigAnZhu'");
    target.mIdSeekbControBigAnZhu = finder.castView(view, R.id.IdSeekbControBigAnZhu, "field 'mIdSeekbControBigAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSeekbTextAll, "field 'mIdSeekbTextAll'");
    target.mIdSeekbTextAll = finder.castView(view, R.id.IdSeekbTextAll, "field 'mIdSeekbTextAll'");
    view = finder.findRequiredView(source, R.id.IdSeekbTextAnZhu, "field 'mIdSeekbTextAnZhu'");
    target.mIdSeekbTextAnZhu = finder.castView(view, R.id.IdSeekbTextAnZhu, "field 'mIdSeekbTextAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSeekbControAll, "field 'mIdSeekbControAll'");
    target.mIdSeekbControAll = finder.castView(view, R.id.IdSeekbControAll, "field 'mIdSeekbControAll'");
    view = finder.findRequiredView(source, R.id.IdSeekbControAnZhu, "field 'mIdSeekbControAnZhu'");
    target.mIdSeekbControAnZhu = finder.castView(view, R.id.IdSeekbControAnZhu, "field 'mIdSeekbControAnZhu'");
    // This run of ids binds the Real variants alongside IdKZTShow and IdZHDShow. Each Real id is
    // distinct from its plain counterpart, so both kinds of view must be in the tree.
    view = finder.findRequiredView(source, R.id.IdControlReal, "field 'mIdControlReal'");
    target.mIdControlReal = finder.castView(view, R.id.IdControlReal, "field 'mIdControlReal'");
    view = finder.findRequiredView(source, R.id.IdKZTShow, "field 'mIdKZTShow'");
    target.mIdKZTShow = finder.castView(view, R.id.IdKZTShow, "field 'mIdKZTShow'");
    view = finder.findRequiredView(source, R.id.IdZHDShow, "field 'mIdZHDShow'");
    target.mIdZHDShow = finder.castView(view, R.id.IdZHDShow, "field 'mIdZHDShow'");
    view = finder.findRequiredView(source, R.id.IdShowReal, "field 'mIdShowReal'");
    target.mIdShowReal = finder.castView(view, R.id.IdShowReal, "field 'mIdShowReal'");
    view = finder.findRequiredView(source, R.id.IdKZTShowReal, "field 'mIdKZTShowReal'");
    target.mIdKZTShowReal = finder.castView(view, R.id.IdKZTShowReal, "field 'mIdKZTShowReal'");
    view = finder.findRequiredView(source, R.id.IdZHDShowReal, "field 'mIdZHDShowReal'");
    target.mIdZHDShowReal = finder.castView(view, R.id.IdZHDShowReal, "field 'mIdZHDShowReal'");
    view = finder.findRequiredView(source, R.id.IdShowIconReal, "field 'mIdShowIconReal'");
    target.mIdShowIconReal = finder.castView(view, R.id.IdShowIconReal, "field 'mIdShowIconReal'");
    view = finder.findRequiredView(source, R.id.IdCompileBg, "field 'mIdCompileBg'");
    target.mIdCompileBg = finder.castView(view, R.id.IdCompileBg, "field 'mIdCompileBg'");
    view = finder.findRequiredView(source, R.id.IdClose, "field 'mIdClose'");
    target.mIdClose = finder.castView(view, R.id.IdClose, "field 'mIdClose'");
    // The Hide variants are required like every other view here. A layout that leaves them out
    // fails at this step, after the views above have already been assigned.
    view = finder.findRequiredView(source, R.id.IdCompileBgHide, "field 'mIdCompileBgHide'");
    target.mIdCompileBgHide = finder.castView(view, R.id.IdCompileBgHide, "field 'mIdCompileBgHide'");
    view = finder.findRequiredView(source, R.id.IdCloseHide, "field 'mIdCloseHide'");
    target.mIdCloseHide = finder.castView(view, R.id.IdCloseHide, "field 'mIdCloseHide'");
    // Three tab views bound one after another. Their order here has no effect on screen; it only
    // decides which fields are already set if a later lookup fails.
    view = finder.findRequiredView(source, R.id.TabEditFloat, "field 'mTabEditFloat'");
    target.mTabEditFloat = finder.castView(view, R.id.TabEditFloat, "field 'mTabEditFloat'");
    view = finder.findRequiredView(source, R.id.TabPerformFloat, "field 'mTabPerformFloat'");
    target.mTabPerformFloat = finder.castView(view, R.id.TabPerformFloat, "field 'mTabPerformFloat'");
    view = finder.findRequiredView(source, R.id.TabTransformFloat, "field 'mTabTransformFloat'");
    target.mTabTransformFloat = finder.castView(view, R.id.TabTransformFloat, "field 'mTabTransformFloat'");
    view = finder.findRequiredView(source, R.id.IdInputSet, "field 'mIdInputSet'");
    target.mIdInputSet = finder.castView(view, R.id.IdInputSet, "field 'mIdInputSet'");
    // radio_1 through radio_3 go to mRadioOne through mRadioThree. A failure message names the
    // field, such as mRadioOne, not the id.
    view = finder.findRequiredView(source, R.id.radio_1, "field 'mRadioOne'");
    target.mRadioOne = finder.castView(view, R.id.radio_1, "field 'mRadioOne'");
    view = finder.findRequiredView(source, R.id.radio_2, "field 'mRadioTwo'");
    target.mRadioTwo = finder.castView(view, R.id.radio_2, "field 'mRadioTwo'");
    view = finder.findRequiredView(source, R.id.radio_3, "field 'mRadioThree'");
    target.mRadioThree = finder.castView(view, R.id.radio_3, "field 'mRadioThree'");
    // The Perform group reuses the big/text/control pattern of the seek bars above but with its
    // own ids, so the two groups are independent fields.
    view = finder.findRequiredView(source, R.id.IdPerformSeekbControBigAnZhu, "field 'mIdPerformSeekbControBigAnZhu'");
    target.mIdPerformSeekbControBigAnZhu = finder.castView(view, R.id.IdPerformSeekbControBigAnZhu, "field 'mIdPerformSeekbControBigAnZhu'");
    view = finder.findRequiredView(source, R.id.IdPerformSeekbTextAnZhu, "field 'mIdPerformSeekbTextAnZhu'");
    target.mIdPerformSeekbTextAnZhu = finder.castView(view, R.id.IdPerformSeekbTextAnZhu, "field 'mIdPerformSeekbTextAnZhu'");
    view = finder.findRequiredView(source, R.id.IdPerformSeekbControAnZhu, "field 'mIdPerformSeekbControAnZhu'");
    target.mIdPerformSeekbControAnZhu = finder.castView(view, R.id.IdPerformSeekbControAnZhu, "field 'mIdPerformSeekbControAnZhu'");
    view = finder.findRequiredView(source, R.id.PerformRunIdCompileBg, "field 'mPerformRunIdCompileBg'");
    target.mPerformRunIdCompileBg = finder.castView(view, R.id.PerformRunIdCompileBg, "field 'mPerformRunIdCompileBg'");
    view = finder.findRequiredView(source, R.id.IdPauseRunLayoutAnZhu, "field 'mIdPauseRunLayoutAnZhu'");
    target.mIdPauseRunLayoutAnZhu = finder.castView(view, R.id.IdPauseRunLayoutAnZhu, "field 'mIdPauseRunLayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdPackUpRunAnZhu, "field 'mIdPackUpRunAnZhu'");
    target.mIdPackUpRunAnZhu = finder.castView(view, R.id.IdPackUpRunAnZhu, "field 'mIdPackUpRunAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRunUserHImgAnZhu, "field 'mIdRunUserHImgAnZhu'");
    target.mIdRunUserHImgAnZhu = finder.castView(view, R.id.IdRunUserHImgAnZhu, "field 'mIdRunUserHImgAnZhu'");
    view = finder.findRequiredView(source, R.id.IdUserHImgAnZhu, "field 'mIdUserHImgAnZhu'");
    target.mIdUserHImgAnZhu = finder.castView(view, R.id.IdUserHImgAnZhu, "field 'mIdUserHImgAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRunUserIconAnZhu, "field 'mIdRunUserIconAnZhu'");
    target.mIdRunUserIconAnZhu = finder.castView(view, R.id.IdRunUserIconAnZhu, "field 'mIdRunUserIconAnZhu'");
    view = finder.findRequiredView(source, R.id.IdUserIconAnZhu, "field 'mIdUserIconAnZhu'");
    target.mIdUserIconAnZhu = finder.castView(view, R.id.IdUserIconAnZhu, "field 'mIdUserIconAnZhu'");
    view = finder.findRequiredView(source, R.id.IdPauseLayoutAnZhu, "field 'mIdPauseLayoutAnZhu'");
    target.mIdPauseLayoutAnZhu = finder.castView(view, R.id.IdPauseLayoutAnZhu, "field 'mIdPauseLayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRunCirculationNum, "field 'mIdRunCirculationNum'");
    target.mIdRunCirculationNum = finder.castView(view, R.id.IdRunCirculationNum, "field 'mIdRunCirculationNum'");
    view = finder.findRequiredView(source, R.id.IdCirculationNum, "field 'mIdCirculationNum'");
    target.mIdCirculationNum = finder.castView(view, R.id.IdCirculationNum, "field 'mIdCirculationNum'");
    view = finder.findRequiredView(source, R.id.IdTimer, "field 'mIdTimer'");
    target.mIdTimer = finder.castView(view, R.id.IdTimer, "field 'mIdTimer'");
    view = finder.findRequiredView(source, R.id.IdRunTimer, "field 'mIdRunTimer'");
    target.mIdRunTimer = finder.castView(view, R.id.IdRunTimer, "field 'mIdRunTimer'");
    // IdStepAnZhu goes into mPauseStep, and the message text uses the field name. When a binding
    // error appears, search for the field name rather than the id.
    view = finder.findRequiredView(source, R.id.IdStepAnZhu, "field 'mPauseStep'");
    target.mPauseStep = finder.castView(view, R.id.IdStepAnZhu, "field 'mPauseStep'");
    // In the same way IdTipAnZhu fills mPauseTip. This is a different id from IdRunTipAnZhu, which
    // fills mIdRunTipAnZhu further down.
    view = finder.findRequiredView(source, R.id.IdTipAnZhu, "field 'mPauseTip'");
    target.mPauseTip = finder.castView(view, R.id.IdTipAnZhu, "field 'mPauseTip'");
    // The Ls group starts here and follows the same lookup and cast steps.
    view = finder.findRequiredView(source, R.id.IdLsInputSet, "field 'mIdLsInputSet'");
    target.mIdLsInputSet = finder.castView(view, R.id.IdLsInputSet, "field 'mIdLsInputSet'");
    // Only two Ls radio ids are bound, against three in the earlier group, so code reading these
    // fields should expect just mLsRadioOne and mLsRadioTwo.
    view = finder.findRequiredView(source, R.id.Lsradio_1, "field 'mLsRadioOne'");
    target.mLsRadioOne = finder.castView(view, R.id.Lsradio_1, "field 'mLsRadioOne'");
    view = finder.findRequiredView(source, R.id.Lsradio_2, "field 'mLsRadioTwo'");
    target.mLsRadioTwo = finder.castView(view, R.id.Lsradio_2, "field 'mLsRadioTwo'");
    view = finder.findRequiredView(source, R.id.IdLsSeekbControBigAnZhu, "field 'mIdLsSeekbControBigAnZhu'");
    target.mIdLsSeekbControBigAnZhu = finder.castView(view, R.id.IdLsSeekbControBigAnZhu, "field 'mIdLsSeekbControBigAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsSeekbTextAnZhu, "field 'mIdLsSeekbTextAnZhu'");
    target.mIdLsSeekbTextAnZhu = finder.castView(view, R.id.IdLsSeekbTextAnZhu, "field 'mIdLsSeekbTextAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsSeekbControAnZhu, "field 'mIdLsSeekbControAnZhu'");
    target.mIdLsSeekbControAnZhu = finder.castView(view, R.id.IdLsSeekbControAnZhu, "field 'mIdLsSeekbControAnZhu'");
    // Each Run and non-Run pair in this group, for example the pause layout, head image, icon,
    // project name, continue time, indicator, revocation and stop, binds two separate ids, and
    // both must exist.
    view = finder.findRequiredView(source, R.id.IdLsRunPauseLayoutAnZhu, "field 'mIdLsRunPauseLayoutAnZhu'");
    target.mIdLsRunPauseLayoutAnZhu = finder.castView(view, R.id.IdLsRunPauseLayoutAnZhu, "field 'mIdLsRunPauseLayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsPauseLayoutAnZhu, "field 'mIdLsPauseLayoutAnZhu'");
    target.mIdLsPauseLayoutAnZhu = finder.castView(view, R.id.IdLsPauseLayoutAnZhu, "field 'mIdLsPauseLayoutAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsRunUserHImgAnZhu, "field 'mIdLsRunUserHImgAnZhu'");
    target.mIdLsRunUserHImgAnZhu = finder.castView(view, R.id.IdLsRunUserHImgAnZhu, "field 'mIdLsRunUserHImgAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsUserHImgAnZhu, "field 'mIdLsUserHImgAnZhu'");
    target.mIdLsUserHImgAnZhu = finder.castView(view, R.id.IdLsUserHImgAnZhu, "field 'mIdLsUserHImgAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsRunUserHImgIconAnZhu, "field 'mIdLsRunUserHImgIconAnZhu'");
    target.mIdLsRunUserHImgIconAnZhu = finder.castView(view, R.id.IdLsRunUserHImgIconAnZhu, "field 'mIdLsRunUserHImgIconAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsUserHImgIconAnZhu, "field 'mIdLsUserHImgIconAnZhu'");
    target.mIdLsUserHImgIconAnZhu = finder.castView(view, R.id.IdLsUserHImgIconAnZhu, "field 'mIdLsUserHImgIconAnZhu'");
    // The field names keep the id's underscore form with an m prefix added. The quoted description
    // matches the field, which keeps error messages tied to the field that failed.
    view = finder.findRequiredView(source, R.id.LsRunid_project_name, "field 'mLsRunid_project_name'");
    target.mLsRunid_project_name = finder.castView(view, R.id.LsRunid_project_name, "field 'mLsRunid_project_name'");
    view = finder.findRequiredView(source, R.id.Lsid_project_name, "field 'mLsid_project_name'");
    target.mLsid_project_name = finder.castView(view, R.id.Lsid_project_name, "field 'mLsid_project_name'");
    view = finder.findRequiredView(source, R.id.IdLsRunContinueTimeAnZhu, "field 'mIdLsRunContinueTimeAnZhu'");
    target.mIdLsRunContinueTimeAnZhu = finder.castView(view, R.id.IdLsRunContinueTimeAnZhu, "field 'mIdLsRunContinueTimeAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsContinueTimeAnZhu, "field 'mIdLsContinueTimeAnZhu'");
    target.mIdLsContinueTimeAnZhu = finder.castView(view, R.id.IdLsContinueTimeAnZhu, "field 'mIdLsContinueTimeAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsRunIndicatorAnZhu, "field 'mIdLsRunIndicatorAnZhu'");
    target.mIdLsRunIndicatorAnZhu = finder.castView(view, R.id.IdLsRunIndicatorAnZhu, "field 'mIdLsRunIndicatorAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsIndicatorAnZhu, "field 'mIdLsIndicatorAnZhu'");
    target.mIdLsIndicatorAnZhu = finder.castView(view, R.id.IdLsIndicatorAnZhu, "field 'mIdLsIndicatorAnZhu'");
    // Play and pause are bound as two separate required views, not as one view with two states.
    view = finder.findRequiredView(source, R.id.IdLsPlayAnZhu, "field 'mIdLsPlayAnZhu'");
    target.mIdLsPlayAnZhu = finder.castView(view, R.id.IdLsPlayAnZhu, "field 'mIdLsPlayAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsPauseAnZhu, "field 'mIdLsPauseAnZhu'");
    target.mIdLsPauseAnZhu = finder.castView(view, R.id.IdLsPauseAnZhu, "field 'mIdLsPauseAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsRunRevocationTranscribeAnZhu, "field 'mIdLsRunRevocationTranscribeAnZhu'");
    target.mIdLsRunRevocationTranscribeAnZhu = finder.castView(view, R.id.IdLsRunRevocationTranscribeAnZhu, "field 'mIdLsRunRevocationTranscribeAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsRevocationTranscribeAnZhu, "field 'mIdLsRevocationTranscribeAnZhu'");
    target.mIdLsRevocationTranscribeAnZhu = finder.castView(view, R.id.IdLsRevocationTranscribeAnZhu, "field 'mIdLsRevocationTranscribeAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsRunStopTranscribeAnZhu, "field 'mIdLsRunStopTranscribeAnZhu'");
    target.mIdLsRunStopTranscribeAnZhu = finder.castView(view, R.id.IdLsRunStopTranscribeAnZhu, "field 'mIdLsRunStopTranscribeAnZhu'");
    view = finder.findRequiredView(source, R.id.IdLsStopTranscribeAnZhu, "field 'mIdLsStopTranscribeAnZhu'");
    target.mIdLsStopTranscribeAnZhu = finder.castView(view, R.id.IdLsStopTranscribeAnZhu, "field 'mIdLsStopTranscribeAnZhu'");
    // Run tip and run step fill their own fields, separate from mPauseTip and mPauseStep bound
    // earlier.
    view = finder.findRequiredView(source, R.id.IdRunTipAnZhu, "field 'mIdRunTipAnZhu'");
    target.mIdRunTipAnZhu = finder.castView(view, R.id.IdRunTipAnZhu, "field 'mIdRunTipAnZhu'");
    view = finder.findRequiredView(source, R.id.IdRunStepAnZhu, "field 'mIdRunStepAnZhu'");
    target.mIdRunStepAnZhu = finder.castView(view, R.id.IdRunStepAnZhu, "field 'mIdRunStepAnZhu'");
    // The remaining "All" container views come after the individual views they relate to. Binding
    // order matters only for how far binding got when a lookup throws.
    view = finder.findRequiredView(source, R.id.PerformRunIdCompileBgAll, "field 'mPerformRunIdCompileBgAll'");
    target.mPerformRunIdCompileBgAll = finder.castView(view, R.id.PerformRunIdCompileBgAll, "field 'mPerformRunIdCompileBgAll'");
    view = finder.findRequiredView(source, R.id.IdRunUserIconAll, "field 'mIdRunUserIconAll'");
    target.mIdRunUserIconAll = finder.castView(view, R.id.IdRunUserIconAll, "field 'mIdRunUserIconAll'");
    view = finder.findRequiredView(source, R.id.LsRunIdCompileBgAll, "field 'mLsRunIdCompileBgAll'");
    target.mLsRunIdCompileBgAll = finder.castView(view, R.id.LsRunIdCompileBgAll, "field 'mLsRunIdCompileBgAll'");
    view = finder.findRequiredView(source, R.id.LsRunUserHImgIconAll, "field 'mLsRunUserHImgIconAll'");
    target.mLsRunUserHImgIconAll = finder.castView(view, R.id.LsRunUserHImgIconAll, "field 'mLsRunUserHImgIconAll'");
    view = finder.findRequiredView(source, R.id.LsSeekbControAll, "field 'mLsSeekbControAll'");
    target.mLsSeekbControAll = finder.castView(view, R.id.LsSeekbControAll, "field 'mLsSeekbControAll'");
    view = finder.findRequiredView(source, R.id.LsSeekbTextAll, "field 'mLsSeekbTextAll'");
    target.mLsSeekbTextAll = finder.castView(view, R.id.LsSeekbTextAll, "field 'mLsSeekbTextAll'");
    // The Ps seek bar views are bound last. If any of these lookups fails, every field above is
    // already assigned while the remaining Ps fields are not.
    view = finder.findRequiredView(source, R.id.PsSeekbControBigAll, "field 'mPsSeekbControBigAll'");
    target.mPsSeekbControBigAll = finder.castView(view, R.id.PsSeekbControBigAll, "field 'mPsSeekbControBigAll'");
    view = finder.findRequiredView(source, R.id.PsSeekbTextAll, "field 'mPsSeekbTextAll'");
    target.mPsSeekbTextAll = finder.castView(view, R.id.PsSeekbTextAll, "field 'mPsSeekbTextAll'");
    // Final lookup and cast. Once it returns, all 83 fields hold views from the same source root.
    view = finder.findRequiredView(source, R.id.PsSeekbControAll, "field 'mPsSeekbControAll'");
    target.mPsSeekbControAll = finder.castView(view, R.id.PsSeekbControAll, "field 'mPsSeekbControAll'");
  }

  /**
   * unbind only writes null into the target's fields. It touches neither the views nor a finder,
   * so calling it twice has the same effect as calling it once. Any read of these fields
   * afterwards sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them. A field added to bind also needs a line
    // here, or the target keeps its view reference after unbind.
    target.rb_invite = null;
    target.mIdTitleBar = null;
    target.mIdSHowIconAll = null;
    target.mIdSHowIcon = null;
    target.mIdSHowTextAll = null;
    target.mIdSHowText = null;
    target.mIdChooseCloorAll = null;
    target.mIdSeekbControBigAll = null;
    target.mIdSeekbControBigAnZhu = null;
    target.mIdSeekbTextAll = null;
    target.mIdSeekbTextAnZhu = null;
    target.mIdSeekbControAll = null;
    target.mIdSeekbControAnZhu = null;
    target.mIdControlReal = null;
    target.mIdKZTShow = null;
    target.mIdZHDShow = null;
    target.mIdShowReal = null;
    target.mIdKZTShowReal = null;
    target.mIdZHDShowReal = null;
    target.mIdShowIconReal = null;
    target.mIdCompileBg = null;
    target.mIdClose = null;
    target.mIdCompileBgHide = null;
    target.mIdCloseHide = null;
    // Clearing the tab fields leaves the tab views themselves untouched. Only the target's
    // references to them go away.
    target.mTabEditFloat = null;
    target.mTabPerformFloat = null;
    target.mTabTransformFloat = null;
    target.mIdInputSet = null;
    target.mRadioOne = null;
    target.mRadioTwo = null;
    target.mRadioThree = null;
    target.mIdPerformSeekbControBigAnZhu = null;
    target.mIdPerformSeekbTextAnZhu = null;
    target.mIdPerformSeekbControAnZhu = null;
    target.mPerformRunIdCompileBg = null;
    target.mIdPauseRunLayoutAnZhu = null;
    target.mIdPackUpRunAnZhu = null;
    target.mIdRunUserHImgAnZhu = null;
    target.mIdUserHImgAnZhu = null;
    target.mIdRunUserIconAnZhu = null;
    target.mIdUserIconAnZhu = null;
    target.mIdPauseLayoutAnZhu = null;
    target.mIdRunCirculationNum = null;
    target.mIdCirculationNum = null;
    target.mIdTimer = null;
    target.mIdRunTimer = null;
    target.mPauseStep = null;
    target.mPauseTip = null;
    // The Ls group is cleared in the same order it was bound, one line per field.
    target.mIdLsInputSet = null;
    target.mLsRadioOne = null;
    target.mLsRadioTwo = null;
    target.mIdLsSeekbControBigAnZhu = null;
    target.mIdLsSeekbTextAnZhu = null;
    target.mIdLsSeekbControAnZhu = null;
    target.mIdLsRunPauseLayoutAnZhu = null;
    target.mIdLsPauseLayoutAnZhu = null;
    target.mIdLsRunUserHImgAnZhu = null;
    target.mIdLsUserHImgAnZhu = null;
    target.mIdLsRunUserHImgIconAnZhu = null;
    target.mIdLsUserHImgIconAnZhu = null;
    target.mLsRunid_project_name = null;
    target.mLsid_project_name = null;
    target.mIdLsRunContinueTimeAnZhu = null;
    target.mIdLsContinueTimeAnZhu = null;
    target.mIdLsRunIndicatorAnZhu = null;
    target.mIdLsIndicatorAnZhu = null;
    target.mIdLsPlayAnZhu = null;
    target.mIdLsPauseAnZhu = null;
    target.mIdLsRunRevocationTranscribeAnZhu = null;
    target.mIdLsRevocationTranscribeAnZhu = null;
    target.mIdLsRunStopTranscribeAnZhu = null;
    target.mIdLsStopTranscribeAnZhu = null;
    target.mIdRunTipAnZhu = null;
    target.mIdRunStepAnZhu = null;
    // The "All" containers are cleared together, matching their position at the end of bind.
    target.mPerformRunIdCompileBgAll = null;
    target.mIdRunUserIconAll = null;
    target.mLsRunIdCompileBgAll = null;
    target.mLsRunUserHImgIconAll = null;
    target.mLsSeekbControAll = null;
    target.mLsSeekbTextAll = null;
    target.mPsSeekbControBigAll = null;
    target.mPsSeekbTextAll = null;
    // Last field cleared. After this line the target holds no reference to any of the 83 views.
    target.mPsSeekbControAll = null;
  }
}
