package com.android.anzhu.Util;

import android.text.TextUtils;

import com.android.anzhu.Bean.ClickPointBean;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Bean.NetRequest.NetRequestBean;
import com.android.anzhu.Bean.NetRequest.NetRequestType;
import com.google.gson.Gson;

/**
 * Builds the one-line description shown under a step in the step list. A remark the user typed
 * is shown as it is; otherwise the text is made from the step's details, e.g.
 * "坐标:(120*340)" for a click or "颜色:#FF0000" for a colour check.
 */
public class ActionRemarkUtil {
    private static final String TAG = "ActionRemarkUtil";

    public static String getRemark(ActionBean actionBean) {
        if (!TextUtils.isEmpty(actionBean.getActionRemark())) {
            return actionBean.getActionRemark();
        }
        DetailBean d;
        ActionDataUtil.ActionEnum actionEnum;
        try {
            d = new Gson().fromJson(actionBean.getJsonDetail(), DetailBean.class);
            actionEnum = ActionDataUtil.ActionEnum.valueOf(actionBean.getActionType());
        } catch (Exception e) {
            LogUtil.d(TAG, "getRemark: " + actionBean.getActionType() + " " + e);
            return "";
        }
        if (d == null) {
            return "";
        }
        switch (actionEnum) {
            case App_open:
            case App_clsoe:
            case App_manager:
            case AppUnInstall:
            case AppClear:
                return "包名:" + text(d.getPackName());
            case Click_one:
                return "坐标:" + point(d.getPointX0(), d.getPointY0());
            case Swipe_plus:
            case Swipe_drap:
            case surfaceSwipeOne:
                return "坐标:" + point(d.getPointX0(), d.getPointY0()) + "->" + d.getDruation() + "毫秒->" + point(d.getPointX1(), d.getPointY1());
            case surfaceSwipeAny:
                StringBuilder swipe = new StringBuilder("坐标:");
                if (d.getSwipePointBeanList() != null) {
                    for (SwipePointBean s : d.getSwipePointBeanList()) {
                        swipe.append(point(s.getPointX0(), s.getPointY0())).append("->").append(d.getDruation())
                                .append("毫秒->").append(point(s.getPointX1(), s.getPointY1())).append(" ");
                    }
                }
                return swipe.toString().trim();
            case surfacePoints:
                StringBuilder points = new StringBuilder("坐标:");
                if (d.getClickPointBeanList() != null) {
                    for (ClickPointBean p : d.getClickPointBeanList()) {
                        if (p.getClickType() == ClickPointBean.ClickTypeByPoint) {
                            points.append(point(p.getClickX(), p.getClickY())).append(" ");
                        } else {
                            points.append("(").append(p.getClickPercentX()).append("%*").append(p.getClickPercentY()).append("%) ");
                        }
                    }
                }
                return points.toString().trim();
            case surfaceWord:
            case Text_click:
            case clickSuper:
                return "文案:" + (d.isClickTextUseVariable() ? var(d.getClickTextVar()) : text(firstNotEmpty(d.getClickText(), d.getText())));
            case surfaceColor:
                return "颜色:" + text(d.getColorString());
            case surfaceRandomClick:
            case Click_rect_n_times:
                return "随机次数:" + d.getRepeat() + "次";
            case surfaceImg:
            case Img_click:
                return "相似度:" + d.getPicLike() + "%";
            case Text_input_one:
            case setViewWords:
                return "输入:" + (d.isTextUseVariable() ? var(d.getTextVariable()) : text(d.getText()));
            case Action_random_time:
            case logicForRandomSleepTimer:
                return "随机延时:" + d.getSleepMinNum() + "~" + d.getSleepMaxNum();
            case logicForGoLabel:
                return "跳转到:" + text(d.getGotoStackLab());
            case alertDialogTips:
            case inputBoxTips:
            case radioBoxTips:
            case checkBoxTips:
                if (d.getMessageTipsBean() == null) {
                    return "";
                }
                return "标题:" + (d.getMessageTipsBean().isTitleUseVar() ? var(d.getMessageTipsBean().getTitleVar())
                        : text(d.getMessageTipsBean().getTitleVal()));
            case network_get:
            case network_post:
            case Tool_web:
                NetRequestBean net = d.getNetRequestBean();
                if (net == null) {
                    return "";
                }
                if (net.getRequestType() == NetRequestType.NET_REQUEST_OPEN_WEB) {
                    return "网址:" + (net.isOpenWebUseVar() ? var(net.getOpenWebVar()) : text(net.getOpenWebVal()));
                }
                return "网址:" + (net.isRequestUrlUseVar() ? var(net.getRequestUrlVar()) : text(net.getRequestUrlVal()));
            case network_getIp:
            case network_IpToPath:
            case Tool_get_Device:
            case Tool_Identifying_QRcode:
            case Tool_OCR_All:
            case Tool_Screenshots_properties:
            case getViewWords:
                VariableBean save = d.getNetRequestBean() != null ? d.getNetRequestBean().getResultGetIpVar()
                        : firstNotNull(d.getTextVariable(), d.getViewWordSaveVar());
                return save == null ? "" : "存入:" + var(save);
            case Tool_url_scheme:
            case Tool_call:
            case Tool_qq:
            case Tool_qq_qun:
            case Tip_toast_all:
            case Tip_dialog:
            case Tip_phone_speak:
                return d.isTextUseVariable() ? var(d.getTextVariable()) : text(firstNotEmpty(d.getText(), d.getMsg()));
            case Tip_vibration_speak:
                return "震动:" + d.getVibrationTime() + "毫秒";
            case logicForImportPlugin:
                return "插件:" + text(d.getImportPluginsName());
            default:
                return text(d.getMsg());
        }
    }

    private static String point(int x, int y) {
        return "(" + x + "*" + y + ")";
    }

    private static String var(VariableBean bean) {
        return bean == null ? "" : "[" + bean.getValName() + "]";
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static String firstNotEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }

    private static VariableBean firstNotNull(VariableBean a, VariableBean b) {
        return a == null ? b : a;
    }
}
