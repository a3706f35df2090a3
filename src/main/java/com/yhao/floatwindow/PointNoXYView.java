/*
 * Draws marker bitmaps on a view sized from the default display so that screen positions can be
 * shown and picked. In single mode (num 1), one marker sits at mCententX/mCententY. Touches,
 * change, setCenterXY(int, int) and setSlide move that marker, and onDraw clamps it to the display
 * size read in the constructor. Touches and change also report the new point to
 * mOnLocationListener. The list setters switch to list mode, where more_type chooses between fixed
 * click points and swipe points whose coordinates ValueAnimator listeners rewrite before each
 * invalidate redraws them.
 */
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.RandomUtil;
import com.android.anzhu.Util.TranscribeUtil;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PointNoXYView extends View {

    private static final String TAG = "PointView";

    /**
     * 1 selects single-marker mode. The list setters store 2 here, as setCurve does, so a
     * one-element click or swipe list is drawn from its list too.
     */
    private int num=1;
    /**
     * Points drawn in click mode; it stays null until setCenterXY(List) stores a list.
     */
    private List<PointBean> click_XYS;
    /**
     * In list mode only the exact string "click" selects click drawing; any other value, such as
     * "slide", draws swipePointLists instead.
     */
    private String more_type="click";
    /**
     * Swipe markers: onDraw reads each bean's PointX0/PointY0, and the animators in setSwiperXY
     * and setCurve overwrite those fields frame by frame.
     */
    private List<SwipePointBean> swipePointLists;
    private int swipeIndex = 0;
    /**
     * Display size captured once in the constructor and used as the clamp bounds in onDraw;
     * nothing in this class updates it later.
     */
    private int mWidth, mHeight;
    private int mCententX, mCententY;
    private Paint mPaint, mPaintLine;
    public onLocationListener mOnLocationListener;

    public void setOnLocationListener(onLocationListener listener) {
        mOnLocationListener = listener;
    }

    public PointNoXYView(Context context) {
        this(context, null);
    }


    public PointNoXYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The marker starts at the display centre, for example (540, 1170) on a 1080x2340 display.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.RED);
        mPaint.setAlpha(135);
        mPaint.setAntiAlias(true);

        mPaintLine = new Paint();
        mPaintLine.setColor(Color.RED);
        mPaintLine.setAntiAlias(true);

        mCententX = mWidth / 2;
        mCententY = mHeight / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clamped values are written back to the fields, so after a draw the getters return
        // them too: a centre of -6 becomes 0.
        if (mCententX <= 0) {
            mCententX = 0;
        }
        if (mCententX >= mWidth) {
            mCententX = mWidth;
        }
        if (mCententY <= 0) {
            mCententY = 0;
        }
        if (mCententY >= mHeight) {
            mCententY = mHeight;
        }
        int size = 100;
        // The bitmap is decoded and scaled to 100x100 on every draw.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coordinate);
        mBitmap = Bitmap.createScaledBitmap(mBitmap, size, size, true);
        if (num == 1) {
            LogUtil.d("SetPlugExecuteTrackUIUtil", mCententX + "===" + mCententY);
            // The bitmap's top-left corner is placed on the point, so the marker covers 100 pixels
            // to the right of and below it.
            canvas.drawBitmap(mBitmap, mCententX, mCententY, mPaint);
            TranscribeUtil.drawPointText(canvas, mCententX, mCententY, mPaint, "");
        } else if (Objects.equals(more_type, "click")){
            for (PointBean pointBean : click_XYS) {
                canvas.drawBitmap(mBitmap, pointBean.getX(), pointBean.getY(), mPaint);
                TranscribeUtil.drawPointText(canvas, pointBean.getX(), pointBean.getY(), mPaint, "");
            }
        }else{
            // Swipe markers are drawn without the text that drawPointText adds in the other two
            // modes.
            for (int i=0;i<swipePointLists.size();i++){
                LogUtil.d("滑动的点位",swipePointLists.get(i).getPointX0()+"----------"+swipePointLists.get(i).getPointY0());
                canvas.drawBitmap(mBitmap, swipePointLists.get(i).getPointX0(), swipePointLists.get(i).getPointY0(), mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, not only a press, moves the centre, and returning true keeps the
        // later move events coming. num is left unchanged, so in list mode the new centre is not
        // drawn.
        mCententX = (int) event.getX();
        mCententY = (int) event.getY();
        if (mOnLocationListener != null) {
            mOnLocationListener.result(mCententX, mCententY);
        }
        invalidate();
        return true;
    }

    /**
     * 上下左右移动
     *
     * @param type
     */
    public void change(final String type) {
        try {
            // Each step moves the marker 2 pixels. An unknown type moves nothing but still redraws
            // and reports the unchanged point.
            switch (type) {
                case "up":
                    mCententY = mCententY - 2;
                    break;
                case "down":
                    mCententY = mCententY + 2;
                    break;
                case "right":
                    mCententX = mCententX + 2;
                    break;
                case "left":
                    mCententX = mCententX - 2;
                    break;
                default:
                    break;
            }
            invalidate();
            if (mOnLocationListener != null) {
                mOnLocationListener.result(mCententX, mCententY);
            }
        } catch (Exception e) {
            // This branch uses postInvalidate, which Android allows from threads other than the UI
            // thread.
            switch (type) {
                case "up":
                    mCententY = mCententY - 2;
                    break;
                case "down":
                    mCententY = mCententY + 2;
                    break;
                case "right":
                    mCententX = mCententX + 2;
                    break;
                case "left":
                    mCententX = mCententX - 2;
                    break;
                default:
                    break;
            }
            postInvalidate();
            if (mOnLocationListener != null) {
                mOnLocationListener.result(mCententX, mCententY);
            }
        }

    }

    public interface onLocationListener {
        void result(int x, int y);
    }

    public int getCententX() {
        return mCententX;
    }

    public int getCententY() {
        return mCententY;
    }

    /**
     * This call returns the view to single mode and redraws, but it does not call the location
     * listener.
     */
    public void setCenterXY(int x, int y) {
        mCententX = x;
        mCententY = y;
        num=1;
        postInvalidate();
    }
    /**
     * The list is kept by reference, not copied. An empty list draws nothing.
     */
    public void setCenterXY(List<PointBean> pointBeans){
        click_XYS=pointBeans;
        num=2;
        more_type="click";
        postInvalidate();
    }

    /**
     * The beans are kept by reference and changed in place. Each point gets its own x and y
     * animators running for time milliseconds. With an empty list, nothing is animated.
     */
    public void setSwiperXY(List<SwipePointBean> pointBeans,int time,int offset_x,int offset_y) {
        swipePointLists=pointBeans;
        num=2;
        more_type="slide";
        swipeIndex=0;
        for (int i = 0; i <swipePointLists.size() ; i++) {
            swipeIndex=i;
            // each animator keeps the index of its own point
            final int index = swipeIndex;
            // For example, with X0=100, X1=300 and offset_x=10, x eases from 110 to 310, and
            // PointX0 ends at 310. A second call would then start from that value.
            ValueAnimator xAnim = ValueAnimator.ofFloat(swipePointLists.get(index).getPointX0()+offset_x, swipePointLists.get(index).getPointX1()+offset_x);
            xAnim.setDuration(time);
            xAnim.setInterpolator(new DecelerateInterpolator());
            xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (float) animation.getAnimatedValue();
                    // The listener looks up the swipePointLists field on each frame, so it writes
                    // into whichever list the field holds at that moment.
                    swipePointLists.get(index).setPointX0(Math.round(x));
                    invalidate();
                }
            });
            ValueAnimator yAnim = ValueAnimator.ofFloat(swipePointLists.get(index).getPointY0()+offset_y, swipePointLists.get(index).getPointY1()+offset_y);
            yAnim.setDuration(time);
            yAnim.setInterpolator(new DecelerateInterpolator());
            yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    swipePointLists.get(index).setPointY0(Math.round(y));
                    invalidate();
                }
            });
            // Both animators start together with the same duration and interpolator, so each
            // marker follows a straight line.
            xAnim.start();
            yAnim.start();

        }
    }

    /**
     * 坐标滑动效果扩展
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param time
     */
    public void setSlide(int x1, int y1, int x2, int y2, int time) {
        // This returns the view to single mode and animates the single marker from (x1, y1) to
        // (x2, y2). onDraw clamps the values to the display, and no listener is called.
        num=1;
        ValueAnimator xAnim = ValueAnimator.ofFloat(x1, x2);
        xAnim.setDuration(time);
        xAnim.setInterpolator(new DecelerateInterpolator());
        xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                mCententX = Math.round(x);
                invalidate();
            }
        });
        ValueAnimator yAnim = ValueAnimator.ofFloat(y1, y2);
        yAnim.setDuration(time);
        yAnim.setInterpolator(new DecelerateInterpolator());
        yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (float) animation.getAnimatedValue();
                mCententY = Math.round(y);
                invalidate();
            }
        });
        xAnim.start();
        yAnim.start();
    }

    /**
     * 曲线滑动
     *
     * @param time
     * @param coordinate_num
     */
    public void setCurve(final List<List<SwipePointBean>> coordinate_num, final int time,
                         final int offset_x, final int offset_y) {
        // Each inner list is one track. One marker per track steps through that track's points,
        // with all tracks running at the same time over time milliseconds.
        more_type="slide";
        num=2;
        // A fresh list holds one placeholder bean per track. The animators fill these beans, so
        // the caller's beans are only read.
        swipePointLists = new ArrayList<>();
        LogUtil.d(TAG, "pointBeanList.size:" + coordinate_num.size());
        for (int i = 0; i < coordinate_num.size(); i++) {
            swipePointLists.add(new SwipePointBean());
            int k = coordinate_num.get(i).size();
            // The animator runs from 0 to k, the number of points in the track, and its rounded
            // value is used as the index of the current point.
            ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, k).setDuration(time);
            int finalI = i;
            mValueAnimator.setInterpolator(new DecelerateInterpolator());
            LogUtil.d(TAG, "swipePointLists的size：" + swipePointLists.size()+"   finalI:"+finalI);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // oldUp is kept separately for each track and starts at -1, so the first frame
                // never fills in skipped points.
                int oldUp = -1;
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Rounding lets the value reach k near the end (for example 9.6 becomes 10
                    // when k is 10), which is why the guard below skips indexes that are not below
                    // k.
                    int up = Math.round((Float) animation.getAnimatedValue());
                    //判断是否完成循环，防止下标溢出
                    if (up<k&&finalI<swipePointLists.size()) {
                        //如果执行间距大于1，则补上中间帧的偏移量
                        if (oldUp>=0&&up-oldUp>1){
                            for (int m=oldUp+1;m<up;m++){
                                if (coordinate_num.get(finalI).size()>m){
                                    swipePointLists.get(finalI).setPointX0(coordinate_num.get(finalI).get(m).getPointX1()
                                            + RandomUtil.getRandomNum(0, Math.max(offset_x, 0)));
                                    swipePointLists.get(finalI).setPointY0(coordinate_num.get(finalI).get(m).getPointY1()
                                            + RandomUtil.getRandomNum(0, Math.max(offset_y, 0)));
                                    invalidate();
                                }
                            }
                        }
                        LogUtil.d(TAG, "finalI:"+finalI);
                        // The marker uses the point's PointX1/PointY1 plus a random amount from
                        // RandomUtil.getRandomNum(0, max(offset, 0)), so a negative offset adds no
                        // jitter.
                        swipePointLists.get(finalI).setPointX0(coordinate_num.get(finalI).get(up).getPointX1()
                                + RandomUtil.getRandomNum(0, Math.max(offset_x, 0)));
                        swipePointLists.get(finalI).setPointY0(coordinate_num.get(finalI).get(up).getPointY1()
                                + RandomUtil.getRandomNum(0, Math.max(offset_y, 0)));
                        invalidate();
                    }
                    // oldUp is updated even for skipped frames, so the next fill-in starts after
                    // the last rounded value.
                    oldUp=up;
                }
            });
            mValueAnimator.start();

        }
    }

}
