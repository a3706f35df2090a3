/*
 * Singleton for a tappable 40 dp bar across the top of the screen that shows a task label, a step
 * counter and pause, play and exit buttons. initView inflates top_view_layout, wires the buttons
 * and adds the hidden window once. A tap on a button only swaps the pause and play icons and posts
 * a TopClickTypeBean on the default EventBus; subscribers act on PAUSE, RESUME or EXIT. show syncs
 * the icons with SDK.pause and refreshes the texts. pause and resume swap the icons without
 * posting any event.
 */
package com.android.anzhu.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anzhu.R;
import com.android.anzhu.intentsdklibrary.Bean.TopClickType;
import com.android.anzhu.intentsdklibrary.Bean.TopClickTypeBean;
import com.android.anzhu.intentsdklibrary.SDK.SDK;

import org.greenrobot.eventbus.EventBus;

public class TopViewSDK {
    private static final TopViewSDK ourInstance = new TopViewSDK();
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private View mInflate;
    private ImageView mPause;
    private ImageView mPlaying;
    private TextView mText;
    private TextView mNum;
    private Handler mHandler;
    private Runnable mR;

    public static TopViewSDK getInstance() {
        return ourInstance;
    }

    private TopViewSDK() {
    }

    public void initView(final Context context) {
        try {
            if (mWindowManager == null) {
                mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                mInflate = View.inflate(context, R.layout.top_view_layout, null);
                mPause = mInflate.findViewById(R.id.IdPauseAnZhu);
                mPlaying = mInflate.findViewById(R.id.IdPlayingAnZhu);
                mText = mInflate.findViewById(R.id.IdTextAnZhu);
                mNum = mInflate.findViewById(R.id.IdNumAnZhu);
                ImageView imageViewExit = mInflate.findViewById(R.id.IdExitAnZhu);
                // The pause button is visible while running. Tapping it swaps in the play button
                // and posts PAUSE.
                mPause.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPause.setVisibility(View.GONE);
                        mPlaying.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                    }
                });
                // A long press repeats the tap action. Returning true consumes the press, so the
                // click listener does not also fire.
                mPause.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPause.setVisibility(View.GONE);
                        mPlaying.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                        return true;
                    }
                });
                // The play button is visible while paused. Tapping it swaps back and posts RESUME.
                mPlaying.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPlaying.setVisibility(View.GONE);
                        mPause.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    }
                });
                mPlaying.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mPlaying.setVisibility(View.GONE);
                        mPause.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                        return true;
                    }
                });
                // Exit only posts EXIT; closing the bar is left to the subscriber of the event.
                imageViewExit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    }
                });
                imageViewExit.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                        return true;
                    }
                });
                mParams = new WindowManager.LayoutParams();
                // Unlike the other overlays, this window omits FLAG_NOT_TOUCHABLE so the buttons
                // receive taps. It stays not focusable, so key events still go to the app beneath.
                mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
                mParams.format = PixelFormat.RGBA_8888;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                mParams.gravity = Gravity.START | Gravity.TOP;
                mParams.x = 0;
                mParams.y = 0;
                mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The width spans the screen, and the height is 40 dp converted to pixels for this
                // device.
                mParams.height = dip2px(context, 40f);
                mWindowManager.addView(mInflate, mParams);
                if (mInflate != null) {
                    mInflate.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mWindowManager = null;
        }
    }

    /**
     * 转换dp为px
     */
    public int dip2px(Context context, float dpValue) {
        // dip2px multiplies by the display density and adds 0.5 before truncating, which rounds to
        // the nearest pixel. For example, 13 dp at density 1.5 gives 19.5 + 0.5 = 20.0, so 20 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void show(final Context context, final String string) {
        try {
            if (mInflate != null) {
                mInflate.setVisibility(View.VISIBLE);
            }
            // The icons follow SDK.pause rather than the last tap, so a show after an external
            // pause or resume still shows the right button.
            if (!SDK.pause) {
                if (mPlaying != null) {
                    mPlaying.setVisibility(View.GONE);
                }
                if (mPause != null) {
                    mPause.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPlaying != null) {
                    mPlaying.setVisibility(View.VISIBLE);
                }
                if (mPause != null) {
                    mPause.setVisibility(View.GONE);
                }
            }
            if (mText != null) {
                mText.setText(string);
            }
            if (mNum != null) {
                // One is added to nowNum for display, and the result is capped at allNum. With
                // allNum 3, nowNum 0 shows "（1/3）" and nowNum 3 shows "（3/3）".
                int nowNumAnZhu = SDK.nowNum + 1;
                int allNumAnZhu = SDK.allNum;
                if (nowNumAnZhu >= allNumAnZhu) {
                    mNum.setText("（" + allNumAnZhu + "/" + allNumAnZhu + "）");
                } else {
                    mNum.setText("（" + nowNumAnZhu + "/" + allNumAnZhu + "）");
                }
            }
            // This needs a successful initView; if mWindowManager is null the call throws and the
            // catch only prints the trace.
            mWindowManager.updateViewLayout(mInflate, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the icons change here. Unlike a tap on the buttons, no EventBus event is posted.
     */
    public void pause() {
        try {
            if (mPause != null) {
                mPause.setVisibility(View.GONE);
            }
            if (mPlaying != null) {
                mPlaying.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            if (mPlaying != null) {
                mPlaying.setVisibility(View.GONE);
            }
            if (mPause != null) {
                mPause.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            if (mInflate != null) {
                mInflate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
