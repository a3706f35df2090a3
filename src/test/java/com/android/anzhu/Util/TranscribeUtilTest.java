package com.android.anzhu.Util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Backend;
import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.google.gson.Gson;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Recording: the editor's record button, a tap and a swipe on the touch layer, the bar, save. */
@RunWith(RobolectricTestRunner.class)
public class TranscribeUtilTest {
    private static final ActionDataUtil.ActionEnum TAP = ActionDataUtil.ActionEnum.surfacePoints;
    private static final ActionDataUtil.ActionEnum SWIPE = ActionDataUtil.ActionEnum.surfaceSwipeOne;
    private Accessibility service;

    /** The app has started; the user has switched the accessibility service on and allowed the overlay. */
    @Before
    public void grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend.start();
        Backend.onlyApp(app);
        service = Backend.grantAccessibility(app);
        MyApp.getInstance().startInit(); // as the launcher (AD.SplashActivity) does on a start
    }

    @Test
    public void aTapAndASwipeOnTheLayerBecomeStepsOfTheSavedPlugin() throws Exception {
        AddPlugInActivity editor = Robolectric.buildActivity(AddPlugInActivity.class).setup().get();
        idle(3);
        press(editor.findViewById(R.id.VaribleManageHelp));
        IFloatWindow layer = FloatWindow.get(FloatManager.transcribeUserDrawFloatView);
        assertTrue(MyApp.isTranscribe);
        // A short touch is a tap, a long way a swipe; the layer steps aside while the touch is played.
        assertTrue(layer.getView().isShown());
        touch(layer.getView(), 300, 500, 302, 501);
        assertFalse(layer.getView().isShown());
        idle(10);
        assertTrue(layer.getView().isShown());
        touch(layer.getView(), 100, 900, 650, 880);
        idle(20);
        // Each recorded touch is played on to the screen below through the service.
        assertEquals(2, shadowOf(service).getGesturesDispatched().size());
        List<ActionBean> steps = AddPlugInActivity.mActionBeanList;
        assertEquals(2, steps.size());
        assertStep(steps.get(0), TAP, 300, 500);
        assertStep(steps.get(1), SWIPE, 100, 900, 650, 880);
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.IdActionListviewAnZhu)).getAdapter().getItemCount());

        // The recording bar (the service's dialog): pause, a touch is not recorded; resume, a tap
        // is; undo drops it again.
        Dialog bar = service.getDialog();
        assertTrue(bar.isShowing());
        press(bar.findViewById(R.id.IdPauseAnZhu));
        touch(layer.getView(), 700, 300, 700, 300);
        assertEquals(2, steps.size());
        press(bar.findViewById(R.id.IdPlayAnZhu));
        touch(layer.getView(), 700, 300, 700, 300);
        idle(10);
        assertEquals(3, steps.size());
        assertStep(steps.get(2), TAP, 700, 300);
        press(bar.findViewById(R.id.IdRevocationTranscribeAnZhu));
        assertEquals(2, steps.size());

        // Stop ends recording and hides the bar; touches are no longer recorded.
        press(bar.findViewById(R.id.IdStopTranscribeAnZhu));
        assertFalse(MyApp.isTranscribe);
        assertFalse(bar.isShowing());
        assertFalse(layer.getView().isShown());
        touch(layer.getView(), 50, 50, 50, 50);
        assertEquals(2, steps.size());
        // Save: the plug-in in the database holds the two recorded steps with their points.
        String autoID = steps.get(0).getAutoID();
        press(editor.findViewById(R.id.IdTabButton4AnZhu));
        AutoBean saved = AutoBeanSqlUtil.getInstance().searchByID(autoID);
        assertEquals(2, saved.getActionList().size());
        assertStep(saved.getActionList().get(0), TAP, 300, 500);
        assertStep(saved.getActionList().get(1), SWIPE, 100, 900, 650, 880);
    }

    /** The plug-in list's record button opens the editor with this intent (Fragment/AutoPluginFragment.jumpTranscribe). */
    @Test
    public void theEditorOpenedToRecordStartsRecordingAtOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlugInActivity.class)
                .putExtra("autoID", "").putExtra("fid", 0).putExtra("type", "2").putExtra("startTranscribe", "1");
        Robolectric.buildActivity(AddPlugInActivity.class, intent).setup();
        idle(3);
        assertTrue(MyApp.isTranscribe);
        touch(FloatWindow.get(FloatManager.transcribeUserDrawFloatView).getView(), 420, 640, 420, 640);
        idle(10);
        assertEquals(1, AddPlugInActivity.mActionBeanList.size());
        assertStep(AddPlugInActivity.mActionBeanList.get(0), TAP, 420, 640);
    }

    private static void touch(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The step's type and its points: a tap's (x, y), a swipe's (x0, y0, x1, y1). */
    private static void assertStep(ActionBean step, ActionDataUtil.ActionEnum type, int... xy) {
        assertEquals(type.name(), step.getActionType());
        DetailBean d = new Gson().fromJson(step.getJsonDetail(), DetailBean.class);
        ClickPointBean p = type == TAP ? d.getClickPointBeanList().get(0) : null;
        assertArrayEquals(xy, p != null ? new int[]{p.getClickX(), p.getClickY()}
                : new int[]{d.getPointX0(), d.getPointY0(), d.getPointX1(), d.getPointY1()});
    }

    private static void press(View button) throws InterruptedException {
        button.performClick();
        idle(3);
    }

    private static void idle(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
