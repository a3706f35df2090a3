package com.android.anzhu.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs: the child views the layout puts in it. Tapping a tab selects it and reports
 * its tag (the layout's android:tag, else its index) to OnTabItemclick; setTab(int) selects a tab
 * without reporting it.
 */
public class TabTitleBar extends LinearLayout {

    public interface OnTabItemclick {
        void OnClick(String tab);
    }

    private OnTabItemclick onTabItemclick;

    public TabTitleBar(Context context) {
        this(context, null);
    }

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTab(index);
                    if (onTabItemclick != null) {
                        onTabItemclick.OnClick(v.getTag() != null ? v.getTag().toString() : String.valueOf(index));
                    }
                }
            });
        }
        setTab(0);
    }

    public void setOnTabItemclick(OnTabItemclick onTabItemclick) {
        this.onTabItemclick = onTabItemclick;
    }

    public void setTab(int tab) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == tab);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == tab ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            }
        }
    }
}
