/*
 * Lets a logged-in user request a remote-control connection. The view shows an animated GIF from
 * the app host, and the typed connection code is stored in shared preferences. A dialog then
 * collects the connection password, and a POST sends the code, the password and the stored r_code
 * to the server. The server's JSON code and msg choose the toast that follows. On each resume the
 * last saved code is restored into the input and a native ad is requested for the ad container.
 */
package com.android.anzhu.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;
import com.bumptech.glide.Glide;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteControlFragment extends Fragment {

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView, so they hold views only
     * after the layout has been inflated and bound.
     */
    @Bind(R.id.IdUserPasswordAnZhu)
    EditText mIdUserPasswordAnZhu;

    @Bind(R.id.imgShowTile)
    ImageView imgShowTile;

    @Bind(R.id.showAdLinearLayout)
    LinearLayout showAdLinearLayout;
    @Bind(R.id.IdNativeAdContainerAnZhu)
    FrameLayout mNativeAdContainer;

    /**
     * Captured in onCreateView and used for preferences, navigation, the dialog and the ad
     * request, so those paths expect the view to have been created first.
     */
    private Context mContext;
    private Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.control_from, container, false);

        // Binding must come before any use of the bound fields, including imgShowTile just below
        // and the setText in onResume.
        ButterKnife.bind(this, view);

        mContext = getContext();
        mActivity = getActivity();

        // The GIF request uses the application context, so Glide ties it to the application rather
        // than to this fragment's lifecycle.
        Glide.with(MyApp.getContext()).asGif().load(Constants.AppHost + "/imgs/remote_controled.gif").into(imgShowTile);

        return view;
    }

    @OnClick({
            R.id.IdBtnOne2AnZhu
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdBtnOne2AnZhu:

                // An empty stored r_code is taken as not logged in, and the empty string is also
                // the default when the key is missing.
                final String r_code = SPUtils.getStringData(mContext, "user_r_code", "");

                // Without r_code the request is abandoned and the login screen opens instead, so
                // the user must tap again after logging in.
                if (r_code.equals("")) {
                    ToastUtil.warning("用户未登录");
                    //判断用户登陆
                    //跳转到登陆页面
                    startActivity(new Intent(mContext, LoginAccountActivity.class));
                    return;
                }

                final String uid = mIdUserPasswordAnZhu.getText().toString();

                // An empty code only shows an error toast; nothing is saved and no dialog opens.
                if (TextUtils.isEmpty(uid)) {
                    ToastUtil.err("连接码不允许为空");
                } else {
                    // Saved before the dialog opens, so the code is kept even if no password is
                    // entered; onResume reads the same key back.
                    SPUtils.saveStringData(mContext, "connection_code", uid);

                    // Opens an input dialog whose editYd callback receives the entered text as
                    // control_pass; the editYdNo callback has an empty body.
                    EditPopUpUtil.getInstance().editYd(mContext, 1, "连接密码", "请输入连接密码", "", new EditPopUpUtil.EditydMethod() {
                        @Override
                        public void editYd(String control_pass) {
                            LogUtil.d(RemoteControlFragment.class.getSimpleName(), "连接密码:----");

                            // 连接码在密码输入后重新读取
                            final String control_uid = mIdUserPasswordAnZhu.getText().toString();

                            //走远程连接接口
                            OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getControled)
                                    .addParams("control_uid", "" + control_uid)
                                    .addParams("control_pass", "" + control_pass)
                                    .addParams("r_code", "" + r_code)
                                    .build(new OkHttpPubArgumentsUtil.Callback() {
                                        @Override
                                        public void onError(Call call, Exception e) {
                                            LogUtil.d(RemoteControlFragment.class.getCanonicalName(), "报错了报错了报错了报错了报错了");
                                            // A request failure shows a generic error toast, and
                                            // nothing is retried.
                                            ToastUtil.err("连接出错了");
                                        }

                                        @Override
                                        public void onResponse(String response) {
                                            LogUtil.d("返回数据:", response);
                                            // A body that is not JSON, or that lacks code or msg,
                                            // throws JSONException, which is only printed, so the
                                            // user then sees no toast.
                                            try {
                                                JSONObject jsonObject = new JSONObject(response);

                                                // A code of 0 shows the server's msg as a success
                                                // toast; any other code, for example 1, shows the
                                                // same msg as a warning.
                                                if (jsonObject.getInt("code") == 0) {
                                                    ToastUtil.success(jsonObject.getString("msg"));
                                                } else {
                                                    ToastUtil.warning(jsonObject.getString("msg"));
                                                }
                                                LogUtil.d("返回数据:", jsonObject.getString("msg"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            LogUtil.d(RemoteControlFragment.class.getSimpleName(), "连接码:----" + control_uid);
                        }

                        @Override
                        public void editYdNo() {

                        }
                    }, false);

                }
                break;
        }
    }

    @Override
    public void setArguments(Bundle args) {
        // Only delegates to Fragment and adds no handling of the arguments.
        super.setArguments(args);
    }

    //展示广告
    public void showAd() {
        // Skipped entirely when SaveConfig.isEmulator is set, which leaves the ad layout
        // untouched.
        if (SaveConfig.isEmulator) return;
        // Requests an information-stream ad for showAdLinearLayout and mNativeAdContainer. Only
        // onRendered acts; the other callbacks have empty bodies.
        AdvRequestAdminUtil.getInstance(mContext, getActivity()).getInformationStreamData(AdInfoConfig.appletTranscoding, showAdLinearLayout, false, mNativeAdContainer, 0, true, new AdvRequestAdminUtil.VideoCallback() {
            @Override
            public void onRendered(View adView) {
                //新闻流
                showAdLinearLayout.setVisibility(View.VISIBLE);
                // The layout is made visible and the rendered ad view is appended at full width
                // and wrapped height.
                showAdLinearLayout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            @Override
            public void lookVideoShow(int min_show_time) {

            }

            @Override
            public void lookVideoOutNum() {

            }

            @Override
            public void lookVideoPageDismiss() {

            }

            @Override
            public void lookVideoRewardVerify() {

            }

            @Override
            public void addAward() {

            }
        });
    }

    @Override
    public void onResume() {
        // showAd runs on every resume, so an ad is requested each time the fragment comes back to
        // the foreground.
        super.onResume();

        //展示广告
        showAd();

        //获取连接码
        String connection_code = SPUtils.getStringData(mContext, "connection_code", "");

        // Only a non-empty saved code replaces the field's text, so what the user typed stays when
        // nothing has been saved.
        if (!connection_code.equals("")) {
            mIdUserPasswordAnZhu.setText(connection_code);
        }
    }
}
