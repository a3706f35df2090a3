package com.android.anzhu.intentsdklibrary.SDK.Action;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.yhao.floatwindow.FloatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions that go through the accessibility service: global actions, the view tree of the active
 * window and its text, plus the media volume.
 */
public class PluginAction {
    private static final String TAG = "PluginAction";
    private static PluginAction instance;
    private Context mContext;

    public static PluginAction getInstance() {
        if (instance == null) {
            instance = new PluginAction();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * True when the accessibility service is switched on in the system settings and connected.
     */
    public boolean checkAs(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName self = new ComponentName(context, Accessibility.class);
        for (String name : enabled.split(":")) {
            if (self.equals(ComponentName.unflattenFromString(name))) {
                return Accessibility.getInstance() != null;
            }
        }
        return false;
    }

    /** Runs a global action; false when the service is off or the system refused it. */
    public boolean performAction(Accessibility.ActionType type) {
        Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            LogUtil.d(TAG, "performAction " + type + ": 无障碍服务未开启");
            return false;
        }
        return accessibility.performGlobalAction(type.globalAction);
    }

    /**
     * Media volume: 100 or more sets the maximum, -100 or less mutes, otherwise moves value steps
     * up (positive) or down (negative).
     */
    public void volumeSet(int value) {
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int stream = AudioManager.STREAM_MUSIC;
        if (value >= 100) {
            am.setStreamVolume(stream, am.getStreamMaxVolume(stream), AudioManager.FLAG_SHOW_UI);
        } else if (value <= -100) {
            am.setStreamVolume(stream, 0, AudioManager.FLAG_SHOW_UI);
        } else {
            for (int i = 0; i < Math.abs(value); i++) {
                am.adjustStreamVolume(stream, value > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    /**
     * Every view of the active window that is visible to the user, parents before children, or
     * null when the service is off or no window is active.
     */
    public List<ViewBean> getAllNode() {
        Accessibility accessibility = Accessibility.getInstance();
        if (accessibility == null) {
            return null;
        }
        AccessibilityNodeInfo root = accessibility.getRootInActiveWindow();
        if (root == null) {
            return null;
        }
        String pkg = root.getPackageName() == null ? accessibility.getNowPackageName() : root.getPackageName().toString();
        String activity = pkg.equals(accessibility.getNowPackageName()) ? accessibility.getNowActivityName() : "";
        List<ViewBean> list = new ArrayList<>();
        addNode(root, pkg, activity, 0, false, list);
        return list;
    }

    private static void addNode(AccessibilityNodeInfo node, String pkg, String activity, int depth, boolean inList, List<ViewBean> list) {
        if (!node.isVisibleToUser()) {
            return;
        }
        Rect rect = new Rect();
        node.getBoundsInScreen(rect);
        String className = str(node.getClassName());
        ViewBean bean = new ViewBean(pkg, activity, className, str(node.getViewIdResourceName()), rect,
                str(node.getText()), str(node.getContentDescription()), depth, rect.centerX(), rect.centerY(),
                node.getChildCount() == 0, node.isClickable(), node.isLongClickable(), node.isCheckable(),
                node.isEditable(), node.isScrollable());
        bean.setCheckState(node.isChecked());
        bean.setListVieChild(inList);
        list.add(bean);
        boolean childInList = inList || className.endsWith("ListView") || className.endsWith("RecyclerView");
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            if (child != null) {
                addNode(child, pkg, activity, depth + 1, childInList, list);
            }
        }
    }

    private static String str(CharSequence value) {
        return value == null ? "" : value.toString();
    }

    /**
     * The texts of the active window (a view's description where it has no text), one per line;
     * "" when there are none.
     */
    public String getScreenText() {
        List<ViewBean> nodes = getAllNode();
        StringBuilder builder = new StringBuilder();
        if (nodes != null) {
            for (ViewBean bean : nodes) {
                String text = TextUtils.isEmpty(bean.getTextValue()) ? bean.getDesValue() : bean.getTextValue();
                if (!TextUtils.isEmpty(text)) {
                    builder.append(builder.length() > 0 ? "\n" : "").append(text);
                }
            }
        }
        return builder.toString();
    }

    /** True when the user switched vibration feedback off (FloatUtil's auto-vibrate setting). */
    public static boolean getCloseAllVibrate(Context context) {
        return !FloatUtil.getAutoVibrate(context);
    }
}
