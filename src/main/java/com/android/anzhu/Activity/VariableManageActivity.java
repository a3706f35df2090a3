package com.android.anzhu.Activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.anzhu.Bean.Variable.VariableType;
import com.android.anzhu.Bean.VariableBean;
import com.android.anzhu.Fragment.ConfigVariableFragment;
import com.android.anzhu.Fragment.GlobalVariableFragment;
import com.android.anzhu.Fragment.PluginVariableFragment;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.VariableUtils;
import com.android.anzhu.View.CustomTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 变量管理：插件变量、全局变量、配置变量三个标签页，可按名称搜索。
 * Extras: "setCurrentItem" (int, the tab shown first, 0 = plug-in variables) and "autoId" (the
 * plug-in whose variables are opened; without it every plug-in is listed).
 */
public class VariableManageActivity extends BaseActivity {
    private static final String TAG = "VariableManageActivity";
    /**
     * 当前搜索的变量名称，空字符串表示不搜索；三个变量列表都按它过滤
     */
    public static String mSearchName = "";
    /**
     * One-shot hook run when this screen comes back to the front (set before leaving for the
     * permission screen).
     */
    public static Runnable permissionListen;

    private ViewPager mViewPager;
    private VariablePagerAdapter mPagerAdapter;
    private String mAutoId;

    /**
     * Result of the add-variable dialog: isAdd is false when it was cancelled.
     */
    public interface VariableAddListen {
        void onResult(boolean isAdd, VariableBean bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_variable_manage);
        mSearchName = "";
        mAutoId = getIntent().getStringExtra("autoId");

        CustomTitleBar titleBar = findViewById(R.id.IdTitleBarAnZhu);
        titleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                showAddVariable();
            }

            @Override
            public void onTitleClick(View v) {
            }
        });

        final EditText searchInput = findViewById(R.id.IdSearchInputAnZhu);
        TextView searchButton = findViewById(R.id.IdSearchAnZhu);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchName = searchInput.getText().toString().trim();
                LogUtil.d(TAG, "搜索变量: " + mSearchName);
                // Every tab is built again, so each list reloads with the new search name.
                mPagerAdapter.notifyDataSetChanged();
            }
        });

        mViewPager = findViewById(R.id.IdViewPagerAnZhu);
        mPagerAdapter = new VariablePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.IdTabLayoutAnZhu);
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(getIntent().getIntExtra("setCurrentItem", 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (permissionListen != null) {
            permissionListen.run();
        }
    }

    /**
     * 添加变量到当前标签页：插件变量需要插件ID，全局变量和配置变量直接添加。
     */
    public void showAddVariable() {
        final int item = mViewPager.getCurrentItem();
        if (item == 0 && TextUtils.isEmpty(mAutoId)) {
            ToastUtil.warning("请点击插件右侧的添加按钮添加插件变量");
            return;
        }
        int channel = item == 0 ? VariableType.VAL_CHANNEL_PLUGIN
                : (item == 1 ? VariableType.VAL_CHANNEL_GLOBAL : VariableType.VAL_CHANNEL_CONFIG);
        VariableUtils.showAddTypeChose(this, channel, item == 0 ? mAutoId : "", new VariableAddListen() {
            @Override
            public void onResult(boolean isAdd, VariableBean bean) {
                if (!isAdd) {
                    return;
                }
                // VariableUtils has stored the variable; the list of the tab shows it on top.
                if (item == 0) {
                    mPagerAdapter.notifyDataSetChanged();
                    return;
                }
                List<VariableBean> list = item == 1 ? GlobalVariableFragment.globalVariableBeanList
                        : ConfigVariableFragment.configVariableBeanList;
                list.add(0, bean);
                Bundle bundle = new Bundle();
                bundle.putString("added_data", "yes");
                ((Fragment) mPagerAdapter.instantiateItem(mViewPager, item)).setArguments(bundle);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSearchName = "";
        permissionListen = null;
        // The plug-in editor reloads its steps, whose variables may have been renamed here.
        Message message = Message.obtain();
        message.obj = "ResumeFromVariableManage";
        EventBus.getDefault().post(message);
    }

    private class VariablePagerAdapter extends FragmentStatePagerAdapter {
        private final String[] titles = {"插件变量", "全局变量", "配置变量"};

        VariablePagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                PluginVariableFragment fragment = PluginVariableFragment.getInstance();
                fragment.setIntent(getIntent());
                return fragment;
            }
            return position == 1 ? new GlobalVariableFragment() : new ConfigVariableFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Fragments are made again on notifyDataSetChanged (a new search or a new variable).
            return PagerAdapter.POSITION_NONE;
        }
    }
}
