/*
 * Shows one friend's profile and the permissions on each side, lets the user edit and submit those
 * permissions, and, when opened for a pending request, lets the user accept it. onCreate binds the
 * views, reads the friend uuid and an optional request log id from the launching Intent, and calls
 * getFriendDetail. Its response fills the header, the permission checkboxes and, when a log id was
 * given, the request status. Checkbox clicks in onViewClicked reveal the agreement and submit
 * rows. The submit click sends the current checkbox states through addUserFriendUpdatePermission.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActivityUtil;
import com.android.anzhu.Util.ClickActionUtils;
import com.android.anzhu.Util.HelpUtils;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendDetailActivity extends AppCompatActivity {
    private Context mContext;
    private Intent mIntent;

    /**
     * Taken from the Intent's friendUUid extra and null if that extra is absent; it is the
     * friend_uuid sent by both requests and the text copied by copyID.
     */
    private String friendUUid;
    /**
     * Taken from the friendLogId extra and 0 when absent; a 0 is sent as apply_log_id "0" and
     * makes the response handler skip the request-status section.
     */
    private long friendLogId;
    private String TAG = getClass().getSimpleName();

    @Bind(R.id.IdTitleAnZhu)
    CustomTitleBar mIdTitleBar;

    @Bind(R.id.IdImgUserLogoAnZhu)
    RoundedImageView IdImgUserLogoAnZhu;
    @Bind(R.id.IdFriendName)
    TextView IdFriendName;
    @Bind(R.id.IdFriendUUid)
    TextView IdFriendUUid;
    @Bind(R.id.IdCopyUUid)
    TextView IdCopyUUid;

    @Bind(R.id.IdAddFriendTimeKey)
    TextView IdAddFriendTimeKey;
    @Bind(R.id.IdAddFriendTime)
    TextView IdAddFriendTime;
    @Bind(R.id.IdAddFriendContent)
    EditText IdAddFriendContent;
    @Bind(R.id.IdAddFriendContentLinearLayout)
    LinearLayout IdAddFriendContentLinearLayout;
    @Bind(R.id.IdAgreementLinearLayout)
    LinearLayout IdAgreementLinearLayout;

    @Bind(R.id.IdStatusLinearLayout)
    LinearLayout IdStatusLinearLayout;
    @Bind(R.id.IdStatusWait)
    TextView IdStatusWait;
    @Bind(R.id.IdStatusDone)
    TextView IdStatusDone;
    @Bind(R.id.IdStatusOut)
    TextView IdStatusOut;
    /**
     * The two Other boxes mirror friendOtherInfo, or the requested values of a pending request,
     * and are sent as permission_other; the two My boxes mirror friendMyInfo and are sent as
     * permission_my.
     */
    @Bind(R.id.IdOtherStartPluginPermission)
    CheckBox IdOtherStartPluginPermission;
    @Bind(R.id.IdOtherScreenPermission)
    CheckBox IdOtherScreenPermission;
    @Bind(R.id.IdMyStartPluginPermission)
    CheckBox IdMyStartPluginPermission;
    @Bind(R.id.IdMyScreenPermission)
    CheckBox IdMyScreenPermission;
    @Bind(R.id.IdPermissionSubmit)
    TextView IdPermissionSubmit;
    @Bind(R.id.IdPermissionSubmitLinearLayout)
    LinearLayout IdPermissionSubmitLinearLayout;


    @Bind(R.id.IdFriendApplyLogContentLinearLayout)
    LinearLayout IdFriendApplyLogContentLinearLayout;
    @Bind(R.id.IdFriendApplyLogContent)
    TextView IdFriendApplyLogContent;
    @Bind(R.id.IdFriendApplyLogContentKey)
    TextView IdFriendApplyLogContentKey;
    @Bind(R.id.IdAgreement)
    CheckBox IdAgreement;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_detail);
        // setContentView must come before binding so the ids exist, and binding must come before
        // setTitle, which uses mIdTitleBar.
        ButterKnife.bind(this);
        mContext = this;
        setTitle();
        friendUUid = getIntent().getStringExtra("friendUUid");
        friendLogId = getIntent().getLongExtra("friendLogId", 0);
        getFriendDetail(friendUUid);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {
            }

            // The back arrow behaves like the system back key: it finishes this screen, then lets
            // ActivityUtil.backActivity act on the launching Intent.
            @Override
            public void onLeftClick(View v) {
                finish();
                ActivityUtil.backActivity(mContext, getIntent());
            }

            @Override
            public void onRightClick(View v) {

            }

        });

    }

    /**
     * One handler for all nine clickable views; the generated binder routes each of them here, so
     * every case tests the id of the view passed in.
     */
    @OnClick({R.id.IdCopyUUid, R.id.IdMyScreenPermission, R.id.IdMyStartPluginPermission, R.id.IdOtherScreenPermission, R.id.IdOtherStartPluginPermission, R.id.IdPermissionSubmit, R.id.IdMyToFriendOpenPermissionHelp, R.id.IdFriendToMyOpenPermissionHelp, R.id.userInfoHelp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdFriendToMyOpenPermissionHelp:
                HelpUtils.show(mContext, HelpUtils.HelpType.friendToMyOpenPermissionHelp);
                break;
            case R.id.IdMyToFriendOpenPermissionHelp:
                HelpUtils.show(mContext, HelpUtils.HelpType.myToFriendOpenPermissionHelp);
                break;
            case R.id.userInfoHelp:
                HelpUtils.show(mContext, HelpUtils.HelpType.userInfoHelp);
                break;
            case R.id.IdTvPrivate:
                mIntent = new Intent(mContext, ArticleActivity.class);
                mIntent.putExtra("article_id", ArticleConfig.friendGetPermission);
                startActivity(mIntent);
                break;
            case R.id.IdCopyUUid:
                copyID();
                break;
            // Submitting depends on the agreement box: if it is unchecked, a warning toast shows
            // and nothing is sent; if it is checked, the current state of all four boxes is sent.
            case R.id.IdPermissionSubmit:
                if (!IdAgreement.isChecked()) {
                    ToastUtil.warning("您未勾选同意《好友管理协议》");
                    return;
                } else {
                    addUserFriendUpdatePermission(friendUUid);
                }
                break;
            // Any of the four boxes reveals the agreement row and the submit row, with a change
            // label on the button. Example: the user ticks IdMyScreenPermission, so the second
            // condition holds, the reason row appears prefilled with the stored user_name, and the
            // button switches to the application label. Unticking that box, or ticking an Other
            // box, keeps the change label. Nothing here hides a row again.
            case R.id.IdMyStartPluginPermission:
            case R.id.IdOtherScreenPermission:
            case R.id.IdOtherStartPluginPermission:
            case R.id.IdMyScreenPermission:
                IdAgreementLinearLayout.setVisibility(View.VISIBLE);
                IdPermissionSubmit.setText("提交修改");
                if ((view.getId() == R.id.IdMyStartPluginPermission && IdMyStartPluginPermission.isChecked())
                        || (view.getId() == R.id.IdMyScreenPermission && IdMyScreenPermission.isChecked())) {
                    IdAddFriendContentLinearLayout.setVisibility(View.VISIBLE);
                    IdAddFriendContent.setText("我是" + SPUtils.getStringData(MyApp.getContext(), "user_name", ""));
                    IdPermissionSubmit.setText("提交申请");
                }
                IdPermissionSubmitLinearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Vibrates, puts friendUUid on the system clipboard and confirms with a toast; it copies the
     * uuid from the Intent, not the one shown from the response.
     */
    private void copyID() {
        ClickActionUtils.onlyVibrate(mContext);
        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(friendUUid);
        ToastUtil.success("UUid复制成功");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts r_code, friend_uuid and apply_log_id, then fills the screen from the JSON reply. A
     * network error, a nonzero code or a missing required key ends in a warning toast and
     * finish(), so a failed load closes the screen.
     */
    public void getFriendDetail(String friendUuid) {
        String rCode = SPUtils.getStringData(this, "user_r_code", "");
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getFriendDetail).addParams("r_code", rCode).addParams("friend_uuid", friendUuid).addParams("apply_log_id", String.valueOf(friendLogId)).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtil.warning("获取好友信息失败");
                finish();
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, response);
                try {
                    JSONObject responseJson = new JSONObject(response);
                    int code = responseJson.getInt("code");
                    if (code == 0) {
                        JSONObject dataJson = responseJson.getJSONObject("data");
                        IdFriendUUid.setText(dataJson.getString("uuid"));
                        IdFriendName.setText(dataJson.getString("username"));
                        // An empty h_img keeps the image from the layout instead of asking Glide
                        // to load an empty URL.
                        if (!dataJson.getString("h_img").equals("")) {
                            Glide.with(mContext).load(dataJson.getString("h_img")).into(IdImgUserLogoAnZhu);
                        }
                        // isNull is true for a missing key as well as for a JSON null, so either
                        // one skips this block. Only 1 ticks a box: start_plugin_permission 1 with
                        // screen_permission 0 ticks just the plugin box.
                        if (!dataJson.isNull("friendMyInfo")) {
                            JSONObject friendMyInfoJson = dataJson.getJSONObject("friendMyInfo");
                            IdAddFriendTime.setText(TimeUtils.dateToStamp(friendMyInfoJson.getInt("created_at")));
                            int sp = friendMyInfoJson.getInt("start_plugin_permission");
                            IdMyStartPluginPermission.setChecked(sp == 1);
                            int ss = friendMyInfoJson.getInt("screen_permission");
                            IdMyScreenPermission.setChecked(ss == 1);
                        }
                        if (!dataJson.isNull("friendOtherInfo")) {
                            JSONObject friendOtherInfoJson = dataJson.getJSONObject("friendOtherInfo");
                            int sp = friendOtherInfoJson.getInt("start_plugin_permission");
                            IdOtherStartPluginPermission.setChecked(sp == 1);
                            int ss = friendOtherInfoJson.getInt("screen_permission");
                            IdOtherScreenPermission.setChecked(ss == 1);
                        }

                        // Runs only with a log id and a log in the reply. It comes after both info
                        // blocks because it replaces the time label and value and, for a pending
                        // request, overwrites the Other boxes with the requested values.
                        if (friendLogId != 0 && !dataJson.isNull("friendAddPermissionLogInfo")) {
                            JSONObject friendAddPermissionLogInfoJson = dataJson.getJSONObject("friendAddPermissionLogInfo");
                            // permission_json arrives as a string holding JSON, so it is parsed a
                            // second time; malformed text throws into the catch below.
                            JSONObject permissionJson = new JSONObject(friendAddPermissionLogInfoJson.getString("permission_json"));
                            LogUtil.d(TAG, "permissionJson:" + permissionJson.toString());

                            IdAddFriendTimeKey.setText("申请时间:");
                            IdAddFriendTime.setText(TimeUtils.dateToStamp(friendAddPermissionLogInfoJson.getInt("created_at")));
                            IdStatusLinearLayout.setVisibility(View.VISIBLE);
                            IdFriendApplyLogContentLinearLayout.setVisibility(View.VISIBLE);
                            IdFriendApplyLogContent.setText(friendAddPermissionLogInfoJson.getString("add_friend_content"));
                            // A type of 0 labels the text as a friend-add reason; any other value
                            // labels it as a permission-change reason.
                            IdFriendApplyLogContentKey.setText(friendAddPermissionLogInfoJson.getInt("type") == 0 ? "好友添加理由:" : "修改权限理由:");
                            // Status 0 is pending: it shows the requested values, the wait label,
                            // the agreement and submit rows and an accept label. 1 shows the done
                            // label and 2 the out label; any other value leaves all three hidden
                            // inside the now visible status row.
                            if (friendAddPermissionLogInfoJson.getInt("status") == 0) {
                                int op = permissionJson.getInt("start_plugin_permission");
                                IdOtherStartPluginPermission.setChecked(op == 1);
                                int os = permissionJson.getInt("screen_permission");
                                IdOtherScreenPermission.setChecked(os == 1);

                                IdStatusWait.setVisibility(View.VISIBLE);
                                IdPermissionSubmitLinearLayout.setVisibility(View.VISIBLE);
                                IdAgreementLinearLayout.setVisibility(View.VISIBLE);
                                IdPermissionSubmit.setText("同意申请");
                            } else if (friendAddPermissionLogInfoJson.getInt("status") == 1) {
                                IdStatusDone.setVisibility(View.VISIBLE);
                            } else if (friendAddPermissionLogInfoJson.getInt("status") == 2) {
                                IdStatusOut.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        ToastUtil.warning(responseJson.getString("msg"));
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.warning("解析好友信息失败");
                    finish();
                }
            }
        });
    }


    /*好友加权限*/
    public void addUserFriendUpdatePermission(String friendUuid) {
        String rCode = SPUtils.getStringData(this, "user_r_code", "");

        // Each box becomes 0 or 1; Other plugin ticked and Other screen unticked gives
        // permission_other {"start_plugin_permission":1,"screen_permission":0}.
        JsonObject permissionOtherJsonObject = new JsonObject();
        permissionOtherJsonObject.addProperty("start_plugin_permission", IdOtherStartPluginPermission.isChecked() ? 1 : 0);
        permissionOtherJsonObject.addProperty("screen_permission", IdOtherScreenPermission.isChecked() ? 1 : 0);
        JsonObject permissionMyJsonObject = new JsonObject();
        permissionMyJsonObject.addProperty("start_plugin_permission", IdMyStartPluginPermission.isChecked() ? 1 : 0);
        permissionMyJsonObject.addProperty("screen_permission", IdMyScreenPermission.isChecked() ? 1 : 0);
        LogUtil.d("TAG", " permissionOtherJsonObject):" + permissionOtherJsonObject.toString());
        LogUtil.d("TAG", " permissionMyJsonObject):" + permissionMyJsonObject.toString());

        // type is always "1" here, and the reason is sent as whatever the EditText holds, even
        // when its row is hidden.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.addUserFriendUpdatePermission)
                .addParams("r_code", rCode)
                .addParams("friend_uuid", friendUuid)
                .addParams("type", "1")
                .addParams("add_friend_content", IdAddFriendContent.getText().toString())
                .addParams("permission_my", permissionMyJsonObject.toString())
                .addParams("permission_other", permissionOtherJsonObject.toString())
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    // Unlike the detail load, a failure here only shows a toast and leaves the
                    // screen open.
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.warning("申请修改失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, response);
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            // On success the labels switch from wait to done locally, without
                            // reloading, so the other views keep what the user set.
                            if (json.getInt("code") == 0) {
                                ToastUtil.success(json.getString("msg"));
                                IdStatusWait.setVisibility(View.GONE);
                                IdStatusDone.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.warning(json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning("更新解析失败");
                        }
                    }
                });

    }

    @Override
    public void onBackPressed() {
        finish();
        ActivityUtil.backActivity(mContext, getIntent());
    }

}
