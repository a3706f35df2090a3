package com.android.anzhu.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.anzhu.Backend;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.Accessibility;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The on-screen view picker (AccessibilityViewInfoSDK.chose) over a node tree: tap a view, then confirm. */
@RunWith(RobolectricTestRunner.class)
public class ViewPickerTest {
    private Application app;
    private final ViewBean[] picked = new ViewBean[1];

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void screen() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.onlyApp(app);
        Accessibility service = Backend.grantAccessibility(app);
        AccessibilityNodeInfo root = node("android.widget.FrameLayout", new Rect(0, 0, 1080, 1920));
        root.setPackageName("com.tencent.mm");
        AccessibilityNodeInfo box = node("android.widget.EditText", new Rect(0, 300, 1080, 400));
        box.setEditable(true);
        shadowOf(root).addChild(box);
        shadowOf(service).setRootInActiveWindow(root);
    }

    @Test
    public void anEmptyInputBoxWithoutIdCanBePickedAndLimitedByLocation() {
        tapInPicker(AccessibilityViewInfoSDK.FindViewType.INPUT, 540, 350)
                .findViewById(R.id.IdTvCancleAnZhu).performClick();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue("the limit dialog closes as soon as it opens", limit.isShowing());
        limit.findViewById(R.id.IdLocationAnZhu).performClick();
        limit.findViewById(R.id.IdTvSureAnZhu).performClick();

        assertNotNull(picked[0]);
        assertEquals("android.widget.EditText", picked[0].getClassName());
        assertEquals(AccessibilityViewInfoSDK.ViewLimitType.LOCATION, picked[0].getViewLimitType());
    }

    /** Opens the picker, taps (x, y) on its overlay and returns the view info dialog it opens. */
    private Dialog tapInPicker(AccessibilityViewInfoSDK.FindViewType type, int x, int y) {
        AccessibilityViewInfoSDK.getInstance().chose(app, type, (bean, msg) -> picked[0] = bean);
        View overlay = null;
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            overlay = view instanceof AccessibilityViewInfoView ? view : overlay;
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull("tapping the input box opens no view info dialog", info);
        return info;
    }

    private static AccessibilityNodeInfo node(String className, Rect bounds) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClassName(className);
        node.setBoundsInScreen(bounds);
        node.setVisibleToUser(true);
        return node;
    }
}
