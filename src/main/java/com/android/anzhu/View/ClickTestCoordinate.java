/*
 * Custom view that draws a marker image centred on the start point of each swipe point in a map.
 * setCoordinate swaps in a new map and invalidates, which triggers onDraw. onDraw decodes the
 * coordinate drawable on every pass, scales it to 100x100 pixels, and draws it shifted by 50 on
 * each axis so that its centre lands on (pointX0, pointY0).
 */
package com.android.anzhu.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.R;

import java.util.HashMap;
import java.util.Map;

public class ClickTestCoordinate extends View {

    private Paint mPaint;

    /**
     * Keyed by index; onDraw looks up keys 0 to size-1.
     */
    private Map<Integer,SwipePointBean> swipePoint=new HashMap<>();





    public ClickTestCoordinate(Context context) {
        super(context);
        init();
    }

    public ClickTestCoordinate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickTestCoordinate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(0xFF4897FF);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coordinate);
        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // For example, keys 0, 1 and 2 draw three markers. A key missing from that range makes get
        // return null, and the catch skips that entry.
        for(int i=0;i<swipePoint.size();i++){
        try {
            canvas.drawBitmap(bitmap, swipePoint.get(i).getPointX0() - 50, swipePoint.get(i).getPointY0() - 50, mPaint);
        } catch (Exception e) {
        }
        }
    }

    /**
     * Holds the caller's map by reference; later changes to it appear only after another
     * invalidate.
     */
    public void setCoordinate(Map<Integer,SwipePointBean> swipePoint){
        this.swipePoint=swipePoint;
        invalidate();
    }
}
