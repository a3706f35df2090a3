package com.android.anzhu.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.Util.FileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.maple.filepickerlibrary.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮球: the main ball and, in the fan style (ballStyle 2), its plug-in items on rings up and to
 * the left of the ball (3, 4 and 5 items from the inside out, 12 at most). The ball's taps, long
 * presses and drags go to the ballCallback; SuspendBallUtil sizes the window around the menu.
 */
public class GFloatingMenu extends FrameLayout {
    private static final int[] RING_SIZES = {3, 4, 5};
    private static final int ITEM_SIZE = 40;//选项球默认大小

    private Context mContext;
    private RoundedImageView mBall;
    private View mParentBlurView;
    private ballCallback mBallCallback;
    private final List<GFloatingMenuItem> mItems = new ArrayList<>();

    private int mLongPressCon;
    private int mClickCon;
    private int mBallStyle;
    private boolean mBallIsSetHead;
    private int mBallSizePx;
    private String mBallColor = "#377FFC";
    private int mBallDiaphaneity = 100;
    private int mOptionNum;
    private boolean mIsOpen;

    private float mDownX;
    private float mDownY;
    private boolean mDragged;

    public interface ballCallback {
        /** Every touch on the ball, so the window can follow the finger. */
        void touchEvent(MotionEvent event);

        /** The ball was tapped; 0 when the menu was closed, 1 when it was open. */
        void clickListen(int position);

        /** The ball was long-pressed; 0 when the menu was closed, 1 when it was open. */
        void longPressListen(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(GFloatingMenuItem item);
    }

