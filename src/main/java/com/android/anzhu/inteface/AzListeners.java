package com.android.anzhu.inteface;

import android.graphics.Rect;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.BaseAdapter;

import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Util.window.CommonDialogToggleButtonWindow;

import java.util.List;

/**
 * The app's small callback interfaces, grouped in one place.
 */
public interface AzListeners {

    /** A plugin picked in the quick list (PlugQuickUtil). */
    interface AzAutoBeanSelectListen {
        void onSelect(AutoBean autoBean);

        void onCancel();
    }

    /** Tap on the floating toggle button. */
    interface AzFloatWindowClick {
        void onClick(CommonDialogToggleButtonWindow window);
    }

    /** A label step picked as goto target (TempListAdapter). */
    interface AzGotoLabSelectListen {
        void onSelect(ActionBean actionBean);
    }

    /** Text input dialog closed: isSubmit false means cancelled (content then null). */
    interface AzInputDialogClickListen {
        void onClick(boolean isSubmit, String content);
    }

    /** Home, back and recent-apps key presses seen by the accessibility service. */
    interface AzKeyPressListen {
        void onHomePress();

        void onBackPress();

        void onRecentPress();
    }

    /** Long press of a key; keyCode is one of AzAssistantServices.LISTEN_KEY_*. */
    interface AzLongPressListen {
        void onLongPress(int keyCode);
    }

    /** A posted notification: package, title and text as read by NotificationListener. */
    interface AzNotificationListen {
        void onReceive(String packageName, String title, String text, StatusBarNotification sbn);
    }

    /** Click forwarded after the input/variable switch button changed state. */
    interface AzOnClickListen {
        void onClick(View view);
    }

    /** Apps chosen in the app picker, or the picker cancelled. */
    interface AzSelectAppListen {
        void onSelect(List<AppBean> appList);

        void onCancel();
    }

    /** Item chosen in an object drop-down, with the adapter it came from. */
    interface AzSelectObjectListen {
        void onSelect(BaseAdapter adapter, Object item);
    }

    /** Item chosen in a string drop-down. */
    interface AzSelectStringListen {
        void onSelect(String item);
    }

    /** Variable chosen in a variable drop-down; null when the pick is not in the offered list. */
    interface AzSelectVariableListen {
        void onSelect(VariableBean variableBean);
    }

    /** Constant screen area: set (success, rect), cancelled or deleted. */
    interface AzSetConstListen {
        void onSet(boolean success, Rect rect);

        void onCancel();

        void onDel();
    }
}
