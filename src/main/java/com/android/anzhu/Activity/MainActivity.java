package com.android.anzhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

import com.android.anzhu.Fragment.HomePageFragment;
import com.android.anzhu.Fragment.MyActivity;
import com.android.anzhu.Fragment.ToolCabinetActivity;
import com.android.anzhu.Fragment.mGoldRecordActivity;
import com.android.anzhu.R;

/**
 * The main screen: four bottom tabs, home (HomePageFragment), toolbox (ToolCabinetActivity),
 * earnings (mGoldRecordActivity) and me (MyActivity). Only tabs whose fragment is added in
 * addTabs() are shown. The String extra "jumpFragment" (also in onNewIntent) is handed to the home
 * fragment through setArguments once that fragment's activity-created step has run ("3" opens the
 * friends page).
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private final SparseArray<Fragment> mTabs = new SparseArray<>();
    private BottomNavigationView mNavigation;
    private Fragment mCurrent;
    private Fragment mHomeReady;
    private Bundle mPendingHomeArgs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mNavigation = (BottomNavigationView) findViewById(R.id.IdMainNavigationAnZhu);
        MainActivityHelper.disableShiftMode(mNavigation);

        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                if (f == mTabs.get(R.id.IdMenuHomeAnZhu)) {
                    mHomeReady = f;
                    if (mPendingHomeArgs != null) {
                        Bundle args = mPendingHomeArgs;
                        mPendingHomeArgs = null;
                        f.setArguments(args);
                    }
                }
            }
        }, false);

        if (savedInstanceState != null) {
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                FragmentTransaction cleanup = getSupportFragmentManager().beginTransaction();
                for (Fragment f : restored) {
                    if (f != null && f.getId() == R.id.IdMainContainerAnZhu) {
                        cleanup.remove(f);
                    }
                }
                cleanup.commitNow();
            }
        }
        addTabs();
        Menu menu = mNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(mTabs.get(menu.getItem(i).getItemId()) != null);
        }
        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return showTab(item.getItemId());
            }
        });
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                mNavigation.setSelectedItemId(menu.getItem(i).getItemId());
                showTab(menu.getItem(i).getItemId());
                break;
            }
        }
        jumpFragment(getIntent());
    }

    /**
     * The tab fragments, one line each, keyed by the menu item of their tab. A tab without a line
     * here stays hidden.
     */
    private void addTabs() {
        mTabs.put(R.id.IdMenuHomeAnZhu, new HomePageFragment());
        mTabs.put(R.id.IdMenuToolAnZhu, new ToolCabinetActivity());
        mTabs.put(R.id.IdMenuGoldAnZhu, new mGoldRecordActivity());
        mTabs.put(R.id.IdMenuMyAnZhu, new MyActivity());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        jumpFragment(intent);
    }

    private boolean showTab(int itemId) {
        Fragment fragment = mTabs.get(itemId);
        if (fragment == null) {
            return false;
        }
        if (fragment == mCurrent) {
            return true;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.IdMainContainerAnZhu, fragment);
        }
        transaction.commitNow();
        mCurrent = fragment;
        return true;
    }

    /** Hands the launch extras to the home tab when they carry "jumpFragment". */
    private void jumpFragment(Intent intent) {
        if (intent == null || intent.getStringExtra("jumpFragment") == null) {
            return;
        }
        Fragment home = mTabs.get(R.id.IdMenuHomeAnZhu);
        if (home == null) {
            return;
        }
        mNavigation.setSelectedItemId(R.id.IdMenuHomeAnZhu);
        showTab(R.id.IdMenuHomeAnZhu);
        Bundle args = new Bundle(intent.getExtras());
        if (mHomeReady == home) {
            home.setArguments(args);
        } else {
            mPendingHomeArgs = args;
        }
    }
}
