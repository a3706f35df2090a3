/*
 * Shows and hides the app's floating windows by type. Each window is looked up in FloatWindow by a
 * string tag, and for most types a matching FloatUtil flag records whether it should be visible.
 * show sets that flag and shows the window if one is registered under the tag. For most types,
 * when no window exists yet, it posts an InitFloatBean on the default EventBus so a subscriber can
 * build it. hide clears the flag and hides the window if present, and never posts an event. The
 * tag constants below must equal the tags used when the windows are built; HideActionFloatUtil,
 * for example, registers its window under hideActionFloatView.
 */
package com.android.anzhu.Util;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.InitFloatBean;
import com.yhao.floatwindow.FloatUtil;
import com.yhao.floatwindow.FloatWindow;

import org.greenrobot.eventbus.EventBus;

public class FloatManager {
    private static final String TAG = "FloatManager";
    /**
     * Tags passed to FloatWindow.get. A window is found only if it was built with the same string.
     * Several types use literal tags inside show and hide instead ("floatViewClick",
     * "trackViewClick", "floatViewRecord", "pointView" and "floatViewClickPlus" plus an index), so
     * those literals must match too.
     */
    public static final String actionFloatView = "actionView";
    public static final String hideActionFloatView = "floatViewHideAction";
    public static final String swipeFloatFloatView = "swipeView";
    public static final String swipeCurveFloatView = "swipeCurveView";
    public static final String startPluginFloatView = "floatViewPause";
    public static final String startPluginMaskingFloatView = "floatViewMasking";
    public static final String transcribeControlFloatView = "floatViewTranscribeControl";
    public static final String transcribeUserDrawFloatView = "floatViewTranscribeUserDraw";
    public static final String transcribeHistoryDrawFloatView = "floatViewTranscribeMachineDraw";
    public static final String compileFloatView = "floatViewCompile";
    public static final String voiceFloatView = "floatViewVoice";

