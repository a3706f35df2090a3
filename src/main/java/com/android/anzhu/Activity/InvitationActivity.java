/*
 * Invitation screen with two tabs, an image-share fragment and a link-share fragment, selected by
 * two radio buttons. onCreate first requires a stored "user_r_code" and sends the user to login
 * when it is empty. Otherwise it wires the title bar, starts getInfo, and shows the image
 * fragment. getInfo's callback fills both fragments' argument bundles from the server response.
 * switchFragment tracks currentFragment and hides or shows fragments that were added once, so
 * neither fragment is recreated when tabs change.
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
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.Fragment.ShareImageActivity;
import com.android.anzhu.Fragment.ShareLinkActivity;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PingBackUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationActivity extends AppCompatActivity {

    /**
     * These fields are package-visible because InvitationActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.IdRbInvite1AnZhu)
    RadioButton rb_invite_1;
    @Bind(R.id.IdRbInvite2AnZhu)
    RadioButton rb_invite_2;
    @Bind(R.id.IdLlTopAnZhu)
    LinearLayout LlTop;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    private Intent mIntent;
    FragmentManager fragmentManager;
    /**
     * one is the image fragment, two is the link fragment, and currentFragment is whichever one
     * switchFragment last made visible.
     */
    Fragment one, two, currentFragment;
    private Context mContext;
    ArrayList<Fragment> fragments = new ArrayList<>();
    private View mView;
    private String r_code;

    private int nav_key;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invite_pv);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
        mContext = this;

        // The default "" lets the equals check below treat a missing code the same as an empty
        // one.
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        if(r_code.equals("")){

            ToastUtil.warning("用户未登录");
            finish();
            mIntent=new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
            // The return skips the title bar, network and fragment setup, so none of them run for
            // a user who is not logged in.
            return;
        }




        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {

                finish();

            }

            @Override
            public void onRightClick(View view) {
                // The right title button opens the invite article, identified by
                // ArticleConfig.theSiteToInvite.
                mIntent=new Intent(InvitationActivity.this,ArticleActivity.class);
                mIntent.putExtra("article_id",ArticleConfig.theSiteToInvite);
                startActivity(mIntent);

            }

            @Override
            public void onTitleClick(View view) {

            }
        });


        // getInfo is called before one and two are assigned, so its callback relies on arriving
        // after onCreate has created them.
        getInfo();

        fragmentManager = getSupportFragmentManager();
        one = new ShareImageActivity();
        two = new ShareLinkActivity();


        fragments.add(one);
        fragments.add(two);
        // currentFragment is still null here, so this only adds the image fragment to
        // IdInviteFrameAnZhu.
        FragmentTransaction transaction = switchFragment(one);
        transaction.commit();


    }


    /**
     * Requests Constants.userShareNew and, when the response code is 0, copies share_url into the
     * image fragment's arguments and yao_content plus share_url into the link fragment's.
     * Otherwise it shows the server's msg. Network errors are only logged.
     */
    protected void getInfo() {

        OkHttpPubArgumentsUtil.reqType(mContext, "get")
                .url(Constants.userShareNew)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取邀请数据失败" + e);
                    }

                    @Override
                    public void onResponse(String string) {
                        LogUtil.d("s", string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");


                                //通过图片邀请的数据
                                Bundle one_bundle = new Bundle();
                                // getString throws JSONException when the key is absent; the catch
                                // below then ends the method, so a missing share_url leaves both
                                // fragments without arguments.
                                one_bundle.putString("share_url", data.getString("share_url"));
                                LogUtil.d("TAG","onResponse: "+ data.getString("share_url"));
                                one.setArguments(one_bundle);


                                //通过链接邀请的数据
                                Bundle two_bundle = new Bundle();
                                two_bundle.putString("list", data.getString("yao_content"));
                                //通过链接邀请的链接
                                two_bundle.putString("share_url", data.getString("share_url"));
                                two.setArguments(two_bundle);


                            } else {
                                ToastUtil.success(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }




    /**
     * 调用此方法手动刷新Fragment
     */
    public void refreshFragment() {
        // recreate destroys and rebuilds the activity, so onCreate runs again: the login check, a
        // fresh getInfo request and new fragment instances.
        super.recreate();
    }

    @OnClick({R.id.IdRbInvite1AnZhu, R.id.IdRbInvite2AnZhu})
    public void onViewClicked(View view) {
        FragmentTransaction transaction;
        // The default branch is reached only for ids other than the two bound radio buttons.
        switch (view.getId()) {
            case R.id.IdRbInvite1AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext,"IdRbInvite1AnZhu", "我的-站点邀请-图片邀请");
                transaction = switchFragment(one);
                transaction.commit();
                // The other button is unchecked by hand so that only the tab being shown reads as
                // selected.
                rb_invite_2.setChecked(false);
                break;
            case R.id.IdRbInvite2AnZhu:
                PingBackUtil.getInstance().writePingBack(mContext,"IdRbInvite2AnZhu", "我的-站点邀请-链接邀请");

                transaction = switchFragment(two);
                transaction.commit();
                rb_invite_1.setChecked(false);

                break;
            default:
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setMessage("此功能正在开发中");
                alertDialog.setCancelable(false);
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
                break;
        }
    }


    /**
     * Returns an uncommitted transaction that the caller must commit. Trace: the first call with
     * one adds it; a call with two hides one and adds two; a later call with one finds it added,
     * hides two and shows one.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            //第一次使用switchFragment()时currentFragment为null，所以要判断一下
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.IdInviteFrameAnZhu, targetFragment, targetFragment.getClass().getName());
        } else {
            // When the target is already the current fragment, this hides and shows the same
            // fragment, leaving it visible.
            transaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        // currentFragment is updated before the caller commits, so the next call hides the right
        // fragment even if this transaction is still pending.
        currentFragment = targetFragment;
        return transaction;
    }

}
