package com.yhao.floatwindow;

import android.view.View;

/**
 * Handle of one floating window built by FloatWindow and fetched with FloatWindow.get(tag).
 * Calls may come from any thread; the window work runs on the main thread.
 */
public abstract class IFloatWindow {

    /** Puts the window on screen (adding it to the WindowManager the first time). */
    public abstract void show();

    /** Hides the window but keeps it added, so show() brings it straight back. */
    public abstract void hide();

    /** The view given to FloatWindow.B.setView. */
    public abstract View getView();

    public abstract void updateX(int x);

    public abstract void updateY(int y);

    public abstract int getX();

    public abstract int getY();

    public abstract void updateSize(int width, int height);

    /** Removes the window from the screen; the tag stays registered until FloatWindow.destroy. */
    public abstract void dismiss();
}
