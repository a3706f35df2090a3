/*
 * Draws an overlay that outlines the bounds of each ViewBean and lets the user pick one by
 * tapping. setPath supplies the list and the find type and clears the touch point. Each touch
 * stores its coordinates and forces a redraw. onDraw then fills the smallest bounds that contain
 * that point and reports the pick to AccessibilityViewInfoSDK.showChoseView. The Back key hides
 * the SDK view and closes the note info.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.intentsdklibrary.Bean.ViewBean;

import java.util.List;

public class AccessibilityViewInfoView extends View {
    private Context mContext;
    private Paint mPaint;
    private Paint mPaintListView;
    private Paint mPaintColor;
    /**
     * Touch coordinates are in view pixels. (0,0) is the "nothing chosen yet" marker that setPath
     * writes, so a real touch at exactly (0,0) also draws with no selection.
     */
    private float mClickX = 0;
    private float mClickY = 0;
    private List<ViewBean> mViewBeanList;
    private AccessibilityViewInfoSDK.FindViewType mViewType;


    public AccessibilityViewInfoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // The view must be focusable for onKeyDown to receive the Back key.
        setFocusable(true);
        setFocusableInTouchMode(true);
        mPaint = new Paint();
        mPaint.setStrokeWidth(1.0f);
        // mPaint draws a 1 px red outline for every bean that is not the chosen one.
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        mPaintListView = new Paint();
        mPaintListView.setStrokeWidth(2.0f);
        mPaintListView.setColor(Color.BLUE);
        mPaintListView.setAntiAlias(true);
        mPaintListView.setStyle(Paint.Style.STROKE);
        mPaintListView.setStrokeCap(Paint.Cap.ROUND);
        mPaintListView.setStrokeJoin(Paint.Join.ROUND);

        mPaintColor = new Paint();
        // A translucent blue fill, alpha 100 of 255, marks the chosen bean.
        mPaintColor.setColor(Color.BLUE);
        mPaintColor.setAlpha(100);
        mPaintColor.setStyle(Paint.Style.FILL);
    }

    public AccessibilityViewInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mViewBeanList != null) {
            // Pick the smallest view whose bounds contain the touch point
            ViewBean chosenBean = null;
            // mSize holds the area of the current pick; 0 means no containing rect has been found
            // yet.
            int mSize = 0;
            int mSizeWidth = 0;
            int mSizeHeight = 0;
            for (ViewBean viewBean : mViewBeanList) {
                Rect rect = viewBean.getRect();
                if (mClickX >= rect.left
                        && mClickX <= rect.right
                        && mClickY >= rect.top
                        && mClickY <= rect.bottom) {
                    if (mSize == 0) {
                        mSizeWidth = rect.width();
                        mSizeHeight = rect.height();
                    } else {
                        // Ties go to the later bean. With a 100x100 rect (area 10000) picked
                        // first, a later 50x40 rect (area 2000) wins because 10000 >= 2000, and so
                        // would a later 100x100 rect. If the first containing rect has zero area,
                        // mSize stays 0 and the next containing rect is treated as the first.
                        if (mSize >= rect.width() * rect.height()) {
                            mSizeWidth = rect.width();
                            mSizeHeight = rect.height();
                        } else {
                            continue;
                        }
                    }
                    mSize = mSizeWidth * mSizeHeight;
                    chosenBean = viewBean;
                }
            }

            for (ViewBean viewBean : mViewBeanList) {
                Rect rect = viewBean.getRect();
                // Before any touch, every bean is outlined. chosenBean is null when no rect holds
                // the point, so in that case every bean is outlined too.
                if (mClickX == 0 && mClickY == 0) {
                    canvas.drawRect(rect, mPaint);
                } else {

                    if (chosenBean == viewBean) {
                        canvas.drawRect(rect, mPaintColor);
                        // This runs inside onDraw, so the pick is reported again on every redraw
                        // while a point is set, not just once per touch.
                        AccessibilityViewInfoSDK.getInstance().showChoseView(mContext, mViewType, mViewBeanList, chosenBean);
                    } else {
                        canvas.drawRect(rect, mPaint);
                    }
                }
            }


        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event of a gesture, moves included, updates the point and redraws, so the
        // selection follows the finger.
        mClickX = event.getX();
        mClickY = event.getY();
        invalidate();
        return super.onTouchEvent(event);
    }

    public void setPath(AccessibilityViewInfoSDK.FindViewType mViewType, List<ViewBean> mViewBeanList) {
        this.mViewType = mViewType;
        // Resetting the point makes the first draw of a new list show outlines only.
        mClickX = 0;
        mClickY = 0;
        this.mViewBeanList = mViewBeanList;
        invalidate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("TAG", "onKeyDown: " + keyCode);
        // Back is consumed here, so it does not also reach the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AccessibilityViewInfoSDK.getInstance().hide();
            AccessibilityViewInfoSDK.getInstance().closeNoteInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
