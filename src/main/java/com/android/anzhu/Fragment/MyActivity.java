/*
 * Shows the account page: it inflates and binds the layout, then hides entries according to a
 * build flag and a stored JSON config. On every resume it asks the server for the user's profile.
 * A good reply fills in the avatar, nickname, balance and site id; a failed one falls back to a
 * guest header. The is_register flag set along the way decides whether taps on the avatar and
 * earnings open login or the real screen. All bound taps go through one onViewClicked switch keyed
 * by view id. The remaining helpers build bottom menus, a feedback mail and a payment flow that
 * sets local pay and VIP flags.
 */
package com.android.anzhu.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Activity.AboutUsActivity;
import com.android.anzhu.Activity.AutoListImportActivity;
import com.android.anzhu.Activity.InvitationActivity;
import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.Activity.MySiteActivity;
import com.android.anzhu.Activity.SettingActivity;
import com.android.anzhu.Activity.ShareAutoImportActivity;
import com.android.anzhu.Activity.ShareAutoRecordActivity;
import com.android.anzhu.Activity.ShowWebActivity;
import com.android.anzhu.Activity.WithdrawalActivity;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.ClickActionUtils;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.HttpUtil;
import com.android.anzhu.Util.KsAdvUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.alipay.AliPayModel;
import com.android.anzhu.alipay.AliPaySuccesBean;
import com.android.anzhu.alipay.AliPayTool;
import com.android.anzhu.intentsdklibrary.SDK.Action.PluginNormal;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint check on fragment constructors. No constructor is declared, so the default
 * no-argument one is used when the system recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class MyActivity extends Fragment {
    private Dialog mDialog;

    /**
     * Cached in onCreateView together with mActivity, and used by the callbacks and click handlers
     * afterwards. Both stay null until the view is first created.
     */
    private Context mContext;
    private FileInputStream mInputStream;
    private static final String TAG = "MyActivity";

    private Activity mActivity;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdGoSettingAnZhu)
    ImageView goSetting;
    @Bind(R.id.IdGoSettingTwoAnZhu)
    LinearLayout goSettingTwo;
    @Bind(R.id.IdBtEarningsAnZhu)
    LinearLayout btEarnings;
    @Bind(R.id.IdBtEarningsRecordAnZhu)
    LinearLayout btEarningsRecord;

    @Bind(R.id.IdBtInviteAnZhu)
    LinearLayout btInvite;
    @Bind(R.id.IdBtSiteSettingAnZhu)
    LinearLayout btSiteSetting;
    @Bind(R.id.texT)
    RoundedImageView mtexT;

    @Bind(R.id.IdBtSaveAnZhu)
    LinearLayout mIdBtSave;
    @Bind(R.id.IdBtTipAnZhu)
    LinearLayout mIdBtTip;

    @Bind(R.id.IdCopyAnZhu)
    TextView mIdCopy;
    @Bind(R.id.IdNicknameAnZhu)
    TextView mIdNickname;

    @Bind(R.id.IdProfitGoldNumAnZhu)
    TextView profitGoldNum;


    @Bind(R.id.IdUserLayoutAnZhu)
    LinearLayout mIdUserLayout;
    @Bind(R.id.IdUseridAnZhu)
    TextView mIdUserid;
    @Bind(R.id.IdImgUserLogoAnZhu)
    RoundedImageView mImgUserLogo;

    private String mFilePath;

    private String mQuickerAPPIMG;

    /**
     * Shared by every navigation branch and by the backup menu. Each branch overwrites it before
     * starting an activity, so it only ever holds the most recent intent.
     */
    private Intent mIntent;

    private KsAdvUtil stimulate_video_adv;

    /**
     * 获取Activity
     */
    public Activity getMyActivity() {
        // Returns null until onCreateView has run.
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so layout params from the XML root are not resolved against
        // the container; the fragment manager attaches the returned view itself. Binding must
        // follow at once, because every later line uses the bound fields.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        ButterKnife.bind(this, view);

        StateBarUtil.immersive(getActivity());
        StateBarUtil.setPadding(MyApp.getContext(), mIdRemain);
        setTitle();
        mContext = getContext();
        mActivity = getActivity();

        // A long press on the site id copies the stored uuid. Returning true consumes the event,
        // so no click follows the long press.
        mIdUserid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyID();
                return true;
            }
        });

        // When the DataUtil.isGDT flag is set, both settings entries are hidden. Otherwise both
        // are set to visible explicitly, whatever the layout default is.
        if (DataUtil.isGDT) {
            goSetting.setVisibility(View.GONE);
            goSettingTwo.setVisibility(View.GONE);
        } else {
            goSetting.setVisibility(View.VISIBLE);
            goSettingTwo.setVisibility(View.VISIBLE);
        }

        // app_config is a JSON string saved earlier. The empty default, used when nothing is
        // stored, skips all four checks and leaves the entries visible.
        String app_config = SPUtils.getStringData(getContext(), "app_config", "");

        if (!Objects.equals(app_config, "")) {
            try {
                JSONObject jsonObject = new JSONObject(app_config);
                // Each check hides its entry only when homeList's value reads "false". For
                // example, with
                // {"homeList":{"id_bt_earnings":"false","id_bt_earnings_record":"true",…}} only
                // earnings is hidden. getString also turns a JSON boolean false into "false". A
                // missing key throws at its check, and the later checks are skipped because all
                // four share one try.
                if (Objects.equals(jsonObject.getJSONObject("homeList").getString("id_bt_earnings"), "false")) {
                    btEarnings.setVisibility(View.GONE);
                }

                if (Objects.equals(jsonObject.getJSONObject("homeList").getString("id_bt_earnings_record"), "false")) {
                    btEarningsRecord.setVisibility(View.GONE);
                }

                if (Objects.equals(jsonObject.getJSONObject("homeList").getString("id_bt_invite"), "false")) {
                    btInvite.setVisibility(View.GONE);
                }

                if (Objects.equals(jsonObject.getJSONObject("homeList").getString("id_bt_site_setting"), "false")) {
                    btSiteSetting.setVisibility(View.GONE);
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

        }

        // A value of 1 in Constants.is_have_new_reply shows the marker view, and any other value
        // hides it. onResume repeats this check, so a change made while the page was away shows on
        // return.
        if (Constants.is_have_new_reply == 1) {
            mtexT.setVisibility(View.VISIBLE);
        } else {
            mtexT.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * True while a login code is stored and the profile request has not failed. The avatar and
     * earnings taps read it to choose between login and the real screen. It starts false, so taps
     * before the first getUserInfo call go to login.
     */
    private Boolean is_register = false;

    //获取用户信息
    public void getUserInfo() {
        // An empty stored code means nobody is logged in. The request is then skipped, and the
        // guest header is drawn at the end of this method.
        String user_r_code = SPUtils.getStringData(mContext, "user_r_code", "");
        LogUtil.d(TAG, "getUserInfo: " + user_r_code);
        if (!Objects.equals(user_r_code, "")) {
            // Set before the request returns, because the reply is asynchronous. The guest branch
            // below is therefore skipped whenever a code is stored, and callbacks that clear the
            // flag draw the guest header themselves.
            is_register = true;
            OkHttpPubArgumentsUtil.reqType(mContext, "post")
                    .url(Constants.myDetail)
                    .build(new OkHttpPubArgumentsUtil.Callback() {

                        @Override
                        public void onError(Call call, Exception e) {
                            LogUtil.d("SettingFragment:", "获取用户信息失败");
                            is_register = false;
                            showGuestHeader();
                        }

                        @Override
                        public void onResponse(String response) {
                            LogUtil.d("用户信息：", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");

                                if (code == 0) {
                                    // Each getString throws if its key is missing from data. That
                                    // exception lands in the outer catch and shows the guest
                                    // header, even though code was 0.
                                    String h_img = jsonObject.getJSONObject("data").getString("h_img");
                                    String username = jsonObject.getJSONObject("data").getString("username");
                                    String uuid = jsonObject.getJSONObject("data").getString("uuid");
                                    String profit_gold_num = jsonObject.getJSONObject("data").getString("profit_gold_num");

                                    // site_inter is saved under adv_interval, and the whole data
                                    // object is cached as text under userInfo.
                                    SPUtils.saveStringData(getContext(), "adv_interval", jsonObject.getJSONObject("data").getString("site_inter"));
                                    SPUtils.saveStringData(getContext(), "userInfo", String.valueOf(jsonObject.getJSONObject("data")));
                                    // The reply can arrive after onDestroyView has nulled the
                                    // fields. Any failure while filling the views is only logged,
                                    // and the preference writes above are kept.
                                    try {
                                        // An empty h_img falls back to the bundled icon.
                                        if (!Objects.equals(h_img, "")) {
                                            Glide.with(mContext).load(h_img).into(mImgUserLogo);
                                        } else {
                                            Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
                                        }
                                        // For a profit_gold_num of "120", the balance reads
                                        // "余额：120安币". The balance and the copy button are made
                                        // visible again because the guest header hides them.
                                        mIdNickname.setText("您好！" + username);
                                        profitGoldNum.setText("余额：" + profit_gold_num + "安币");
                                        profitGoldNum.setVisibility(View.VISIBLE);
                                        mIdUserid.setText("站点：" + uuid);
                                        mIdCopy.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {

                                        LogUtil.d("test", "test::" + e);
                                    }
                                } else {
                                    // Any non-zero code clears the stored code and uuid. The next
                                    // getUserInfo call then takes the guest path without sending a
                                    // request.
                                    is_register = false;
                                    SPUtils.saveStringData(mContext, "user_r_code", "");
                                    SPUtils.saveStringData(mContext, "user_uuid", "");
                                    showGuestHeader();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing field also shows the guest state.
                                // Unlike a non-zero code, it keeps the stored code, so the next
                                // resume sends the request again.
                                is_register = false;
                                showGuestHeader();
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            is_register = false;
        }

        // Reached right after the request is queued. With a stored code, is_register is already
        // true here, so the guest header is drawn at this point only when no code is stored.
        if (!is_register) {
            showGuestHeader();
            LogUtil.d("SettingFragment", "未登录++" + user_r_code);
        }
    }

    private void showGuestHeader() {
        // The views may already be unbound.
        try {
            Glide.with(mContext).load(R.drawable.no_register).into(mImgUserLogo);
            mIdNickname.setText("您好！安小助");
            // INVISIBLE rather than GONE keeps the space of the balance and copy views, so the
            // header layout does not shift between the guest and logged-in states.
            profitGoldNum.setVisibility(View.INVISIBLE);
            mIdUserid.setText("触发头像可进行登录");
            mIdCopy.setVisibility(View.INVISIBLE);
        } catch (Exception ignored) {
        }
    }

    //从网络上取到图片
    public static Bitmap getHttpBitmap(String url) {
        // Downloads on the calling thread: connect, read and decode all block, so this cannot run
        // on the Android main thread. A malformed URL returns null at once. An I/O error, or data
        // that BitmapFactory cannot decode, also yields null.
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (myFileUrl == null) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // A timeout of 0 means the connection attempt waits without limit.
            conn.setConnectTimeout(0);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 设置头部标题
     */
    private void setTitle() {

        // On an emulator, when the simulator-ad switch reads "false", 0 is passed as the right
        // icon, so no right icon is shown to tap.
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            mIdTitleBar.setRightIcon(0);
        }

        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                // A tap on the right icon requests a video through the shared ad helper. Only two
                // callbacks react: a dismissed video page shows a thank-you toast, and
                // lookVideoOutNum shows a warning. The others are left empty.
                AdvRequestAdminUtil.getInstance(getContext(), getActivity()).getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                    @Override
                    public void lookVideoPageDismiss() {
                        ToastUtil.success("感谢助友的支持");
                    }

                    @Override
                    public void lookVideoOutNum() {
                        ToastUtil.warning("点赞就是要狂点。。。");
                    }

                    @Override
                    public void lookVideoShow(int min_show_time) {

                    }

                    @Override
                    public void addAward() {

                    }

                    @Override
                    public void lookVideoRewardVerify() {

                    }

                    @Override
                    public void onRendered(View view) {

                    }
                });
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * 复制ID
     */
    private void copyID() {
        // Copies the uuid saved in preferences, not the text shown in the view. When no uuid is
        // stored, an empty string is copied, and the success toast appears either way.
        ClickActionUtils.onlyVibrate(mContext);
        ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        String user_uuid = SPUtils.getStringData(mContext, "user_uuid", "");
        myClipboard.setText(user_uuid);
        ToastUtil.success(getString(R.string.cp));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Constants.is_have_new_reply == 1) {
            mtexT.setVisibility(View.VISIBLE);
        } else {
            mtexT.setVisibility(View.GONE);
        }

        LogUtil.d("SettingFragment", "onResumeonResumeonResumeonResumeonResume");
        // new Handler() binds to the main looper here. post defers getUserInfo to a later message,
        // so the request starts only after onResume has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //获取用户信息
                getUserInfo();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. Requests still in flight then reach the try blocks in
        // getUserInfo and showGuestHeader, which absorb the resulting exceptions.
        ButterKnife.unbind(this);
    }

    /**
     * Marked for API N and up. A single handler serves all thirteen ids wired by the binder and
     * tells the views apart by id. Nickname is among them but has no case below.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.IdBtShareAnZhu, R.id.IdAboutUsAnZhu, R.id.IdIsCloseAnZhu, R.id.IdBtSiteSettingAnZhu, R.id.IdBtInviteAnZhu, R.id.IdGoSettingAnZhu, R.id.IdGoSettingTwoAnZhu, R.id.IdBtEarningsAnZhu, R.id.IdImgUserLogoAnZhu, R.id.IdBtSaveAnZhu, R.id.IdBtTipAnZhu, R.id.IdCopyAnZhu, R.id.IdNicknameAnZhu})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //立即分享
            case R.id.IdBtShareAnZhu:
                // Sends a link built from Constants.AppHost plus /share/xiazai as plain text. No
                // chooser is created, so the system resolves which app receives it.
                String shareText = Constants.AppHost + "/share/xiazai";
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                break;
            //关闭系统服务
            case R.id.IdIsCloseAnZhu:
                PluginNormal.getInstance()
                        .killAppProcess(mContext);
                ToastUtil.success("关闭系统");
                break;
            //关于我们
            case R.id.IdAboutUsAnZhu:
                mIntent = new Intent(mContext, AboutUsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.IdBtEarningsAnZhu:
                // is_register turns true as soon as a code is stored and the request starts. A tap
                // before the reply therefore already opens withdrawal, while a guest is sent to
                // login.
                if (is_register) {
                    mIntent = new Intent(mContext, WithdrawalActivity.class);
                } else {
                    mIntent = new Intent(mContext, LoginAccountActivity.class);
                }
                startActivity(mIntent);
                break;
            case R.id.IdBtInviteAnZhu:
                mIntent = new Intent(mContext, InvitationActivity.class);
                startActivity(mIntent);
                break;
            // Both settings entries open the same screen.
            case R.id.IdGoSettingTwoAnZhu:
            case R.id.IdGoSettingAnZhu:
                mIntent = new Intent(mContext, SettingActivity.class);
                startActivity(mIntent);
                break;
            case R.id.IdBtSiteSettingAnZhu:
                mIntent = new Intent(mContext, MySiteActivity.class);
                startActivity(mIntent);
                break;
            //未登录时跳转登录
            case R.id.IdImgUserLogoAnZhu:
                // A logged-in user tapping the avatar gets no action.
                if (!is_register) {
                    mIntent = new Intent(mContext, LoginAccountActivity.class);
                    startActivity(mIntent);
                }
                break;
            //保存或重置
            case R.id.IdBtSaveAnZhu:
                saveAndReset();
                break;
            case R.id.IdBtTipAnZhu:
                mIntent = new Intent(mContext, ShowWebActivity.class);
                // The tab extra passes Constants.UsTUTabId to the web screen.
                mIntent.putExtra("tab", Constants.UsTUTabId);
                startActivity(mIntent);
                break;
            case R.id.IdCopyAnZhu:
                copyID();
                break;
        }
    }

    /**
     * 保存或重置
     */
    private void saveAndReset() {
        // The positions 0, 1 and 2 in this list must match the cases in onGranted below.
        // Reordering the entries changes which screen each one opens.
        ArrayList<EditPopUpUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.r_save, "备份数据", null));
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.r_reset, "还原备份", null));
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.share_the_record, "分享记录", null));

        EditPopUpUtil.getInstance().buttomMenuDialog(mContext, 4, menuBeans, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                // Storage read and write permission is requested on every menu tap. The chosen
                // screen opens only once the permission is granted; otherwise a warning toast
                // appears. The application context is used here, so each intent needs
                // FLAG_ACTIVITY_NEW_TASK, which is required when starting an activity from a
                // non-Activity context.
                Acp.getInstance(MyApp.getContext()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        switch (index) {
                            case 0:
                                mIntent = new Intent(MyApp.getContext(), AutoListImportActivity.class);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                            case 1:
                                mIntent = new Intent(MyApp.getContext(), ShareAutoImportActivity.class);
                                // Only the restore entry passes a tab extra, with value 1.
                                mIntent.putExtra("tab", 1);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                            case 2:
                                mIntent = new Intent(MyApp.getContext(), ShareAutoRecordActivity.class);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MyApp.getContext().startActivity(mIntent);
                                break;
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.warning("请开启设备读取权限");
                    }
                });
            }
        }, false, false);
    }

    private void AliPay() {
        // Records the order through HttpUtil first, then starts payment with the same orderId,
        // title and body. A money value of 10 becomes the amount string "10.00".
        String orderId = TimeUtils.getPayID();
        String body = PhoneUtil.getIMEI(mContext) + "连点VIP费用";
        int money = 10;
        HttpUtil.getInstance().pay(orderId, "QuickerVIP费用", "alipay", money, body);
        AliPayTool.aliPay((Activity) mContext, AliPayTool.APP_ID, true, AliPayTool.RSA_KEY,
                new AliPayModel(
                        orderId, money + ".00", "QuickerVIP费用", body
                ), new AliPayTool.OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String result, AliPaySuccesBean bean) {
                        // The paid total is truncated to an int. "10.00" gives 10, which sets the
                        // local pay and VIP flags, while "9.99" gives 9 and sets nothing. A
                        // non-numeric total makes parseDouble throw NumberFormatException.
                        int payMoney = (int) Double.parseDouble(bean.getAlipay_trade_app_pay_response().getTotal_amount());
                        LogUtil.d(TAG, "支付成功：" + payMoney);
                        if (payMoney >= money) {
                            DataUtil.setLocalPay(mContext, true);
                            DataUtil.setVip(mContext, true);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        LogUtil.d(TAG, "支付识别：" + message);
                    }
                });
    }

    /**
     * 问题反馈
     */
    private void questionMethod() {
        // Position 0 opens the chat and position 1 the mail draft, following the order of this
        // list.
        ArrayList<EditPopUpUtil.MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.qq_blue, "QQ联系", null));
        menuBeans.add(new EditPopUpUtil.MenuBean(R.drawable.email, "发送邮件", null));

        EditPopUpUtil.getInstance().buttomMenuDialog(mContext, 4, menuBeans, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index) {
                    case 0:
                        jumpQQ();
                        break;
                    case 1:
                        sendMail();
                        break;
                }
            }
        }, false, false);
    }

    /**
     * 跳转QQ
     */
    private void jumpQQ() {
        // A deep link that only the chat client handles. The installed check below avoids starting
        // an intent that nothing can resolve.
        final String APPQQ = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";

        if (isQQClientAvailable(mContext)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APPQQ));
            startActivity(intent);
        } else {
            ToastUtil.warning("请安装QQ客户端");
        }
    }

    /**
     * 是否安装QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans the installed packages for an exact package-name match. Returns false when the
        // list is null or no entry matches.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 发送邮件
     */
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto: URI limits the receivers to mail apps. When no mail app
            // exists, startActivity throws, and the catch shows a warning toast instead.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            String mailAdress = "feedback@mail.example";
            Uri uri = Uri.parse("mailto:" + mailAdress);
            sendIntent.setData(uri);
            // The subject is a string resource followed by the version name. When getVersion
            // fails, nothing is appended.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            // The body gives the brand, model, Android version and device id, one per line, and
            // ends with a closing resource string.
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.pbb) + PhoneUtil.getBrand() + "\n"
                            + getString(R.string.pdn) + PhoneUtil.getModel() + "\n"
                            + "【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n"
                            + "【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n"
                            + getString(R.string.qsn));
            startActivity(sendIntent);
        } catch (Exception e) {
            ToastUtil.warning(getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    private String getVersion() {
        try {
            // Reads this package's versionName. Any failure is logged and yields an empty string,
            // so the mail subject still builds.
            return mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
