/*
 * Shows a single draggable floating button through the FloatWindow library, registered under the
 * class's simple name as its tag. getInstance lazily builds one shared instance under a class lock
 * and keeps only the listener passed on that first call; later arguments are ignored. show and
 * hide rebuild the window whenever the library has no window for the tag. Because hide destroys
 * the window after hiding it, the next show builds a fresh one.
 */
package com.android.anzhu.Util.window;

import android.view.LayoutInflater;
import android.view.View;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.DpUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.inteface.AzListeners;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

public class CommonDialogToggleButtonWindow {

    private static CommonDialogToggleButtonWindow self;
    private IFloatWindow iFloatWindow;
    private final String windowTag = CommonDialogToggleButtonWindow.class.getSimpleName();

    public static CommonDialogToggleButtonWindow getInstance(AzListeners.AzFloatWindowClick listen) {
        synchronized (CommonDialogToggleButtonWindow.class) {
            if (self == null) {
                self = new CommonDialogToggleButtonWindow(listen);
            }
        }
        return self;
    }

    private AzListeners.AzFloatWindowClick listen;

    private CommonDialogToggleButtonWindow() {
        initWindow();
    }

    private CommonDialogToggleButtonWindow(AzListeners.AzFloatWindowClick listen) {
        this.listen = listen;
        initWindow();
    }


    private void initWindow() {
        View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.common_dialog_toggle_bt, null, false);
        // Clicks pass the shared instance self to the listener rather than this; the two are the
        // same object when the window was built through getInstance.
        view.setOnClickListener(v -> {
            if (listen != null) {
                listen.onClick(self);
            }
        });
        // Destroys any window already registered under this tag before building, so the build
        // below registers the new view under a free tag.
        FloatWindow.destroy(windowTag);
        // Starts near the right edge, 50dp in from the screen width, at half the screen height;
        // for example, 1080x1920 at density 3 gives x = 1080 - 150 = 930 and y = 960.
        FloatWindow
                .with(MyApp.getContext())
                .setX(DpUtil.screenWidth() - DpUtil.dip2px(MyApp.getContext(), 50))
                .setY(DpUtil.screenHeight() / 2)
                .setDesktopShow(true)
                .setView(view)
                .setMoveType(2)
                .setTag(windowTag)
                .build();
        iFloatWindow = FloatWindow.get(windowTag);
    }

    public void show() {
        show(false, "");
    }

    public void show(boolean toast, String toast_str) {
        // Rebuilds if either the library lost the window (for example after hide or destroy) or
        // the cached handle was never set.
        if (FloatWindow.get(windowTag) == null || iFloatWindow == null) {
            initWindow();
        }
        FloatWindow.get(windowTag).show();
        if (toast) {
            ToastUtil.success(toast_str);
        }

    }

    public void hide() {
        if (FloatWindow.get(windowTag) == null) {
            initWindow();
        }
        FloatWindow.get(windowTag).hide();
        // After this the cached iFloatWindow refers to a destroyed window, so the next show finds
        // no window for the tag and calls initWindow again.
        FloatWindow.destroy(windowTag);
    }


    /**
     * Uses the same tag string as the instance but leaves self and iFloatWindow set, so a later
     * show on the instance rebuilds the window.
     */
    public static void destroy() {
        FloatWindow.destroy(CommonDialogToggleButtonWindow.class.getSimpleName());
    }

}
