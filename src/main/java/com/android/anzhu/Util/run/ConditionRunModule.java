package com.android.anzhu.Util.run;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.TextUtils;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.AppBean;
import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.Bean.NotificationBean;
import com.android.anzhu.Bean.OCRTextBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.VariableDetailBean;
import com.android.anzhu.Receive.NotificationListener;
import com.android.anzhu.Thread.AutoThread;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LogicRunDataHelper;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginAction;
import com.android.anzhu.Bean.Variable.VariableType;
import com.google.gson.Gson;

import java.util.List;

/**
 * Checks the conditions of IF and WHILE steps (MultipleIfBean, as EditPopUpUtil and EditPopIfUtil
 * store them): taken in order, each joined to the result so far by its withPrev (and / or), each
 * turned round when reverse is set.
 */
public class ConditionRunModule {
    private static final String TAG = "ConditionRunModule";

    /** The joined result of the list; an empty list is not met. */
    public static boolean check(List<MultipleIfBean> conditions, AutoThread thread) {
        if (conditions == null || conditions.isEmpty()) {
            LogUtil.d(TAG, "判断条件为空，按不成立处理");
            return false;
        }
        boolean result = false;
        for (int i = 0; i < conditions.size(); i++) {
            MultipleIfBean condition = conditions.get(i);
            boolean one = checkOne(condition, thread) != condition.getReverse();
            if (i == 0) {
                result = one;
            } else if (condition.getWithPrev() == MultipleIfBean.Type.WithPervOr) {
                result = result || one;
            } else {
                result = result && one;
            }
        }
        return result;
    }

    private static boolean checkOne(MultipleIfBean c, AutoThread thread) {
        switch (c.getIsIfType()) {
            case MultipleIfBean.Type.TextFind:
                return findText(c);
            case MultipleIfBean.Type.ViewFind:
                return findView(c);
            case MultipleIfBean.Type.NotificationFind:
                return findNotification(c, thread);
            case MultipleIfBean.Type.VariableCompare:
                return compare(c);
            case MultipleIfBean.Type.AppInstalledFind:
                return appInstalled(c);
            case MultipleIfBean.Type.ImageFind:
            case MultipleIfBean.Type.ColorFind:
                return findPicture(c);
            default:
                LogUtil.d(TAG, "未知判断类型，按不成立处理:" + c.getIsIfType());
                return false;
        }
    }

    /** The picture (or colour) is in a screenshot of the screen, inside constRange when set. */
    private static boolean findPicture(MultipleIfBean c) {
        String img = LoopUtils.cutFull("");
        if (TextUtils.isEmpty(img)) {
            return false;
        }
        if (c.getIsIfType() == MultipleIfBean.Type.ColorFind) {
            return RecognitionPicRunModule.findColor(img, c.getFindColor(), c.getColorSimilarity(), c.getConstRange()) != null;
        }
        String picture = c.isFindImageUseVar() ? value(c.getFindImageVar()) : c.getFindImage();
        return RecognitionPicRunModule.findImage(img, picture, c.getImageSimilarity(), c.getConstRange()) != null;
    }

    /** The text shows at least hasNum times (inside constRange when set), as a view's text or by OCR. */
    private static boolean findText(MultipleIfBean c) {
        String want = c.isFindTextUseVar() ? value(c.getFindTextVar()) : c.getFindText();
        if (TextUtils.isEmpty(want)) {
            return false;
        }
        int found = 0;
        Rect range = c.getConstRange();
        if (c.getOcr()) {
            String img = LoopUtils.cutFull("");
            List<OCRTextBean> texts = TextUtils.isEmpty(img) ? null : LoopUtils.OCRText(img, want);
            for (int i = 0; texts != null && i < texts.size(); i++) {
                OCRTextBean t = texts.get(i);
                if (matches(t.getText(), want, c.getFuzzy())
                        && (range == null || range.contains(t.getX() + t.getWidth() / 2, t.getY() + t.getHeight() / 2))) {
                    found++;
                }
            }
        } else {
            List<ViewBean> nodes = PluginAction.getInstance().getAllNode();
            for (int i = 0; nodes != null && i < nodes.size(); i++) {
                ViewBean v = nodes.get(i);
                if ((matches(v.getTextValue(), want, c.getFuzzy()) || matches(v.getDesValue(), want, c.getFuzzy()))
                        && (range == null || range.contains(v.getCenterX(), v.getCenterY()))) {
                    found++;
                }
            }
        }
        return found >= Math.max(c.getHasNum(), 1);
    }

