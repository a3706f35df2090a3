/*
 * Shows a full-screen first-run guide of three pages in a ViewPager, with a SpringIndicator
 * attached. The last page's start button records that the guide has been shown, opens
 * SplashActivity and closes this screen. Back is taken over so that only a second press within two
 * seconds closes the guide, and this exit does not record it as shown.
 */
package com.android.anzhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.AD.SplashActivity;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.ToastUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页
 * 首次安装app，进行引导
 */
public class FirstGuideActivity extends BaseActivity {

    @Bind(R.id.id_viewpager)
    ViewPager mIdViewpager;
    @Bind(R.id.indicator)
    SpringIndicator mIndicator;
    private List<View> mViewList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);
        setViewpager();
    }

    private void setViewpager() {
        mViewList = new ArrayList<>();
        View view01 = View.inflate(this, R.layout.activity_help01, null);
        View view02 = View.inflate(this, R.layout.activity_help02, null);
        View view03 = View.inflate(this, R.layout.activity_help03, null);
        // Only the third page has a start button, so the user must page to the end to leave the
        // guide this way.
        TextView start = (TextView) view03.findViewById(R.id.id_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置已经不是第一次展示引导页
                DataUtil.setHasShowGuide(FirstGuideActivity.this, true);
                // 跳转至启动页
                startActivity(new Intent(FirstGuideActivity.this, SplashActivity.class));
                finish();
            }
        });
        mViewList.add(view01);
        mViewList.add(view02);
        mViewList.add(view03);

        // The adapter is set before the indicator is attached, so the indicator sees the three
        // pages and their titles.
        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }


    public class MyApdapter extends PagerAdapter {

        /**
         * The private constructor means only the enclosing activity creates the adapter. It reads
         * mViewList, which must be filled before setAdapter.
         */
        private MyApdapter() {}

        //获取子view个数
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same three View objects are reused rather than inflated per call. This works
            // because destroyItem removes a page from the container before it can be added again,
            // since a View may have only one parent.
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a view to its key.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions 0, 1 and 2 become the labels "1", "2" and "3".
            return "" + (position + 1);
        }
    }


    /**
     * 记录当前时间
     */
    private long exitTime = 0;

    /**
     * Returning false for back skips the default back handling, so exit alone decides whether the
     * activity finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // exitTime starts at 0, so the first press always shows the toast. For example, a
            // press at 10000 ms stores 10000; a press at 11500 gives a gap of 1500, which finishes
            // the activity, while a press at 12500 gives 2500 and shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.info("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
