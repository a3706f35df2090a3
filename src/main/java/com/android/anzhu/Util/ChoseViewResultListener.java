/*
 * Handles the outcome of the accessibility view chooser for a condition. On success it copies the
 * picked view's details into the ViewBean held by its FloatViewClickListener, attaches that bean
 * to the listener's condition and reopens the condition editor. On failure the message decides
 * whether the editor comes back.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.anzhu.intentsdklibrary.Bean.ViewBean;
import com.android.anzhu.intentsdklibrary.SDK.FloatView.AccessibilityViewInfoSDK;

class ChoseViewResultListener implements AccessibilityViewInfoSDK.OnChoseViewListener {
    final FloatViewClickListener owner;

    ChoseViewResultListener(FloatViewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void result(ViewBean viewBean, String defaultStr) {
        if (viewBean == null) {
            Log.d("EditPopUpUtil", "result:  这种情况是没有打开 无障碍服务 " + defaultStr);
            // A null viewBean arrives with a message. A back key press or a target count of 0
            // reopens the editor unchanged, and the request to enable accessibility leaves it
            // closed, as does any other message.
            switch (defaultStr) {
                case "按了返回键":
                case "目标对象为0,请稍后再试！":
                    //返回 不重新选择直接返回 并展示弹窗
                    new Handler(Looper.getMainLooper()).post(() -> owner.editDialogUtil.bottomSelfIfView(owner.current_multiple_bean, owner.onMultipleIfBeanListener));
                    break;
                case "请先打开无障碍权限！":
                    break;
            }
            return;
        }
        //返回 页面真正的位置
        new Handler(Looper.getMainLooper()).post(() -> {
            owner.viewBean.setViewID(viewBean.getViewID());
            owner.viewBean.setClassName(viewBean.getClassName());
            // Empty text falls back to the description, so text "" with description "Search"
            // stores "Search"; a null text is kept as it is.
            owner.viewBean.setTextValue(
                    "".equals(viewBean.getTextValue()) ? viewBean.getDesValue() : viewBean.getTextValue());
            owner.viewBean.setPackName(viewBean.getPackName());
            owner.viewBean.setDrawLevel(viewBean.getDrawLevel());
            owner.current_multiple_bean.setViewBean(owner.viewBean);
            //重新展示
            owner.editDialogUtil.bottomSelfIfView(owner.current_multiple_bean, owner.onMultipleIfBeanListener);
        });
    }
}
