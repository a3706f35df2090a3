/*
 * Shows where automated taps, swipes and curves happen by drawing on the PointNoXYView inside the
 * shared StartAutoUtil.mPauseMasking overlay. Each method finds that view, posts work to the main
 * looper, makes the view visible and hands it the coordinates. It then schedules the view to
 * become invisible again once the drawing time has passed. Only the two-int setCoordinate checks
 * for a missing overlay or view and returns early; the others expect mPauseMasking to be set with
 * the view inside it.
 */
package com.android.anzhu.Util;

import android.os.Handler;
import android.os.Looper;

import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.Bean.PointBean;
import com.google.gson.Gson;
import com.yhao.floatwindow.PointNoXYView;

import java.util.List;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * 功能：播放执行轨迹
 */
public class SetPlugExecuteTrackUIUtil {
private static String TAG = SetPlugExecuteTrackUIUtil.class.toString();
	public static void setCoordinate(int centerX, int centerY) {
		if(StartAutoUtil.mPauseMasking == null){
			LogUtil.d(TAG, "setCoordinate: mPauseMasking = null");
			return;
		}
		PointNoXYView pointView= (PointNoXYView) StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu);
		if(pointView==null){
			LogUtil.d(TAG,"setCoordinate: pointView为空，没有悬浮窗！");
			return;
		}
		LogUtil.d("输入的坐标", Math.round(centerX) + "---------" + Math.round(centerY));
		// Posting to the main looper lets callers on any thread drive the view.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pointView.setVisibility(VISIBLE);
				pointView.setCenterXY(Math.round(centerX), Math.round(centerY));
				// Created inside run on the main thread, this Handler uses the main looper, so the
				// view hides 500 ms after the point is shown.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pointView.setVisibility(INVISIBLE);
					}
				}, 1000 / 2);
			}
		});

	}

	public static void setCoordinate(final List<PointBean> clickList) {
		// Two or more points are drawn together; otherwise only the first point is drawn through
		// the single-point overload, which needs a non-empty list.
		if(clickList.size() > 1){
			PointNoXYView pointView= (PointNoXYView) StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					pointView.setVisibility(VISIBLE);
					pointView.setCenterXY(clickList);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							pointView.setVisibility(INVISIBLE);
						}
					}, 1000 / 2);
				}
			});
		}else{
			LogUtil.d(TAG,new Gson().toJson(clickList));
			setCoordinate(clickList.get(0).getX(), clickList.get(0).getY());
		}
	}

	public static void setCoordinate(final int startX, final int startY, final int endX, final int endY, final int time, final int delay_time) {
		final PointNoXYView pointView= (PointNoXYView) StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
        // These Handlers are made on the main thread; the slide starts after delay_time and the
        // view hides after delay_time plus time, e.g. delay 200 and time 300 hide it at 500 ms.
        final Handler handler1 = new Handler();
        final Runnable runable1 = new Runnable() {
          @Override
          public void run() {
            pointView.setVisibility(VISIBLE);
            // Only the y values are scaled to 96 percent before drawing, e.g. startY 1000 becomes
            // 960, while x values pass through unchanged.
            pointView.setSlide(startX, Math.round((float) (startY * 0.96)), endX, Math.round((float) (endY * 0.96)), time);
          }
        };
        handler1.postDelayed(runable1, delay_time);
        final Handler handler2 = new Handler();
        final Runnable runable2 = new Runnable() {
          @Override
          public void run() {
            pointView.setVisibility(INVISIBLE);
          }
        };
        handler2.postDelayed(runable2, delay_time + time);
      }
    });

  }
	public static void setCoordinates(final  List<SwipePointBean> swipePointList, final int delay_time, final int offset_x, final int offset_y) {
		LogUtil.d("几个点啊",swipePointList.size()+"");
		final PointNoXYView pointView= (PointNoXYView) StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pointView.setVisibility(VISIBLE);
				// The view hides after delay_time, the same value handed to setSwiperXY together
				// with the offsets.
				pointView.setSwiperXY(swipePointList, delay_time, offset_x, offset_y);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pointView.setVisibility(INVISIBLE);
					}
				}, delay_time);
			}
		});
	}
	public static void setCurvePath(final List<List<SwipePointBean>> pointBeanList, final int duration, final int offset_x, final int offset_y) {
		final PointNoXYView pointView= (PointNoXYView) StartAutoUtil.mPauseMasking.findViewById(R.id.IdPointviewAnZhu);
		// Drawing and hiding both use duration times 2.2, rounded, e.g. 500 gives 1100 ms.
		final int time = (int) Math.round(duration * 2.2);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pointView.setVisibility(VISIBLE);
				pointView.setCurve(pointBeanList, time, offset_x, offset_y);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						pointView.setVisibility(INVISIBLE);
					}
				}, time);
			}
		});
	}
}
