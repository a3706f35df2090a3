/*
 * Title bar LinearLayout that inflates custom_title_bar into itself and fills it from the
 * CustomTitleBar XML attributes: title text, colour and size, left and right icons and texts, and
 * background colour. On each side an icon and a text share one slot, and a setter that shows one
 * hides the other. Because initView calls the icon setters before the text setters, a non-empty
 * left_text or right_text wins over an icon. Clicks on the title and on both sides go to a single
 * listener that is checked at click time, so it can be registered after inflation.
 */
package com.android.anzhu.View;

import android.content.Context;
import android.graphics.Color;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;

import java.util.Objects;

public class CustomTitleBar extends LinearLayout {

    private onItemClickListener onItemClickListener;
    private ImageView iv_left;
    private ImageView iv_right;
    private TextView tv_text;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private LinearLayout rl_center;
    private String text;
    private int textColor;
    private String leftText;
    private String rightText;
    private float textSize;
    private int leftIcon;
    private int rightIcon;
    private int barBack;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        // In the layout editor preview nothing is inflated and every view field stays null.
        if (isInEditMode()) {
            return;
        }

        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);

        iv_left = (ImageView) findViewById(R.id.IdSfCommonCellIvLeftAnZhu);

        iv_right = (ImageView) findViewById(R.id.IdSfCommonCellIvRightAnZhu);

        tv_text = (TextView) findViewById(R.id.IdSfCommonCellTvAnZhu);

        rl_center = (LinearLayout) findViewById(R.id.IdSfCommonCellRlAnZhu);
        tv_left_text=(TextView) findViewById(R.id.IdSfCommonCellIvLeftTextAnZhu);
        tv_right_text=(TextView) findViewById(R.id.IdSfCommonCellIvRightTextAnZhu);



        // attrs is null when built through the one-argument constructor; every read below then
        // returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);

        text = typedArray.getString(R.styleable.CustomTitleBar_title_text);
        // Opaque white when title_color is absent.
        textColor = typedArray.getColor(R.styleable.CustomTitleBar_title_color, Color.WHITE);
        // The 17sp default is converted to pixels here; for example, at a scaled density of 3 it
        // becomes 51px. It is later applied with COMPLEX_UNIT_PX so it is not scaled twice.
        textSize = typedArray.getDimension(R.styleable.CustomTitleBar_title_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));

        // A result of 0 means no icon attribute, and the icon setters treat 0 as hide.
        leftIcon = typedArray.getResourceId(R.styleable.CustomTitleBar_left_icon, 0);
        rightIcon = typedArray.getResourceId(R.styleable.CustomTitleBar_right_icon, 0);

        barBack = typedArray.getColor(R.styleable.CustomTitleBar_title_background, 0xFF4897FF);
        leftText=typedArray.getString(R.styleable.CustomTitleBar_left_text);
        rightText=typedArray.getString(R.styleable.CustomTitleBar_right_text);
        setLeftIcon(leftIcon);
        setTitle(text);
        setTitleColor(textColor);
        // Applies the size in pixels, whereas setTitleSize passes a bare float, which TextView
        // reads as sp.
        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setRightIcon(rightIcon);
        setBarBack(barBack);
        setLeftText(leftText);
        setRightText(rightText);

        // Returns the TypedArray to the system; it must not be read after this.
        typedArray.recycle();

    }

    /**
     * 设置标题的文字
     *
     * @param title
     */
    public void setTitle(String title) {
        tv_text.setText(title);
        // Each call sets a new handler, which reads onItemClickListener only when the title is
        // tapped.
        tv_text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onTitleClick(v);
                }
            }
        });
    }

    /**
     * 设置标题的颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        tv_text.setTextColor(color);

    }

    /**
     * 设置标题的文字大小
     *
     * @param size
     */
    public void setTitleSize(float size) {
        tv_text.setTextSize(size);

    }

    /**
     * 设置左侧的图片
     *
     * @param resId
     */
    public void setLeftIcon(int resId) {

        // A 0 id hides only the icon and leaves the left text view's visibility as it was.
        if (resId == 0) {
            iv_left.setVisibility(GONE);
        } else {
            LogUtil.d("设置图片","设置图片");
            tv_left_text.setVisibility(GONE);
            iv_left.setVisibility(VISIBLE);
            iv_left.setImageResource(resId);
            iv_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLeftClick(v);
                    }
                }
            });
        }

    }
    /**
     * 设置左侧的文字
     *
     * @param text
     */
    public void setLeftText(String text) {
        // Null or empty text hides only the text view; it does not bring back an icon hidden by an
        // earlier call.
        if(Objects.equals(text,"")||Objects.equals(text,null)){
            tv_left_text.setVisibility(GONE);
        }else {
            iv_left.setVisibility(GONE);
            tv_left_text.setVisibility(VISIBLE);
            tv_left_text.setText(text);
            tv_left_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLeftClick(v);
                    }
                }
            });
        }

    }


    /**
     * 设置右侧的图片
     *
     * @param resId
     */
    public void setRightIcon(int resId) {

        // Same slot rule as the left side: a non-zero id shows the icon and hides the right text.
        if (resId == 0) {
            iv_right.setVisibility(GONE);
        } else {
            tv_right_text.setVisibility(GONE);
            iv_right.setVisibility(VISIBLE);
            iv_right.setImageResource(resId);
            //监听回调
            iv_right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRightClick(v);
                    }
                }
            });
        }

    }
    /**
     * 设置右侧的文字
     *
     * @param text
     */
    public void setRightText(String text) {
        // Showing text hides the right icon, so whichever of setRightIcon and setRightText last
        // received a non-empty value is the one left visible.
        if(Objects.equals(text,"")||Objects.equals(text,null)){
            tv_right_text.setVisibility(GONE);
        }else {
            iv_right.setVisibility(GONE);
            tv_right_text.setVisibility(VISIBLE);
            tv_right_text.setText(text);
            tv_right_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onRightClick(v);
                    }
                }
            });
        }

    }



    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setBarBack(int color) {
        LogUtil.d("设置的颜色",String.valueOf(color));
        // Colours the centre LinearLayout found in the inflated layout, not this bar view itself.
        rl_center.setBackgroundColor(color);

    }

    /**
     * May be null; every click handler checks before calling it.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * TitleBar的监听接口
     */
    public interface onItemClickListener {
        void onLeftClick(View v);

        void onRightClick(View v);

        void onTitleClick(View v);
    }
}
