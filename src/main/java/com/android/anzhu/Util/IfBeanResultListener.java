/*
 * Receives an edited condition and, on success, puts it in place of the clicked item in the
 * owner's list before handing the list back to the step. In either case the points editor is
 * reopened on the main thread.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.MultipleIfBean;
import com.android.anzhu.inteface.OnMultipleIfBeanListener;

class IfBeanResultListener implements OnMultipleIfBeanListener {
    final IfListEditListener owner;
    final MultipleIfBean clickItem;

    IfBeanResultListener(IfListEditListener owner, MultipleIfBean clickItem) {
        this.owner = owner;
        this.clickItem = clickItem;
    }

    @Override
    public void result(boolean isOk, MultipleIfBean multipleIfBean) {
        if (isOk) {
            // clickItem must still be in the list, because a -1 from indexOf would make set throw.
            owner.multipleIfBeanList.set(owner.multipleIfBeanList.indexOf(clickItem), multipleIfBean);
            owner.detailBean.setIfMultipleBeanList(owner.multipleIfBeanList);
        }
        //重新展示
        new Handler(Looper.getMainLooper()).post(() -> owner.editDialogUtil.bottomSurfacePoints(owner.detailBean, owner.onDetailBeanListener));
    }
}
