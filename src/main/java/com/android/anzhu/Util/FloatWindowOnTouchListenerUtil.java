/*
 * Callback receiving touch events forwarded from a floating window's view, as in
 * HideActionFloatUtil.setOnTouch.
 */
package com.android.anzhu.Util;

import android.view.MotionEvent;
import android.view.View;

public interface FloatWindowOnTouchListenerUtil {
    void onTouch(View view,MotionEvent motionEvent);
}
