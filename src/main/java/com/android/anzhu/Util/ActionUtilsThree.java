package com.android.anzhu.Util;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.inteface.OnDetailBeanListener;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MyStateBarUtil;
import com.yhao.floatwindow.PointView;
import com.yhao.floatwindow.SwipeView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Singleton that drives the main action dialog and the floating overlays used to pick a tap point
 * or a swipe path. Picked coordinates go back through an OnDetailBeanListener.
 */
public class ActionUtilsThree {
    private OnActionResultListener mOnActionResultListener;
    /**
     * Created when the class loads, so the no-argument Handler below binds to that thread's
     * Looper. The class must first be touched on a thread that has one, or the Handler constructor
     * throws.
     */
    private static final ActionUtilsThree ourInstance = new ActionUtilsThree();
    private ActionBean mActionBean;
    private Handler mHandler = new Handler();
    private String mAutoID;
    private static Dialog mDialog;
    private ListView mListView;
    private ImageView mBtBack;
    private AppCompatCheckBox mCheckBack;
    private TextView mTitle;

    private GridView mGridView;


    private TextView mLocation;


    private Timer mTimer;
    private TimerTask mTask;

    private static Dialog mDialogMenu;


    private ActionUtilsThree() {
    }

    public static ActionUtilsThree getInstance() {
        return ourInstance;
    }

