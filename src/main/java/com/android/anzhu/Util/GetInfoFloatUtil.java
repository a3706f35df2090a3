/*
 * Shows one temporary floating button labelled with the given text, and tells the user to switch
 * to the screen they need and then tap it. A tap or a long press removes the window and then calls
 * onClick or onBackClick on the listener. All state hangs on the single tag "tempWindows":
 * startGetInfo clears any earlier window under it, builds a new one and shows it, and clear
 * dismisses and destroys it.
 */
package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

public class GetInfoFloatUtil {

    private static String windowTag = "tempWindows";

    private static IFloatWindow getWindow() {
        return FloatWindow.get(windowTag);
    }

    /**
     * Dismisses the window and then removes its registration, so the tag is free for the next
     * build. Both click handlers and startGetInfo go through this.
     */
    public static void clear() {
        hide();
        FloatWindow.destroy(windowTag);
    }

    private static void show() {
        if (getWindow() != null)
            getWindow().show();
    }

    private static void hide() {
        if (getWindow() != null)
            getWindow().dismiss();
    }

    private static void destroy() {
        if (getWindow() != null)
            FloatWindow.destroy(windowTag);
    }


    public static void startGetInfo(String label,OnClickListener listener){
        // Removes any window left from an earlier call, so the tag refers only to the window built
        // below.
        clear();
        @SuppressLint("InflateParams") View FindFloatView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.float_find_view, null, false);
        TextView IdFindBtAnZhu = FindFloatView.findViewById(R.id.IdFindBtAnZhu);
        IdFindBtAnZhu.setText(label);
        FindFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is cleared before the listener runs, so the listener can safely start
                // another startGetInfo under the same tag.
                GetInfoFloatUtil.clear();
                listener.onClick();
            }
        });
        FindFloatView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                GetInfoFloatUtil.clear();
                listener.onBackClick();
                return true;
            }
        });

        // Placed 50dp in from the right edge at half the screen height, and allowed to show over
        // the desktop.
        FloatWindow
                .with(MyApp.getContext())
                .setX(DpUtil.screenWidth() - DpUtil.dip2px(MyApp.getContext(), 50))
                .setY(DpUtil.screenHeight()/2)
                .setDesktopShow(true)
                .setView(FindFloatView)
                .setMoveType(2)
                .setTag(windowTag)
                .build();

        ToastUtil.success("请切换到需要"+label+"的界面，然后点击浮窗继续进行操作！");

        FloatWindow.get(windowTag).show();
    }

    /**
     * Lets a float window subclass destroy itself by removing the shared temporary tag.
     */
    public static abstract class SelfFloatWindow extends IFloatWindow{
        public void destroy() {
            FloatWindow.destroy(GetInfoFloatUtil.windowTag);
        }
    }

    public interface OnClickListener{
        void onClick();
        void onBackClick();
    }
}
