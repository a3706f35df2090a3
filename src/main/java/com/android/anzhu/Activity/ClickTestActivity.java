/*
 * Touch test screen. A touch listener on the coordinate panel passes every MotionEvent to
 * setTouchCoordinate. That method counts presses, shows the press time and the gap since the
 * previous release, and collects the current pointer positions into swipePoint for
 * ClickTestCoordinate to draw. While a finger is down, a Handler runnable reposts itself every
 * millisecond to show how long the press has lasted. It is started on ACTION_DOWN and removed on
 * ACTION_UP, ACTION_CANCEL or onDestroy. The timing fields are shared between the touch handler
 * and the runnable, and both run on the main thread.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Bean.SwipePointBean;
import com.android.anzhu.R;
import com.android.anzhu.View.ClickTestCoordinate;
import com.android.anzhu.View.CustomTitleBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ClickTestActivity extends AppCompatActivity{

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdGetCoordinate)
    LinearLayout getCoordinate;
    @Bind(R.id.IdClickTestCanvas)
    ClickTestCoordinate clickTestCanvas;
    @Bind(R.id.IdClickNum)
    TextView clickNumText;
    @Bind(R.id.IdClickX)
    TextView clickXText;
    @Bind(R.id.IdClickY)
    TextView clickYText;
    @Bind(R.id.IdLastClickTime)
    TextView lastClickTimeText;
    @Bind(R.id.IdClickTime)
    TextView clickTimeText;
    @Bind(R.id.IdTimeInterval)
    TextView timeIntervalText;
    @Bind(R.id.IdControlTime)
    TextView controlTimeText;


    private Context mContext;

    /**
     * Keyed by pointer index, not pointer id. It is emptied and refilled on every event.
     */
    private Map<Integer,SwipePointBean> swipePoint;

    private int clickNum = 0;
    /**
     * clickTime holds the formatted time of the current press and lastClickTime holds the previous
     * one. Both show "0" until enough presses have happened.
     */
    private String clickTime = "0";
    private String lastClickTime = "0";
    /**
     * Stays 0 until the first ACTION_UP; that 0 is what suppresses the interval display on the
     * very first press.
     */
    private Long lastEndTime = 0L;
    private Long controlTime = 0L;
    private Long startTime = 0L;


    Handler handler = new Handler();

    /**
     * Reposts itself every 1 ms while a finger is down to show how long the press has lasted; it
     * is removed on ACTION_UP or ACTION_CANCEL, and when the activity is destroyed.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            controlTime = System.currentTimeMillis() - startTime;
            controlTimeText.setText(String.valueOf(controlTime)+" ms");
            handler.postDelayed(this,1);
        }
    };


    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_test);

        ButterKnife.bind(this);
        mContext = this;

        setTitle();


        swipePoint = new HashMap<>();


        getCoordinate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setTouchCoordinate(v, event);
                // Returning true consumes the gesture, so the panel keeps receiving the MOVE and
                // UP events that follow DOWN.
                return true;
            }
        });
    }



    public void setTouchCoordinate(View v, MotionEvent event) {
        int count = event.getPointerCount();

        // Starts at 100, so any pointer id below it replaces it. The loop keeps the lowest id seen
        // in this event, and that pointer's position ends up in the X and Y text views.
        int firstPointerId = 100;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();

        // Cleared first so that the map describes only this event: every pointer present except
        // one that is being lifted.
        swipePoint.clear();
        if (event.getActionMasked()== MotionEvent.ACTION_DOWN){
            startTime = System.currentTimeMillis();
            controlTime = 0L;
            // Starts the press timer. The runnable keeps reposting itself until it is removed on
            // release, cancel or destroy.
            handler.postDelayed(runnable,1);
            clickNum += 1;
            clickNumText.setText(""+clickNum);

            // Moves the previous press time aside before clickTime is overwritten below. On the
            // first press this copies "0".
            lastClickTime = clickTime;

            long currentTimeMillis = System.currentTimeMillis();

            // Example: a release at 10000 ms and the next DOWN at 10250 ms show "250 ms". Before
            // any release, lastEndTime is 0 and the old text is left as it is.
            if (lastEndTime != 0){
                timeIntervalText.setText((currentTimeMillis-lastEndTime)+" ms");
            }

            clickTime = new SimpleDateFormat("HH:mm:ss.SSS")
                    .format(new Date(currentTimeMillis));

            lastClickTimeText.setText(lastClickTime);
            clickTimeText.setText(clickTime);
        }

        for(int idx=0; idx<count; idx++) {
            event.getPointerCoords(idx,coords);
            // ACTION_UP means the last finger is leaving, so no pointer is kept. ACTION_POINTER_UP
            // drops only the pointer at getActionIndex while the other pointers stay.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == idx)){
                swipePoint.remove(idx);
            }else {
                SwipePointBean bean = new SwipePointBean();

                // Casting truncates toward zero and max clamps negatives. For example, -12.7
                // becomes -12 and then 0, while 45.9 becomes 45.
                bean.setPointX0(Math.max((int)coords.x, 0));//横坐标
                bean.setPointY0(Math.max((int)coords.y, 0));//纵坐标

                if (event.getPointerId(idx) < firstPointerId){
                    firstPointerId = event.getPointerId(idx);
                    clickXText.setText(""+bean.getPointX0());
                    clickYText.setText(""+bean.getPointY0());

                }
                swipePoint.put(idx,bean);
            }
        }

        // The release time is recorded only when the last finger lifts; the timer also stops
        // when the gesture is cancelled.
        if (event.getActionMasked() == MotionEvent.ACTION_UP){
            lastEndTime = System.currentTimeMillis();
            handler.removeCallbacks(runnable);
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL){
            handler.removeCallbacks(runnable);
        }

        // The canvas is passed the same map object on every event, and that map is cleared at the
        // start of the next event.
        clickTestCanvas.setCoordinate(swipePoint);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes any pending post, so the repost loop stops touching controlTimeText once the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


}