    /**
     * 显示主对话框
     */
    public void show() {
        // Does nothing while mDialog is null or already showing, so repeated calls are harmless.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 隐藏主对话框
     */
    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 保存并退出
     */
    public void save(boolean isGoToEidt) {
        // Order matters: the dialog closes before the listener gets the bean, and the editor opens
        // last.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mOnActionResultListener != null) {
            mOnActionResultListener.result(mActionBean);
        }

        if (isGoToEidt) {
            Intent intent = new Intent(MyApp.getContext(), AddPlugInActivity.class);
            // Started from the application context rather than an Activity, which Android allows
            // only with FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(intent);
        } else {
            // Without an explicit request, the stored auto-back-to-edit setting decides whether
            // the editor reopens.
            if (DataUtil.getAutoBackEdit(MyApp.getContext())) {
                Intent intent = new Intent(MyApp.getContext(), AddPlugInActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getContext().startActivity(intent);
            }
        }
    }

    public interface OnActionResultListener {
        void result(ActionBean actionBean);
    }

    /**
     * 单点设置
     */
    private void addPointView(final OnDetailBeanListener mListener) {

        try {
            // Any earlier overlay with the same tag is destroyed first, so only one "pointView"
            // window exists at a time.
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }
            View view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            TextView IdCancelAnZhu = (TextView) view.findViewById(R.id.IdCancelAnZhu);
            TextView IdSureAnZhu = (TextView) view.findViewById(R.id.IdSureAnZhu);
            mLocation = (TextView) view.findViewById(R.id.IdLocationAnZhu);
            ImageView IdLeftAnZhu = (ImageView) view.findViewById(R.id.IdLeftAnZhu);
            ImageView IdRightAnZhu = (ImageView) view.findViewById(R.id.IdRightAnZhu);
            ImageView IdUpAnZhu = (ImageView) view.findViewById(R.id.IdUpAnZhu);
            ImageView IdDownAnZhu = (ImageView) view.findViewById(R.id.IdDownAnZhu);
            final PointView pointView = (PointView) view.findViewById(R.id.IdPointviewAnZhu);
            pointView.setOnLocationListener(new PointView.onLocationListener() {
                @Override
                public void result(int x, int y) {
                    mLocation.setText("X=" + x + ",Y=" + y);
                }
            });
            // In landscape the stored width and height trade places, and the width also gains the
            // navigation bar height.
            if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mWidth)                               //设置控件宽高
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)                        //桌面显示
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("pointView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))                               //设置控件宽高
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)                        //桌面显示
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }


            setTouch(IdLeftAnZhu, "left", pointView);
            setTouch(IdRightAnZhu, "right", pointView);
            setTouch(IdUpAnZhu, "up", pointView);
            setTouch(IdDownAnZhu, "down", pointView);

            IdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    // Cancel hides the overlay and brings the main dialog back. Confirm does not
                    // call show(), so returning there is up to the listener.
                    show();
                }
            });

            IdSureAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickActionUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                    // Overlay coordinates are shifted by the status bar height: on Y in portrait,
                    // on X in landscape. For example, a centre at y=400 with a 63 px status bar is
                    // stored as y=463.
                    int cententX = pointView.getCententX();
                    int cententY = pointView.getCententY();
                    if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                        cententY = cententY + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        cententX = cententX + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    DetailBean bean = new DetailBean();
                    bean.setPointX0(cententX);
                    bean.setPointY0(cententY);
                    // A tap is one repeat with duration 50. The swipe picker uses 300.
                    bean.setRepeat(1);
                    bean.setDruation(50);
                    mListener.result(true, bean);
                    FloatManager.hide(InitFloatBean.FloatType.pointView);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Press-and-hold nudging: one step at once on ACTION_DOWN, then one every 20 ms until
     * ACTION_UP.
     */
    private void setTouch(View view, final String direction, final PointView pointView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:

                        pointView.change(direction);
                        // Cancels any timer still running from another arrow, since all four share
                        // mTimer and mTask.
                        stopTimer();
                        mTimer = new Timer();
                        mTask = new TimerTask() {
                            @Override
                            public void run() {
                                pointView.change(direction);
                            }
                        };
                        // First repeat after 20 ms, then every 20 ms. Holding for 1 s gives about
                        // 1 + 50 steps.
                        mTimer.schedule(mTask, 20, 20);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopTimer();
                        return true;
                }
                // Returning true for every action keeps this view receiving the rest of the
                // gesture, including ACTION_UP.
                return true;
            }
        });
    }

    /**
     * Safe to call when nothing is running. The fields are nulled so the next press starts a fresh
     * Timer.
     */
    private void stopTimer() {
        try {
            if (mTask != null) {
                mTask.cancel();
                mTask = null;
            }

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same overlay setup as addPointView, but picks a start and an end point for a swipe.
     */
    private void addSwipeView(final OnDetailBeanListener mListener) {
        try {
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }
            View view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            TextView IdCancelAnZhu = (TextView) view.findViewById(R.id.IdCancelAnZhu);
            TextView IdSureAnZhu = (TextView) view.findViewById(R.id.IdSureAnZhu);
            ImageView IdLeftAnZhu = (ImageView) view.findViewById(R.id.IdLeftAnZhu);
            ImageView IdRightAnZhu = (ImageView) view.findViewById(R.id.IdRightAnZhu);
            ImageView IdUpAnZhu = (ImageView) view.findViewById(R.id.IdUpAnZhu);
            ImageView IdDownAnZhu = (ImageView) view.findViewById(R.id.IdDownAnZhu);
            final SwipeView swipeView = (SwipeView) view.findViewById(R.id.IdSwipeViewAnZhu);

            if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mWidth)                               //设置控件宽高
                        .setHeight(MyApp.mHeight)
                        .setMoveType(1)
                        .setDesktopShow(true)                        //桌面显示
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            } else {
                FloatWindow.with(MyApp.getContext())
                        .setView(view)
                        .setTag("swipeView")
                        .setWidth(MyApp.mHeight + MyStateBarUtil.getNavigationBarHeight(MyApp.getContext()))                               //设置控件宽高
                        .setHeight(MyApp.mWidth)
                        .setMoveType(1)
                        .setDesktopShow(true)                        //桌面显示
                        .setMoveStyle(500, new AccelerateInterpolator())
                        .build();
            }

            // Unlike the point picker, each arrow click moves the swipe by a single step, with no
            // repeat on hold.
            setClick(IdLeftAnZhu, "left", swipeView);
            setClick(IdRightAnZhu, "right", swipeView);
            setClick(IdUpAnZhu, "up", swipeView);
            setClick(IdDownAnZhu, "down", swipeView);

            IdCancelAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatManager.hide(InitFloatBean.FloatType.swipePlus);
                    show();
                }
            });

            IdSureAnZhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickActionUtils.onlyVibrate(MyApp.getContext());
                    FloatManager.hide(InitFloatBean.FloatType.swipePlus);
                    // Index 0 is the swipe start and index 1 the end. Both get the same status bar
                    // shift below.
                    int cententX0 = swipeView.getCententX0();
                    int cententX1 = swipeView.getCententX1();
                    int cententY0 = swipeView.getCententY0();
                    int cententY1 = swipeView.getCententY1();
                    if (PluginNormal.getInstance().isScreenPortrait(MyApp.getContext())) {
                        cententY0 = cententY0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententY1 = cententY1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        cententX0 = cententX0 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                        cententX1 = cententX1 + MyStateBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    DetailBean bean = new DetailBean();
                    bean.setPointX0(cententX0);
                    bean.setPointY0(cententY0);
                    bean.setPointX1(cententX1);
                    bean.setPointY1(cententY1);
                    bean.setRepeat(1);
                    bean.setDruation(300);
                    mListener.result(true, bean);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClick(ImageView arrow, final String direction, final SwipeView swipeView) {
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.change(direction);
            }
        });
    }

}