    public GFloatingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mBallSizePx = ConvertUtils.toPx(context, 60);
        mBall = new RoundedImageView(context);
        mBall.setOval(true);
        mBall.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mBall, new LayoutParams(mBallSizePx, mBallSizePx));

        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBall.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mBallCallback != null) {
                    mBallCallback.touchEvent(event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        mDragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!mDragged && (Math.abs(event.getRawX() - mDownX) > slop || Math.abs(event.getRawY() - mDownY) > slop)) {
                            //拖动不算点击
                            mDragged = true;
                            v.cancelLongPress();
                            v.setPressed(false);
                        }
                        break;
                }
                return mDragged;
            }
        });
        mBall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mIsOpen ? 1 : 0;
                if (mClickCon == 2) {
                    toggleMenu();
                }
                if (mBallCallback != null) {
                    mBallCallback.clickListen(position);
                }
            }
        });
        mBall.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = mIsOpen ? 1 : 0;
                if (mLongPressCon == 2) {
                    toggleMenu();
                }
                if (mBallCallback != null) {
                    mBallCallback.longPressListen(position);
                }
                return true;
            }
        });
        updateBall();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /** The view behind the menu, tinted with the ball colour while the fan is open. */
    public void setParentBlurView(View view) {
        mParentBlurView = view;
    }

    public void setBallCallback(ballCallback callback) {
        mBallCallback = callback;
    }

    /**
     * @param longPressCon  what a long press does (2 = unfold)
     * @param clickCon      what a tap does (2 = unfold)
     * @param ballStyle     2 = fan; otherwise SuspendBallUtil shows its list instead
     * @param ballIsSetHead show the head image (ball_temp.png) instead of the default ball
     */
    public void setBallConfig(int longPressCon, int clickCon, int ballStyle, boolean ballIsSetHead) {
        mLongPressCon = longPressCon;
        mClickCon = clickCon;
        mBallStyle = ballStyle;
        mBallIsSetHead = ballIsSetHead;
        updateBall();
    }

    /** Size of the main ball in dp. */
    public void setBallSize(int size) {
        mBallSizePx = ConvertUtils.toPx(mContext, size);
        mBall.setLayoutParams(new LayoutParams(mBallSizePx, mBallSizePx));
    }

    /** Size of the main ball in px. */
    public int getBallSize() {
        return mBallSizePx;
    }

    /**
     * @param color        "#RRGGBB"
     * @param diaphaneity  opacity of the ball, 0 to 100
     */
    public void setBallColor(String color, int diaphaneity) {
        mBallColor = color;
        mBallDiaphaneity = diaphaneity;
        updateBall();
    }

    public void setOptionNum(int optionNum) {
        mOptionNum = optionNum;
    }

    public void clearMenuItem() {
        closeMenu();
        for (GFloatingMenuItem item : mItems) {
            removeView(item);
        }
        mItems.clear();
    }

    /**
     * Adds one option to the fan.
     *
     * @param size       number of options, which decides how the rings are filled
     * @param popSizeInt 50 - popSize: each point shrinks the option by 1% (negative grows it)
     * @param index      position of the option in the plug-in list
     */
    public void AddMenuItem(Bitmap bitmap, String name, int size, int popSizeInt, int index, OnItemClickListener listener) {
        int itemPx = ConvertUtils.toPx(mContext, ITEM_SIZE);
        itemPx = itemPx - (int) (itemPx * ((double) popSizeInt / 100));
        final GFloatingMenuItem item = new GFloatingMenuItem(mContext, bitmap, name, itemPx, new ItemInfo(index));
        // Ring and slot: the rings hold 3, 4 and 5 options from the inside out.
        int ring = 0;
        int first = 0;
        while (ring < RING_SIZES.length - 1 && index >= first + RING_SIZES[ring]) {
            first += RING_SIZES[ring];
            ring++;
        }
        int rings = 1;
        for (int n = RING_SIZES[0]; n < size && rings < RING_SIZES.length; n += RING_SIZES[rings - 1]) {
            rings++;
        }
        item.mRing = ring;
        item.mRings = rings;
        item.mSlot = index - first;
        item.mSlots = Math.min(RING_SIZES[ring], size - first);
        item.setVisibility(mIsOpen ? VISIBLE : GONE);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        mItems.add(item);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void closeMenu() {
        mIsOpen = false;
        for (GFloatingMenuItem item : mItems) {
            item.setVisibility(GONE);
        }
        if (mParentBlurView != null) {
            mParentBlurView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void toggleMenu() {
        if (mBallStyle != 2 || mOptionNum <= 0) {
            return;
        }
        if (mIsOpen) {
            closeMenu();
            return;
        }
        mIsOpen = true;
        for (GFloatingMenuItem item : mItems) {
            item.setVisibility(VISIBLE);
        }
        if (mParentBlurView != null) {
            mParentBlurView.setBackgroundColor(Color.parseColor("#50" + mBallColor.replace("#", "")));
        }
    }

    private void updateBall() {
        String headPath = FileUtils.getAutoIconPathByAutoID("ball_temp");
        Bitmap head = mBallIsSetHead && !TextUtils.isEmpty(headPath) ? BitmapFactory.decodeFile(headPath) : null;
        if (head != null) {
            mBall.setImageBitmap(head);
        } else {
            //默认球: 半透明外圈 + 实心内圈
            int color = Color.parseColor(mBallColor);
            GradientDrawable outer = new GradientDrawable();
            outer.setShape(GradientDrawable.OVAL);
            outer.setColor(Color.parseColor("#50" + mBallColor.replace("#", "")));
            GradientDrawable inner = new GradientDrawable();
            inner.setShape(GradientDrawable.OVAL);
            inner.setColor(color);
            LayerDrawable ball = new LayerDrawable(new Drawable[]{outer, inner});
            int inset = mBallSizePx / 4;
            ball.setLayerInset(1, inset, inset, inset, inset);
            mBall.setImageDrawable(ball);
        }
        mBall.setAlpha(mBallDiaphaneity / 100f);
    }

    /** The ball sits in the bottom-right corner; the open fan spreads up and to the left of it. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        int ballLeft = Math.max(w - mBallSizePx, 0);
        int ballTop = Math.max(h - mBallSizePx, 0);
        mBall.layout(ballLeft, ballTop, ballLeft + mBall.getMeasuredWidth(), ballTop + mBall.getMeasuredHeight());
        int cx = ballLeft + mBallSizePx / 2;
        int cy = ballTop + mBallSizePx / 2;
        for (GFloatingMenuItem item : mItems) {
            int iw = item.getMeasuredWidth();
            int ih = item.getMeasuredHeight();
            int maxRadius = Math.max(Math.min(cx - iw / 2, cy - ih / 2), 0);
            double radius = maxRadius * (item.mRing + 1) / (double) item.mRings;
            double angle = Math.toRadians(180 + 90 * (item.mSlot + 0.5) / item.mSlots);
            int x = (int) (cx + radius * Math.cos(angle)) - iw / 2;
            int y = (int) (cy + radius * Math.sin(angle)) - ih / 2;
            item.layout(x, y, x + iw, y + ih);
        }
    }

    public static class ItemInfo {
        public final int index;

        ItemInfo(int index) {
            this.index = index;
        }
    }

    /** One option of the fan: the plug-in's icon and name. */
    public static class GFloatingMenuItem extends LinearLayout {
        private final ItemInfo mItemInfo;
        private int mRing;
        private int mRings;
        private int mSlot;
        private int mSlots;

        GFloatingMenuItem(Context context, Bitmap bitmap, String name, int iconPx, ItemInfo itemInfo) {
            super(context);
            mItemInfo = itemInfo;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            RoundedImageView icon = new RoundedImageView(context);
            icon.setOval(true);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setImageBitmap(bitmap);
            addView(icon, new LayoutParams(iconPx, iconPx));
            TextView title = new TextView(context);
            title.setText(name);
            title.setTextSize(10);
            title.setTextColor(Color.WHITE);
            title.setShadowLayer(2, 0, 0, Color.BLACK);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setMaxWidth(iconPx * 2);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public ItemInfo getItemInfo() {
            return mItemInfo;
        }
    }
}