    /** A view of the active window with the picked view's id and class, and its text (contained when fuzzy). */
    private static boolean findView(MultipleIfBean c) {
        ViewBean want = c.getViewBean();
        List<ViewBean> nodes = PluginAction.getInstance().getAllNode();
        if (want == null || nodes == null) {
            return false;
        }
        for (ViewBean v : nodes) {
            if ((TextUtils.isEmpty(want.getViewID()) || want.getViewID().equals(v.getViewID()))
                    && (TextUtils.isEmpty(want.getClassName()) || want.getClassName().equals(v.getClassName()))
                    && (TextUtils.isEmpty(want.getTextValue()) || matches(v.getTextValue(), want.getTextValue(), c.getFuzzy()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * A notification of the chosen apps whose title or text holds findText; in wait mode it is
     * looked for again until waitTimeOut seconds pass. The text found goes to saveResultVar.
     */
    private static boolean findNotification(MultipleIfBean c, AutoThread thread) {
        String want = c.isFindTextUseVar() ? value(c.getFindTextVar()) : c.getFindText();
        long end = System.currentTimeMillis() + (c.getTimeCheckModel() == MultipleIfBean.Type.CHECK_WAIT ? c.getWaitTimeOut() * 1000L : 0);
        do {
            List<NotificationBean> list = NotificationListener.getNowNotification();
            for (int i = 0; list != null && i < list.size(); i++) {
                NotificationBean n = list.get(i);
                if (!fromChosenApp(c, n.getPackageName())) {
                    continue;
                }
                String text = n.getTitle() + " " + n.getDescription();
                if (TextUtils.isEmpty(want) || matches(n.getTitle(), want, c.getFuzzy()) || matches(n.getDescription(), want, c.getFuzzy())
                        || (c.getFuzzy() && text.contains(want))) {
                    VariableBean save = LogicRunDataHelper.getUsedVariable(c.getSaveResultVar());
                    if (save != null) {
                        save.setValValue(n.getDescription());
                    }
                    return true;
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end && (thread == null || !thread.isStopped()));
        return false;
    }

    private static boolean fromChosenApp(MultipleIfBean c, String pkg) {
        if (c.getAppCheckModel() == MultipleIfBean.Type.APP_ALL || c.getAppCheckList() == null) {
            return true;
        }
        for (AppBean app : c.getAppCheckList()) {
            if (app.getPackageName() != null && app.getPackageName().equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /** The source variable (or its key / element) against the target value or variable. */
    private static boolean compare(MultipleIfBean c) {
        VariableBean source = LogicRunDataHelper.getUsedVariable(c.getCompareSourceVar());
        if (source == null) {
            return false;
        }
        int type = source.getValType();
        String left;
        if (c.isCompareSourceUseSubVar()) {
            type = VariableType.VAL_TYPE_STRING;
            left = sub(source, c.getCompareSourceObjectKeyVar(), c.getCompareSourceArrayKeyIndex(), null);
        } else {
            left = whole(source);
        }
        String right;
        if (c.isCompareTargetUseVar()) {
            VariableBean target = LogicRunDataHelper.getUsedVariable(c.getCompareTargetVar());
            right = target == null ? "" : c.isCompareTargetUseSubVar()
                    ? sub(target, c.getCompareTargetObjectKeyVar(), c.getCompareTargetArrayKeyIndex(), c.getCompareTargetSubVal())
                    : whole(target);
        } else {
            right = c.getCompareTargetVal() == null ? "" : c.getCompareTargetVal();
        }
        ActionDataUtil.VariableCompareEnum method = ActionDataUtil.VariableCompareEnum.getCompareIndex(c.getCompareMethod());
        LogUtil.d(TAG, "变量对比:" + left + " " + method + " " + right);
        if (method == null) {
            return false;
        }
        if (method == ActionDataUtil.VariableCompareEnum.fuzzy) {
            return left.toLowerCase().contains(right.toLowerCase()) || right.toLowerCase().contains(left.toLowerCase());
        }
        return VariableUtils.compareVariable(type, left, right, method);
    }

    private static String whole(VariableBean var) {
        if (var.getValType() == VariableType.VAL_TYPE_OBJECT) {
            return VariableUtils.objectToString(var);
        }
        if (var.getValType() == VariableType.VAL_TYPE_ARRAY) {
            return VariableUtils.arrayToString(var);
        }
        return var.getValValue() == null ? "" : var.getValValue();
    }

    /** An object's key (picked, or typed in keyName) or an array's element (1-based index). */
    private static String sub(VariableBean var, VariableDetailBean.ObjectValues key, int index, String keyName) {
        VariableDetailBean detail = new Gson().fromJson(var.getValDetail(), VariableDetailBean.class);
        if (detail == null) {
            return "";
        }
        if (var.getValType() == VariableType.VAL_TYPE_OBJECT && detail.getObjectValues() != null) {
            String name = key != null ? key.getKeyName() : keyName;
            for (VariableDetailBean.ObjectValues o : detail.getObjectValues()) {
                if (o.getKeyName() != null && o.getKeyName().equals(name)) {
                    return o.isUseVar() ? value(o.getValueVar()) : o.getValue();
                }
            }
        } else if (var.getValType() == VariableType.VAL_TYPE_ARRAY && detail.getArrayValues() != null) {
            if (index <= 0 && keyName != null) {
                index = MathUtils.getInt(keyName, 0);
            }
            if (index > 0 && index <= detail.getArrayValues().size()) {
                return detail.getArrayValues().get(index - 1).getValue();
            }
        }
        return "";
    }

    /** The package (or app name, or either) is installed. */
    private static boolean appInstalled(MultipleIfBean c) {
        String want = c.isCheckAppInstalledUseVar() ? value(c.getCheckAppInstalledVar()) : c.getCheckAppInstalledVal();
        if (TextUtils.isEmpty(want)) {
            return false;
        }
        PackageManager pm = MyApp.getContext().getPackageManager();
        int type = c.getCheckAppInstalledType();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((type != MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_NAME && want.equals(info.packageName))
                    || (type != MultipleIfBean.Type.CHECK_APP_INSTALLED_TYPE_PACKAGE && want.contentEquals(pm.getApplicationLabel(info)))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(String text, String want, boolean fuzzy) {
        return text != null && (fuzzy ? text.contains(want) : text.equals(want));
    }

    private static String value(VariableBean ref) {
        VariableBean used = LogicRunDataHelper.getUsedVariable(ref);
        return used == null || used.getValValue() == null ? "" : used.getValValue();
    }
}