    /**
     * For most types the flag is written first and then the window is shown. If the window is not
     * registered, the type is posted as an InitFloatBean instead of being shown. swipePlus,
     * swipeCurve and handPlus post nothing, so for them a missing window only changes state.
     */
    public static void show(InitFloatBean.FloatType floatType) {
        switch (floatType) {
            case hideAction:
                // The flag is recorded even when the window does not exist yet, so it already
                // reflects the requested visibility by the time any subscriber handles the posted
                // event.
                FloatUtil.setHideAction(true);
                if (FloatWindow.get(hideActionFloatView) != null)
                    FloatWindow.get(FloatManager.hideActionFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case action:
                FloatUtil.setEdit(true);
                if (FloatWindow.get(actionFloatView) != null)
                    FloatWindow.get(FloatManager.actionFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            // swipePlus has no event fallback. If no window is tagged swipeFloatFloatView, only
            // the flag changes and nothing appears.
            case swipePlus:
                FloatUtil.setSwipe(true);
                if (FloatWindow.get(swipeFloatFloatView) != null)
                    FloatWindow.get(FloatManager.swipeFloatFloatView).show();
                break;
            // Like swipePlus, swipeCurve posts no event when its window is missing.
            case swipeCurve:
                FloatUtil.setSwipeCurve(true);
                if (FloatWindow.get(swipeCurveFloatView) != null)
                    FloatWindow.get(FloatManager.swipeCurveFloatView).show();
                break;
            case hand:
                FloatUtil.setShowFlowClick(MyApp.getContext(), true);
                if (FloatWindow.get("floatViewClick") != null)
                    FloatWindow.get("floatViewClick").show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case handPlus:
                // handPlus covers ten windows, tagged "floatViewClickPlus0" to
                // "floatViewClickPlus9", and sets no flag of its own. Index i is shown only if its
                // window exists and its stored flag is true. For example, if only index 3's flag
                // is set, only "floatViewClickPlus3" appears. Missing windows post no event.
                for (int i = 0; i < 10; i++) {
                    if (FloatWindow.get("floatViewClickPlus" + i) != null && FloatUtil.getShowFlowClickPlus(MyApp.getContext(), i))
                        FloatWindow.get("floatViewClickPlus" + i).show();
                }
                break;
            case track:
                FloatUtil.setShowTrackClick(MyApp.getContext(), true);
                if (FloatWindow.get("trackViewClick") != null)
                    FloatWindow.get("trackViewClick").show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case record:
                FloatUtil.setShowRecord(true);
                if (FloatWindow.get("floatViewRecord") != null)
                    FloatWindow.get("floatViewRecord").show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case pause:
                FloatUtil.setShowPause(true);
                if (FloatWindow.get(startPluginFloatView) != null)
                    FloatWindow.get(startPluginFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case masking:
                FloatUtil.setShowMasking(true);
                if (FloatWindow.get(startPluginMaskingFloatView) != null)
                    FloatWindow.get(startPluginMaskingFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case transcribeControl:
                FloatUtil.setShowTranscribeControl(true);
                if (FloatWindow.get(transcribeControlFloatView) != null)
                    FloatWindow.get(transcribeControlFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case transcribeUserDraw:
                FloatUtil.setShowTranscribeUserDraw(true);
                if (FloatWindow.get(transcribeUserDrawFloatView) != null)
                    FloatWindow.get(transcribeUserDrawFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case transcribeMachineDraw:
                FloatUtil.setShowTranscribeMachineDraw(true);
                if (FloatWindow.get(transcribeHistoryDrawFloatView) != null)
                    FloatWindow.get(transcribeHistoryDrawFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case pointView:
                FloatUtil.setPointView(true);
                if (FloatWindow.get("pointView") != null)
                    FloatWindow.get("pointView").show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case compile:
                FloatUtil.setCompileDraw(true);
                if (FloatWindow.get(compileFloatView) != null)
                    FloatWindow.get(compileFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
            case voice:
                FloatUtil.setVoiceDraw(true);
                if (FloatWindow.get(voiceFloatView) != null)
                    FloatWindow.get(voiceFloatView).show();
                else
                    EventBus.getDefault().post(new InitFloatBean(floatType));
                break;
        }
    }

    /**
     * Reverses show: clears the type's flag, then calls hide on the window if one is registered.
     * It never builds, destroys or posts anything, so the window stays under its tag for the next
     * show.
     */
    public static void hide(InitFloatBean.FloatType floatType) {
        switch (floatType) {
            case hideAction:
                FloatUtil.setHideAction(false);
                if (FloatWindow.get(hideActionFloatView) != null)
                    FloatWindow.get(hideActionFloatView).hide();
                break;
            case action:
                FloatUtil.setEdit(false);
                if (FloatWindow.get(actionFloatView) != null)
                    FloatWindow.get(actionFloatView).hide();
                break;
            case swipePlus:
                FloatUtil.setSwipe(false);
                if (FloatWindow.get(swipeFloatFloatView) != null)
                    FloatWindow.get(swipeFloatFloatView).hide();
                break;
            case swipeCurve:
                FloatUtil.setSwipeCurve(false);
                if (FloatWindow.get(swipeCurveFloatView) != null)
                    FloatWindow.get(swipeCurveFloatView).hide();
                break;
            case hand:
                FloatUtil.setShowFlowClick(MyApp.getContext(), false);
                if (FloatWindow.get("floatViewClick") != null)
                    FloatWindow.get("floatViewClick").hide();
                break;
            case handPlus:
                // All ten per-index flags are cleared before any window is hidden. Afterwards
                // show(handPlus) finds every flag false and shows none of them until the flags are
                // set again through FloatUtil.
                for (int i = 0; i < 10; i++) FloatUtil.setShowFlowClickPlus(MyApp.getContext(), i, false);
                for (int i = 0; i < 10; i++) {
                    if (FloatWindow.get("floatViewClickPlus" + i) != null)
                        FloatWindow.get("floatViewClickPlus" + i).hide();
                }
                break;
            case track:
                FloatUtil.setShowTrackClick(MyApp.getContext(), false);
                if (FloatWindow.get("trackViewClick") != null)
                    FloatWindow.get("trackViewClick").hide();
                break;
            case record:
                FloatUtil.setShowRecord(false);
                if (FloatWindow.get("floatViewRecord") != null)
                    FloatWindow.get("floatViewRecord").hide();
                break;
            case pause:
                FloatUtil.setShowPause(false);
                if (FloatWindow.get(startPluginFloatView) != null)
                    FloatWindow.get(startPluginFloatView).hide();
                break;
            case masking:
                FloatUtil.setShowMasking(false);
                if (FloatWindow.get(startPluginMaskingFloatView) != null)
                    FloatWindow.get(startPluginMaskingFloatView).hide();
                break;
            case transcribeControl:
                FloatUtil.setShowTranscribeControl(false);
                if (FloatWindow.get(transcribeControlFloatView) != null)
                    FloatWindow.get(transcribeControlFloatView).hide();
                break;
            case transcribeUserDraw:
                FloatUtil.setShowTranscribeUserDraw(false);
                if (FloatWindow.get(transcribeUserDrawFloatView) != null)
                    FloatWindow.get(transcribeUserDrawFloatView).hide();
                break;
            case transcribeMachineDraw:
                FloatUtil.setShowTranscribeMachineDraw(false);
                if (FloatWindow.get(transcribeHistoryDrawFloatView) != null)
                    FloatWindow.get(transcribeHistoryDrawFloatView).hide();
                break;
            case pointView:
                FloatUtil.setPointView(false);
                if (FloatWindow.get("pointView") != null)
                    FloatWindow.get("pointView").hide();
                break;
            case compile:
                FloatUtil.setCompileDraw(false);
                if (FloatWindow.get(compileFloatView) != null)
                    FloatWindow.get(compileFloatView).hide();
                break;
            case voice:
                FloatUtil.setVoiceDraw(false);
                if (FloatWindow.get(voiceFloatView) != null)
                    FloatWindow.get(voiceFloatView).hide();
                break;
        }
    }
}
