/*
 * Shows a withdrawal screen for a logged-in user and sends withdrawal requests. onCreate checks
 * the stored r_code and either sends the user to login or sets up the views. Each onResume then
 * calls getInfo, which posts r_code, stores the returned balance, binding flags, channel switches,
 * minimum amount and preset amounts, and fills the screen through showInfo and showMoney. The user
 * picks a channel (checkType) and either a preset amount from the grid (checkMoney is its index)
 * or a custom amount typed into a popup (checkMoney becomes -1); both paths leave the chosen value
 * in withDrawMoney. The withdraw button sends r_code, checkType and withDrawMoney through
 * getWithDraw and closes the screen on success.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.ArticleConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.R;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.example.yideng.phpup.LmiotDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends AppCompatActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate; on the logged-out path that
     * call is skipped and they stay null.
     */
    @Bind(R.id.IdMainAnZhu)
    LinearLayout mMain;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdProfitGoldNumAnZhu)
    TextView ProfitGoldNum;
    @Bind(R.id.IdWithdrawButtonSevenAnZhu)
    TextView WithdrawButtonSeven;
    @Bind(R.id.IdWithdrawAlipayAnZhu)
    LinearLayout WithdrawAlipay;
    @Bind(R.id.IdWithdrawAlipayTextAnZhu)
    TextView WithdrawAlipayText;
    @Bind(R.id.IdWithdrawWxAnZhu)
    LinearLayout WithdrawWx;
    @Bind(R.id.IdWithdrawWxTextAnZhu)
    TextView WithdrawWxText;
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    private Context mContext;
    private AutoAdapter mAutoAdapter;
    private Intent mIntent;
    /**
     * This is the user code read from preferences; an empty value means logged out, and both
     * requests send it.
     */
    private String r_code;
    private String profit_gold_num;
    private String alipay_account;
    private String realname;
    private String cash_id;
    /**
     * For has_alipay and has_wx, 1 means an account is bound, and any other value is treated as
     * unbound.
     */
    private int has_alipay;
    private int has_wx;
    private double withdraw_min_amount;
    /**
     * For the channel flags, 1 shows that channel's row in showInfo, and any other value hides it
     * with GONE.
     */
    private int channel_withdraw_wx;
    private int channel_withdraw_alipay;
    /**
     * Holds the JSON array's elements as they are, numbers or strings, and readers turn each back
     * into text with String.valueOf.
     */
    private ArrayList withdraw_money_array = new ArrayList();
    /**
     * Holds the index of the selected preset, or -1 for a custom amount; it starts at 0 so the
     * first preset is highlighted.
     */
    private int checkMoney = 0;
    /**
     * Holds the amount sent as "amount". It comes from the first preset, from the selected grid
     * row when that row binds, or from a custom entry.
     */
    private double withDrawMoney = 0;
    /**
     * The channel parameter of the request: 1 after choosing the Alipay row, 2 after choosing the
     * WeChat row, and 1 before any choice.
     */
    private int checkType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alipay_account = "";
        realname = "";
        cash_id = "";
        // With an empty default, a missing preference is treated the same as a logged-out user.
        r_code = SPUtils.getStringData(this, "user_r_code", "");
        if (r_code.equals("") == true) {
            ToastUtil.warning("用户未登录");
            // An activity finished inside onCreate goes straight to onDestroy without onResume, so
            // getInfo never runs against the unbound views.
            finish();
            mIntent = new Intent(this, LoginAccountActivity.class);
            startActivity(mIntent);
        } else {
            setContentView(R.layout.withdraw);
            //绑定注入框架
            ButterKnife.bind(this);
            //定制沉浸式状态栏
            StateBarUtil.immersive(this);
            //设置header头部距离头
            StateBarUtil.setPadding(this, mIdRemain);
            // mContext is used by the adapter, both requests and ContextCompat, and it is set here
            // before onResume first calls getInfo.
            mContext = this;
            // This loading dialog stays up until getInfo gets a response or an error.
            LmiotDialog.show(WithdrawalActivity.this);
            mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onTitleClick(View v) {

                }

                @Override
                public void onRightClick(View v) {
                    mIntent = new Intent(WithdrawalActivity.this, ArticleActivity.class);
                    mIntent.putExtra("article_id", ArticleConfig.withdrawalRules);
                    startActivity(mIntent);

                }
            });

        }
    }

    /**
     * Rebuilds the grid with a new adapter over withdraw_money_array, so every row rebinds and
     * only the row at checkMoney is highlighted. It also resets the custom button to gray, so a
     * caller keeping a custom amount must restyle that button after this call.
     */
    public void showMoney() {
        WithdrawButtonSeven.setBackgroundResource(R.drawable.bg_button_gray_radio);
        WithdrawButtonSeven.setText("自定义");
        mAutoAdapter = new AutoAdapter(withdraw_money_array);
        // The grid has three columns, so for example five presets lay out as a row of three and a
        // row of two.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 3);
        mIdGridview.setLayoutManager(mGridLayoutManager);
        mIdGridview.setLayoutManager(mGridLayoutManager);
        mIdGridview.setAdapter(mAutoAdapter);
    }

    /**
     * 获取提现页面配置
     */
    public void getInfo() {
        // Runs on every onResume, so the screen reloads each time the user comes back from the
        // binding or history screens.
        OkHttpPubArgumentsUtil
                .reqType(mContext, "post")
                .url(Constants.getWithdrawView)
                .addParams("r_code", String.valueOf(r_code))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.warning("请求提现页面配置");
                        LmiotDialog.hidden();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("提现页面配置：", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Code 0 means success; any other code shows the server's msg as a
                            // warning.
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                profit_gold_num = data.getString("profit_gold_num");
                                alipay_account = data.getString("alipay_account");
                                realname = data.getString("realname");
                                cash_id = data.getString("cash_id");
                                has_alipay = data.getInt("has_alipay");
                                has_wx = data.getInt("has_wx");
                                // The minimum arrives as a string and is parsed to a double, which
                                // the custom-amount check compares against.
                                withdraw_min_amount = Double.valueOf(data.getString("withdraw_min_amount"));
                                channel_withdraw_wx = data.getInt("channel_withdraw_wx");
                                channel_withdraw_alipay = data.getInt("channel_withdraw_alipay");
                                JSONArray withdrawMoneyJson = data.getJSONArray("withdraw_money_array");
                                // A new list replaces the old one on each response, so a reload
                                // never adds duplicate presets.
                                withdraw_money_array = new ArrayList<>();
                                for (int i = 0; i < withdrawMoneyJson.length(); i++) {
                                    withdraw_money_array.add(withdrawMoneyJson.get(i));
                                }
                                // The default amount is the first preset, which matches the
                                // initial checkMoney of 0. A custom amount in use is kept.
                                if (checkMoney != -1) {
                                    // For example, presets [10, 20, 50] give withDrawMoney 10.0.
                                    // If checkMoney is a later index, binding that row overwrites
                                    // this value. An empty array makes get(0) throw JSONException,
                                    // which the catch below handles.
                                    withDrawMoney = Double.valueOf(String.valueOf(withdrawMoneyJson.get(0)));
                                }
                                LogUtil.d("TAG", "onResponse: " + String.valueOf(withdraw_money_array));
                                showInfo();
                                showMoney();
                                // This check comes after showMoney because showMoney resets the
                                // custom button; for example, a kept custom amount of 35 shows
                                // again as "35.0元".
                                if (checkMoney == -1) {
                                    WithdrawButtonSeven.setBackgroundResource(R.drawable.bg_txt_red_radio);
                                    WithdrawButtonSeven.setText(withDrawMoney + "元");
                                }
                                // On success the dialog from onCreate is hidden after both sections
                                // are filled.
                                LmiotDialog.hidden();
                            } else {
                                LmiotDialog.hidden();
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // A malformed response only hides the dialog, and the views stay as
                            // they were.
                            LmiotDialog.hidden();
                            e.printStackTrace();

                        }
                    }
                });
    }

    @SuppressLint("ResourceAsColor")
    public void showInfo() {
        // The balance string is shown exactly as received, with the "￥" sign in front.
        ProfitGoldNum.setText("￥" + profit_gold_num);
        if (has_alipay == 1) {
            WithdrawAlipayText.setText("已绑定");
            // The label shows the bound or unbound text and changes colour to match, and the
            // WeChat label below follows the same rule.
            WithdrawAlipayText.setTextColor(ContextCompat.getColor(mContext, R.color.multiple_image_select_accent));
        } else {
            WithdrawAlipayText.setText("未绑定");
            WithdrawAlipayText.setTextColor(ContextCompat.getColor(mContext, R.color.sbc_header_text));
        }
        if (has_wx == 1) {
            WithdrawWxText.setText("已绑定");
            WithdrawWxText.setTextColor(ContextCompat.getColor(mContext, R.color.multiple_image_select_accent));
        } else {
            WithdrawWxText.setText("未绑定");
            WithdrawWxText.setTextColor(ContextCompat.getColor(mContext, R.color.sbc_header_text));
        }
        if (channel_withdraw_alipay == 1) {
            WithdrawAlipay.setVisibility(View.VISIBLE);
        } else {
            WithdrawAlipay.setVisibility(View.GONE);
        }
        if (channel_withdraw_wx == 1) {
            WithdrawWx.setVisibility(View.VISIBLE);
        } else {
            WithdrawWx.setVisibility(View.GONE);
        }
        // The main section is made visible only after every field above has been filled.
        mMain.setVisibility(View.VISIBLE);
    }

    /**
     * 发起提现申请
     */
    public void getWithDraw() {
        // The processing dialog is hidden in every callback branch, whether the request succeeds,
        // fails or returns bad JSON.
        LmiotDialog.show(WithdrawalActivity.this, "正在处理");
        OkHttpPubArgumentsUtil
                .reqType(mContext, "post")
                .url(Constants.sendCoinWithdraw)
                .addParams("r_code", String.valueOf(r_code))
                .addParams("channel", String.valueOf(checkType))
                .addParams("amount", String.valueOf(withDrawMoney))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.warning("请求提现");
                        LmiotDialog.hidden();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("提现：", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtil.success(jsonObject.getString("msg"));
                                LmiotDialog.hidden();
                                // Only a successful request closes the screen; on failure it stays
                                // open so the user can try again.
                                finish();
                            } else {
                                LmiotDialog.hidden();
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            LmiotDialog.hidden();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Matches an optional sign followed by digits with at most one dot, forming one number.
     */
    public static boolean isDoubleOrFloat(String str) {
        // For example, "12", "12.", ".5" and "+3.25" match, while "", ".", "1.2.3", "1e3" and " 5"
        // fail. A negative such as "-3" also matches, so negatives are left to the caller's
        // minimum check.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(str).matches();
    }

    @OnClick({R.id.IdGoWithdrawAnZhu, R.id.IdWithdrawAlipayTextAnZhu, R.id.IdWithdrawAlipayAnZhu, R.id.IdWithdrawButtonSevenAnZhu, R.id.IdWithdrawWxTextAnZhu, R.id.IdWithdrawWxAnZhu, R.id.IdWithdrawListAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdGoWithdrawAnZhu:
                getWithDraw();
                break;
            case R.id.IdWithdrawAlipayTextAnZhu:
                // Tapping the label edits a binding that already exists, passing the current
                // account and real name; when nothing is bound it does nothing.
                if (has_alipay == 1) {
                    mIntent = new Intent(this, WithDrawUserActivity.class);
                    mIntent.putExtra("type", "1");
                    mIntent.putExtra("alipay_account", alipay_account);
                    mIntent.putExtra("realname", realname);
                    startActivity(mIntent);
                }
                break;
            case R.id.IdWithdrawAlipayAnZhu:
                // When Alipay is bound, tapping the row selects channel 1 and moves the red
                // highlight off the WeChat row; otherwise it opens the binding screen with type
                // "1" only.
                if (has_alipay == 1) {
                    checkType = 1;
                    WithdrawAlipay.setBackgroundResource(R.drawable.bg_txt_red_radio);
                    WithdrawWx.setBackgroundResource(R.color.white);
                } else {
                    mIntent = new Intent(this, WithDrawUserActivity.class);
                    mIntent.putExtra("type", "1");
                    startActivity(mIntent);
                }
                break;
            case R.id.IdWithdrawButtonSevenAnZhu:
                // The hint shows the minimum loaded by getInfo; for example, 10.0 shows as
                // "最低提现金额为10.0元".
                EditPopUpUtil.getInstance().editYd(mContext, 1, "提现金额", "最低提现金额为" + withdraw_min_amount + "元", ""
                        , new EditPopUpUtil.EditydMethod() {
                            @Override
                            public void editYd(String editText) {
                                LogUtil.d("TAG", "editYd: " + isDoubleOrFloat(editText));
                                // For example, with a minimum of 10.0: "35" becomes 35.0 and is
                                // accepted, "5" gets the minimum warning, and "abc" gets the
                                // number-format warning.
                                if (isDoubleOrFloat(editText)) {
                                    Double amount = Double.valueOf(editText);
                                    if (withdraw_min_amount <= amount) {
                                        withDrawMoney = amount;
                                        // Setting -1 means no preset row matches when the grid is
                                        // rebuilt, so no preset stays highlighted and none
                                        // overwrites withDrawMoney.
                                        checkMoney = -1;
                                        showMoney();
                                        // This restyling must come after showMoney, which resets
                                        // the button to gray "自定义".
                                        WithdrawButtonSeven.setBackgroundResource(R.drawable.bg_txt_red_radio);
                                        WithdrawButtonSeven.setText(amount + "元");
                                    } else {
                                        ToastUtil.warning("最低提现金额为" + withdraw_min_amount + "元");
                                    }

                                } else {
                                    ToastUtil.warning("请输入整数或者小数");
                                }
                            }

                            @Override
                            public void editYdNo() {
                                // Cancelling the popup leaves the current amount and selection as
                                // they are.
                                LogUtil.d("TAG", "editYdNo: ");
                            }
                        }, false);
                break;
            case R.id.IdWithdrawWxAnZhu:
                if (has_wx == 1) {
                    // This mirrors the Alipay row: when WeChat is bound it selects channel 2, and
                    // otherwise it opens the binding screen with type "2".
                    checkType = 2;
                    WithdrawWx.setBackgroundResource(R.drawable.bg_txt_red_radio);
                    WithdrawAlipay.setBackgroundResource(R.color.white);
                } else {
                    mIntent = new Intent(this, WithDrawUserActivity.class);
                    mIntent.putExtra("type", "2");
                    startActivity(mIntent);
                }
                break;
            case R.id.IdWithdrawWxTextAnZhu:
                if (has_wx == 1) {
                    mIntent = new Intent(this, WithDrawUserActivity.class);
                    mIntent.putExtra("type", "2");
                    // For WeChat the edit screen gets cash_id instead of an account name.
                    mIntent.putExtra("cash_id", cash_id);
                    startActivity(mIntent);
                }
                break;
            case R.id.IdWithdrawListAnZhu:
                mIntent = new Intent(this, WithDrawListActivity.class);
                startActivity(mIntent);
                break;
            default:
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setMessage("此功能正在开发中");
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.show();
                break;
        }
    }

    /**
     * An inner class, so it reads and writes the activity's checkMoney, withDrawMoney and mContext
     * directly; it keeps the list it is given without copying it.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private ArrayList mList;

        public AutoAdapter(ArrayList list) {
            mList = list;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated without a parent.
            return new AutoViewHolder(View.inflate(mContext, R.layout.money_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        /**
         * Besides filling the row, it highlights the row at checkMoney and stores that row's
         * amount in withDrawMoney. So a preset amount is set when its row binds, not when it is
         * clicked.
         */
        private void bingView(final RecyclerView.ViewHolder holder, final int position) {

            AutoViewHolder mAutoViewHolder = (AutoViewHolder) holder;
            // The entry's text is used as it is, so 20 shows as "20元".
            String money = String.valueOf(mList.get(position));
            if (position == checkMoney) {

                mAutoViewHolder.withdraw_button.setBackgroundResource(R.drawable.bg_txt_red_radio);
                withDrawMoney = Double.valueOf(String.valueOf(mList.get(checkMoney)));
            }
            mAutoViewHolder.withdraw_button.setText(money + "元");
            //item点击事件
            mAutoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped index, then rebuilds the grid so this row binds
                    // highlighted and sets withDrawMoney; the rebuild also turns a custom button
                    // back to gray.
                    checkMoney = position;
                    showMoney();
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows as an empty grid instead of throwing.
            if (null == mList) return 0;
            return mList.size();
        }

        public void setData(ArrayList list, String sort) {
            mList = list;
            notifyDataSetChanged();
        }

        public class AutoViewHolder extends RecyclerView.ViewHolder {
            TextView withdraw_button;

            public AutoViewHolder(View itemView) {
                super(itemView);
                // The holder looks up the text view once so that binding does not search for it
                // again.
                withdraw_button = (TextView) itemView.findViewById(R.id.IdWithdrawButtonAnZhu);
            }
        }
    }

    @Override
    public void onResume() {
        LogUtil.d("", "AutoFragment onResume: ");
        super.onResume();
        for (Activity activity : MyApp.getInstance().activityList) {
            LogUtil.d("TAG", "activityList: " + activity.getLocalClassName());
            if (activity instanceof AddPlugInActivity) {
                LogUtil.d("TAG", "onResume: 找到了不重启！");
            }
        }
        // Reloading here brings in new binding flags after the user returns from
        // WithDrawUserActivity, while checkMoney keeps its value across reloads.
        getInfo();
    }
}
