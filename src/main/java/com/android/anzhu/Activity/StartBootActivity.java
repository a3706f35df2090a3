/*
 * Runs the first-start guide: three layouts are inflated once into a list and shown full-screen in
 * a ViewPager linked to a SpringIndicator. The click handler on the third page's text view records
 * that the guide was shown and opens SplashActivity. The inner adapter shares that list and adds
 * and removes the same View objects instead of creating pages. Back presses go through a two-press
 * exit check.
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

public class StartBootActivity extends BaseActivity {
    @Bind(R.id.IdViewpagerAnZhu)
    ViewPager mIdViewpager;
    @Bind(R.id.IdIndicatorAnZhu)
    SpringIndicator mIndicator;

    private List<View> mViewList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        ButterKnife.bind(this);
        setViewpager();
    }

    private void setViewpager() {
        //初始化View设置
        mViewList = new ArrayList<>();
        mViewList.add(View.inflate(this, R.layout.activity_help01, null));
        mViewList.add(View.inflate(this, R.layout.activity_help02, null));
        View view = View.inflate(this, R.layout.activity_help03, null);
        TextView textView = (TextView) view.findViewById(R.id.IdStartAnZhu);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the guide as shown, then starts the splash screen and finishes, so
                // pressing back does not return to the guide.
                DataUtil.setHasShowGuide(StartBootActivity.this,true);
                startActivity(new Intent(StartBootActivity.this,SplashActivity.class));
                finish();
            }
        });
        mViewList.add(view);
        mIdViewpager.setAdapter(new MyApdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            exit();
            // Super is not called for the back key, so exit() decides whether the activity closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long exitTime = 0;

    /**
     * 退出程序
     */
    public void exit() {
        try {
            // The first press at time t shows the toast and stores t. A second press at t+1500 ms
            // finishes, but one at t+2500 ms only shows the toast again. Because exitTime starts
            // at 0, the first press takes the toast branch.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.info("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyApdapter extends PagerAdapter {
        private MyApdapter() {
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the prebuilt views from mViewList, so each view is only attached and
            // returned as its own key, which isViewFromObject compares by identity.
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
            return (view == object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are 1-based page numbers as strings; position 0 gives "1".
            return position + 1 + "";
        }
    }
}
