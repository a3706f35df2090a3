/*
 * Switches one container between a RemoteControlFragment and a RemoteControledFragment using two
 * radio buttons; a back icon closes the screen. onCreate first reuses fragments the
 * FragmentManager already holds under their class-name tags, and creates new ones only when none
 * are found. switchFragment builds a transaction that hides currentFragment and adds or shows the
 * target, updating currentFragment. Each caller commits that transaction itself. Each tab tap also
 * records an event through PingBackUtil before switching.
 */
package com.android.anzhu.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Fragment.RemoteControlFragment;
import com.android.anzhu.Fragment.RemoteControledFragment;
import com.android.anzhu.R;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;

import java.util.ArrayList;

public class RemoteControlActivity extends BaseActivity {

    private String TAG = getClass().getSimpleName();
    @Bind(R.id.IdRbInvite1AnZhu)
    RadioButton rb_invite_1;
    @Bind(R.id.IdRbInvite2AnZhu)
    RadioButton rb_invite_2;
    @Bind(R.id.IdLlTopAnZhu)
    LinearLayout LlTop;
    @Bind(R.id.back)
    ImageView back;
    private Intent mIntent;
    private View mView;
    private String r_code;


    private int nav_key;
    private Context mContext;

    FragmentManager fragmentManager;
    /**
     * Holds both fragments, control first and controlled second.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    Fragment currentFragment;
    Fragment controlFragment;
    Fragment controlledFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_control);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        mContext = this;
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        fragmentManager = getSupportFragmentManager();
        // The lookup tag is the class name, the same tag switchFragment uses when adding, so a
        // fragment that is still attached is found rather than added a second time.
        controlFragment = fragmentManager.findFragmentByTag(RemoteControlFragment.class.getName());
        if (controlFragment == null) {
            controlFragment = new RemoteControlFragment();
        }
        controlledFragment = fragmentManager.findFragmentByTag(RemoteControledFragment.class.getName());
        if (controlledFragment == null) {
            controlledFragment = new RemoteControledFragment();
        }
        fragments.add(controlFragment);
        fragments.add(controlledFragment);
        // If the control fragment is already attached, no transaction runs. currentFragment is set
        // to the controlled fragment when that one is attached and visible, otherwise to the
        // control fragment. Otherwise the control fragment is added and committed as the first
        // page.
        if (controlFragment.isAdded()) {
            currentFragment = (controlledFragment.isAdded() && !controlledFragment.isHidden()) ? controlledFragment : controlFragment;
        } else {
            switchFragment(controlFragment).commit();
        }
    }

    @OnClick({R.id.IdRbInvite1AnZhu, R.id.IdRbInvite2AnZhu, R.id.back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            //遥控设备
            case R.id.IdRbInvite1AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdRbInvite1AnZhu", "工具箱-远程控制-控制");
                switchFragment(controlFragment).commit();
                // Unchecks the other button by hand so only the tapped tab shows as checked.
                rb_invite_2.setChecked(false);
                break;
            //其他设备遥控
            case R.id.IdRbInvite2AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext, "IdRbInvite2AnZhu", "工具箱-远程控制-被控");
                switchFragment(controlledFragment).commit();
                rb_invite_1.setChecked(false);
                break;
            case R.id.back:
                finish();
                break;
            // Reached only for a view id other than the three above. It shows a dialog that cannot
            // be cancelled by back or outside taps, with a single OK button whose handler does
            // nothing beyond the dialog's own dismissal.
            default:
                AlertDialog defaultDialog = new AlertDialog.Builder(mContext).create();
                defaultDialog.setMessage("此功能正在开发中");
                defaultDialog.setCancelable(false);
                defaultDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                defaultDialog.show();
        }


    }

    /**
     * Returns an uncommitted transaction. When the target is not yet attached, it hides the
     * current fragment if there is one and adds the target under its class-name tag. When the
     * target is attached, it hides the current fragment and shows the target, so tapping the tab
     * that is already current leaves it shown. currentFragment changes before the caller commits.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {                        // 第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.IdInviteFrameAnZhu, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        currentFragment = targetFragment;
        return transaction;
    }
}
