/*
 * Shows the user's coin earning records in a two-column pull-to-refresh grid, loaded page by page
 * from the server, with a name search, per-record and claim-all actions, and ad entries placed at
 * the top. onResume rebuilds the adapter through showListView, and getList appends each page's
 * beans to mList and sets hasMorePages. After a successful load, setAdAuto may put an ad bean at
 * index 0. The adapter reads mList and picks a section per row from the bean's isAd value. page,
 * mList, mSearchName, getAd and show_num are shared between the list code, the ad callbacks and
 * the click handlers.
 */
package com.android.anzhu.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.Activity.InvitationActivity;
import com.android.anzhu.Activity.LoginAccountActivity;
import com.android.anzhu.App.AdInfoConfig;
import com.android.anzhu.App.Constants;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.App.SaveConfig;
import com.android.anzhu.Bean.SQL.GoldRecordBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.KsAdvUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mGoldRecordActivity extends Fragment {
    //UI
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBack;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.IdTipLayoutAnZhu)
    LinearLayout mIdTipLayout;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdGetGoldAllAnZhu)
    ImageView GetGoldAll;
    @Bind(R.id.IdZanAnZhu)
    ImageView mIdZan;
    @Bind(R.id.IdRefreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.IdIsNoLoginAnZhu)
    LinearLayout IsNoLogin;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    @Bind(R.id.IdSearchOkAnZhu)
    ImageView mIdSearchOkAnZhu;

    /**
     * Used as the log tag by most of the debug lines below.
     */
    public final String TAG = this.getClass().getSimpleName();
    private Activity mActivity;
    private Context mContext;
    /**
     * page is the next page number sent to the server and starts at 1. show_num counts the feed
     * ads since the last video entry, and setAdAuto uses it to choose between the two ad kinds.
     */
    private int page = 1, show_num = 0;
    private View mView;
    /**
     * Created anew by each showListView call, so the refresh and claim handlers, which only notify
     * it, rely on onResume having run showListView first.
     */
    private AutoAdapter mAutoAdapter;
    /**
     * Holds the one feed ad view. setAdAuto replaces it on each feed ad request, and bingView
     * moves its itemView into whichever row carries an isAd 1 bean.
     */
    private AutoViewHolderAd autoViewHolderAd;
    /**
     * Holds both server records and ad beans, with ad beans always inserted at index 0.
     * getItemCount and bingView read it directly.
     */
    private List<GoldRecordBean> mList = new ArrayList<>();
    /**
     * hasMorePages comes from the last successful page response and gates load-more. getAd is
     * cleared when an ad is closed, so the next load adds no ad; getList sets it back to true
     * afterwards. have_video mirrors the stored flag read in setAdAuto.
     */
    private boolean hasMorePages, getAd = true, have_video, have_click = false;
    /**
     * r_code is read from preferences and is empty when no user is logged in. mSearchName is sent
     * as the search parameter and highlighted in usernames.
     */
    private String r_code, mSearchName;
    private KsAdvUtil stimulate_video_adv;
    private Intent mIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so any layout parameters on its root are not
        // applied.
        mView = inflater.inflate(R.layout.gold_record_l, null);
        ButterKnife.bind(this, mView);
        StateBarUtil.immersive(getActivity());
        StateBarUtil.setPadding(MyApp.getContext(), mIdRemain);
        mContext = getContext();
        mActivity = getActivity();
        // Only whether the stored code is empty is checked. An empty code shows the not-logged-in
        // panel and skips the refresh listeners.
        r_code = SPUtils.getStringData(mContext, "user_r_code", "");
        setTitle();
        if (r_code.equals("")) {
            IsNoLogin.setVisibility(View.VISIBLE);
        } else {
            setEdit();
            initView();
        }
        return mView;
    }

    //搜索监听
    private void setEdit() {
        // Only the wiring is in place: each of the watcher's callbacks is empty, so typing alone
        // changes nothing, and a search runs only from the confirm icon in onViewClicked.
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //下拉刷新加载
    private void initView() {
        // Pull-to-refresh restarts from page 1. It clears and notifies the list first, so the old
        // rows vanish before the new page is appended by getList.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                hasMorePages = true;
                page = 1;
                mList.clear();
                mAutoAdapter.notifyDataSetChanged();
                LogUtil.d(TAG, "showListView: 调用b");
                getList();
                // finishRefresh with a delay in milliseconds closes the header after 2 seconds,
                // whether or not getList's response has arrived.
                refreshlayout.finishRefresh(2000);
            }
        });
        // Load-more appends the next page to mList, using the hasMorePages value from the last
        // successful response.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasMorePages) {
                    // page is advanced before the request and is stepped back in getList if the
                    // request fails.
                    page++;
                    getList();
                } else {
                    // The toast tells the user that there is no more data.
                    ToastUtil.warning("没有更多数据了");
                }
                // The footer is closed after 2 seconds in both branches, even when no request was
                // sent.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    //显示列表
    private void showListView() {
        // A fresh adapter replaces any earlier one on each call, including every onResume, and the
        // list is reset to page 1 before loading.
        mAutoAdapter = new AutoAdapter();
        mIdGridview.setHasFixedSize(true);
        // Two columns, so records and ad entries each take one grid cell.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        mIdGridview.setLayoutManager(manager);
        mIdGridview.setAdapter(mAutoAdapter);
        mList.clear();
        page = 1;
        LogUtil.d(TAG, "showListView: 调用a");
        getList();
    }

    /**
     * Sends the current page and mSearchName to the gold record endpoint and appends the results
     * to mList. Callers reset page and mList before calling it for a fresh load.
     */
    private void getList() {
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getGoldsRecord)
                .addParams("search", mSearchName)
                .addParams("page", String.valueOf(page)).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d("a", "获取列表数据失败");
                // The existing guard keeps page at 1 or above: a failed first page leaves page at
                // 1, and a failed page 3 load moves page back to 2.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("s", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 0 counts as success. Any other code shows the server's msg text
                    // and leaves the list and hasMorePages unchanged.
                    if (object.getInt("code") == 0) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        Gson mGson = new Gson();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is turned back into its JSON text and mapped with
                            // Gson, so bean fields are matched to the JSON keys.
                            GoldRecordBean bean = mGson.fromJson(String.valueOf(jsonArray.get(i)), GoldRecordBean.class);
                            mList.add(bean);
                        }
                        // When the response has no hasMorePages key, getBoolean throws a
                        // JSONException. The catch below then handles it, after this page's beans
                        // have already been added.
                        hasMorePages = object.getBoolean("hasMorePages");
                        mAutoAdapter.notifyDataSetChanged();
                        // An ad is tried only when at least one ad SDK has initialised. It is also
                        // skipped when getAd is false, or when the device is an emulator and the
                        // simulator ad setting is the string "false".
                        if (SaveConfig.ylhInitialize || SaveConfig.ksInitialize || SaveConfig.csjInitialize) {
                            if (getAd && !(SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator)) {
                                setAdAuto();
                            }
                        }
                        // Putting getAd back here means closing an ad suppresses the ad for one
                        // successful load only.
                        getAd = true;
                    } else {
                        ToastUtil.success(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setAdAuto() {
        LogUtil.d(TAG,"setAdAuto");
        have_video = SPUtils.getBoolean(mContext, "have_video", true);
        int ad_type;
        // Picks the ad kind. With have_video true and a show_num of 0, the first fifteen calls
        // give feed ads, raising show_num to 15; the sixteenth gives a video entry and sets
        // show_num back to 0.
        if (have_video && show_num >= 15) {
            ad_type = 9;
            show_num = 0;
        } else {
            ad_type = 7;
            show_num++;
        }
        // The same empty bean becomes the ad row. Its isAd value, 1 for a feed ad and 2 for a
        // video entry, makes bingView draw it as an ad rather than as a record.
        final GoldRecordBean adBean = new GoldRecordBean();
        List<String> ad_src = new ArrayList<>();
        switch (ad_type) {
            case 7://信息流广告
                // The ad view is inflated outside the grid, and the feed ad is rendered into its
                // native_ad_container. The row only appears once lookVideoShow adds the bean.
                autoViewHolderAd = new AutoViewHolderAd(View.inflate(mContext, R.layout.item_auto_ad_gold, null));
                FrameLayout native_ad_container = autoViewHolderAd.native_ad_container;
                AdvRequestAdminUtil.getInstance(getContext(), getActivity())
                        .getInformationStreamData(AdInfoConfig.bigImg, autoViewHolderAd.xxl_detail, true, native_ad_container, 0, new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void lookVideoRewardVerify() {
                                LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了4");
                                have_click = true;
                            }

                            @Override
                            public void lookVideoPageDismiss() {
                                LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了3");
                            }

                            @Override
                            public void lookVideoOutNum() {
                                LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了吗？");
                                // Posts the update through a Handler, so it runs after the
                                // callback returns. It shows the empty panel when neither records
                                // nor ads are in the list.
                                new Handler().post(new Runnable() {
                                    @Override public void run() {
                                        have_click = false;
                                        if (mList.size() == 0 && mIdEmpty != null) {
                                            mIdEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void lookVideoShow(int min_show_time) {
                                // The bean is added only while the ad view has no parent, that is,
                                // not already shown in a row. A second show callback then only
                                // refreshes the grid and adds no duplicate entry.
                                if (autoViewHolderAd.itemView.getParent() == null) {
                                    LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了1");
                                    adBean.setIsAd(1);
                                    mList.add(0, adBean);
                                }
                                mAutoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void addAward() {
                                LogUtil.d(TAG, "lookVideoRewardVerify: 拿到广告了2");
                            }

                            @Override
                            public void onRendered(View ad) {
                            }
                        });
                break;
            case 9://视频广告条目
                // The video entry is added at once. No ad is requested until the user taps the row
                // in bingView.
                adBean.setIsAd(2);
                mList.add(0, adBean);
                mAutoAdapter.notifyDataSetChanged();
                break;
        }
    }

    //领取收益
    public void getAdReward_a(String r_id, String get_type, GoldRecordBean goldRecord) {
        // An empty id gets an error toast and no request is sent. A null id would throw here
        // instead.
        if (r_id.equals("")) {
            ToastUtil.success("参数错误");
        } else {
            // Claims the one record under r_id. On success only that bean's status changes, so the
            // list is not reloaded.
            OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getAdReward)
                    .addParams("r_id", r_id)
                    .addParams("get_type", get_type).build(new OkHttpPubArgumentsUtil.Callback() {
                @Override
                public void onError(Call call, Exception e) {
                    LogUtil.d("a", "获取收益失败1");
                }

                @Override
                public void onResponse(String response) {
                    LogUtil.d("s", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("code") == 0) {
                            // The record itself turns claimed (status 2), so every later bind of
                            // its row shows it so, whichever holder shows it.
                            goldRecord.setGetStatus(2);
                            mAutoAdapter.notifyDataSetChanged();
                            ToastUtil.success(object.getString("msg"));
                        } else {
                            ToastUtil.warning(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //领取收益
    public void getAdReward(String r_id, String get_type) {
        // Claim request used by the claim-all icon. On success it reloads the list from page 1,
        // the same way pull-to-refresh does, so every row shows its new status.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.getAdReward)
                .addParams("r_id", r_id)
                .addParams("get_type", get_type).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.d("a", "获取收益失败1");
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d("s", response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        hasMorePages = true;
                        page = 1;
                        mList.clear();
                        mAutoAdapter.notifyDataSetChanged();
                        LogUtil.d(TAG, "showListView: 调用b");
                        getList();
                        // Closes the refresh header after 2 seconds even though no pull started
                        // it.
                        refreshLayout.finishRefresh(2000);
                        ToastUtil.success(object.getString("msg"));
                    } else {
                        ToastUtil.warning(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.IdTipLayoutAnZhu, R.id.IdZanAnZhu, R.id.IdGologinAnZhu, R.id.IdGetGoldAllAnZhu,
              R.id.IdSearchBackAnZhu, R.id.IdSearchOkAnZhu})
    public void onViewClicked(View view) {
        // The view's id selects the action. Every id listed in @OnClick has its own case here.
        switch (view.getId()) {
            case R.id.IdTipLayoutAnZhu:
                mIntent = new Intent(mContext, InvitationActivity.class);
                startActivity(mIntent);
                break;
            case R.id.IdZanAnZhu:
                // Plays a video ad under the "like" key. On dismiss a thank-you toast is shown;
                // when the ad quota has run out, a warning toast is shown instead.
                AdvRequestAdminUtil.getInstance(getContext(), getActivity())
                        .getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void lookVideoRewardVerify() {

                            }

                            @Override
                            public void lookVideoPageDismiss() {
                                ToastUtil.success("感谢助友的支持");
                            }

                            @Override
                            public void lookVideoOutNum() {
                                ToastUtil.warning("点赞就是要狂点。。。");
                            }

                            @Override
                            public void addAward() {

                            }

                            @Override
                            public void onRendered(View ad) {

                            }

                            @Override
                            public void lookVideoShow(int min_show_time) {
                            }
                        });
                break;
            case R.id.IdGologinAnZhu:
                mIntent = new Intent(mContext, LoginAccountActivity.class);
                startActivity(mIntent);
                break;
            case R.id.IdGetGoldAllAnZhu:
                // The claim-all request sends "0" for both r_id and get_type.
                getAdReward("0", "0");
                break;
            case R.id.IdSearchLayoutAnZhu:
            case R.id.IdSearchEditAnZhu:
            case R.id.IdSearchBackAnZhu:
                // Leaving search clears the term, so the next load and bind see no search. It
                // swaps the search bar back for the title bar and hides the keyboard.
                mSearchName = "";
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                mIdTitleBar.setVisibility(View.VISIBLE);
                hideInput(mIdSearchEdit);
                break;
            case R.id.IdSearchOkAnZhu:
                // A search is sent only when the list has been built and the search bar is open.
                // Nothing happens for a logged-out user, whose adapter is still null.
                if (mAutoAdapter != null && mIdSearchLayout.getVisibility() == View.VISIBLE) {
                    mSearchName = mIdSearchEdit.getText().toString();
                    if (mSearchName.equals("")) {
                        ToastUtil.warning("搜索信息不可为空");
                    } else {
                        // A search restarts from page 1 with the typed term and clears the rows
                        // before getList appends the matches.
                        page = 1;
                        mList.clear();
                        mAutoAdapter.notifyDataSetChanged();
                        LogUtil.d(TAG, "showListView: 调用c");
                        getList();
                    }
                }
                break;
            default:
                // Fallback for any other id: a dialog that can only be closed with its OK button.
                AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                break;
        }
    }

    private void setTitle() {
        // The like icon is hidden on an emulator when the simulator ad setting is "false", the
        // same condition that keeps list ads off in getList.
        if (SaveConfig.getHomeListSimulatorAdOpen().equals("false") && SaveConfig.isEmulator) {
            mIdZan.setVisibility(View.GONE);
        }
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {
            }

            // The title bar's left item opens search: the search bar replaces the title bar, and
            // the edit field gets focus and the keyboard.
            @Override
            public void onLeftClick(View view) {
                mIdTitleBar.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                showInput(mIdSearchEdit);
            }

            @Override
            public void onRightClick(View view) {
            }
        });
    }

    //适配器
    public class AutoAdapter extends RecyclerView.Adapter {
        /**
         * Every row reports view type 0, so each row is an AutoViewHolder. Ads and records differ
         * only in which sections of that layout bingView shows.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AutoViewHolder autoViewHolder;
            // record_item holds the record section, the feed ad section and the video entry
            // section together. bingView shows one of them per row.
            autoViewHolder = new AutoViewHolder(View.inflate(mContext, R.layout.record_item, null));
            return autoViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        /**
         * Draws one row from mList at the given position. Because holders are reused, every branch
         * sets all three sections' visibility, so a row never keeps another row's section.
         */
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            final AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            final GoldRecordBean goldRecord = mList.get(position);
            if (goldRecord.getIsAd() == 1) {
                // A View can have only one parent, so the shared ad view is added only while it is
                // detached. If it is still inside an older row, this row shows an empty ad
                // section.
                if (autoViewHolderAd.itemView.getParent() == null) {
                    autoViewHolder.native_ad_container.addView(autoViewHolderAd.itemView);
                }
                autoViewHolder.xxl.setVisibility(View.VISIBLE);
                autoViewHolder.xm.setVisibility(View.GONE);
                autoViewHolder.jl.setVisibility(View.GONE);
            } else if (goldRecord.getIsAd() == 2) {
                autoViewHolder.xm.setVisibility(View.GONE);
                autoViewHolder.xxl.setVisibility(View.GONE);
                autoViewHolder.jl.setVisibility(View.VISIBLE);
            } else {
                autoViewHolder.xm.setVisibility(View.VISIBLE);
                autoViewHolder.jl.setVisibility(View.GONE);
                autoViewHolder.xxl.setVisibility(View.GONE);
                autoViewHolder.all_bg.setPadding(10, 10, 10, 10);
                String himg = goldRecord.getHimg();
                if (!TextUtils.isEmpty(himg)) {//头像不为空
                    Glide.with(mContext).load(himg).into(autoViewHolder.autoIcon);
                } else {
                    // Without an avatar URL the default icon is loaded under a random signature,
                    // so Glide's cache never supplies the result and each bind loads it again.
                    Glide.with(mContext).load(R.drawable.icon)
                            .apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.autoIcon);
                }
                String username = goldRecord.getUsername();
                // Names of 13 characters or more are cut to the first 12 plus "...": a 15
                // character name keeps characters 0 to 11. A 12 character name is shown whole.
                if (username.length() >= 13) {
                    username = username.substring(0, 12) + "...";
                }
                if (TextUtils.isEmpty(mSearchName)) {
                    autoViewHolder.username.setText(username);
                } else {
                    // Every occurrence of the search term in the shown name is wrapped in a red
                    // font tag and rendered with Html.fromHtml. A match cut off by the truncation
                    // above is not highlighted.
                    autoViewHolder.username.setText(Html.fromHtml(username.replace(mSearchName,
                            "<font color='#FF0000'>" + mSearchName + "</font>")));
                }
                autoViewHolder.createTime.setText(goldRecord.getCreatedAt());
                String detail_text;
                // The type id picks the label that is put before the amount and the unit. Ids 4
                // and 5 share one label, and any id outside 1 to 5 gets the generic one.
                switch (goldRecord.getTypeId()) {
                    case 1:
                        detail_text = "刷视频-" + goldRecord.getAmount() + "安币";
                        break;
                    case 2:
                        detail_text = "闪屏收益-" + goldRecord.getAmount() + "安币";
                        break;
                    case 3:
                        detail_text = "激励奖励-" + goldRecord.getAmount() + "安币";
                        break;
                    case 4:
                    case 5:
                        detail_text = "信息流收益-" + goldRecord.getAmount() + "安币";
                        break;
                    default:
                        detail_text = "收益-" + goldRecord.getAmount() + "安币";
                        break;
                }
                // Status 2 shows the claimed icon and status 3 the other finished icon. Any other
                // value shows the claim button.
                switch (goldRecord.getGetStatus()) {
                    case 2:
                        autoViewHolder.get_gold.setVisibility(View.GONE);
                        autoViewHolder.gold_no.setVisibility(View.VISIBLE);
                        autoViewHolder.gold_out.setVisibility(View.GONE);
                        break;
                    case 3:
                        autoViewHolder.get_gold.setVisibility(View.GONE);
                        autoViewHolder.gold_no.setVisibility(View.GONE);
                        autoViewHolder.gold_out.setVisibility(View.VISIBLE);
                        break;
                    default:
                        autoViewHolder.get_gold.setVisibility(View.VISIBLE);
                        autoViewHolder.gold_no.setVisibility(View.GONE);
                        autoViewHolder.gold_out.setVisibility(View.GONE);
                }
                autoViewHolder.id_detail_text.setText(detail_text);
                // The listener captures this row's bean, so getAdReward_a updates that record even
                // if the list shifts before the response arrives.
                autoViewHolder.get_gold.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.d(TAG, "onClick: " + goldRecord.getId());
                        getAdReward_a(String.valueOf(goldRecord.getId()), "0", goldRecord);
                    }
                });
            }
            // Every row gets a click listener, but it acts only for the video entry (isAd 2) and
            // plays a reward video under the "auto_first" key.
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goldRecord.getIsAd() == 2) {
                        AdvRequestAdminUtil.getInstance(getContext(), getActivity())
                                .getVideoData("auto_first", true, 0, new AdvRequestAdminUtil.VideoCallback() {

                                    @Override
                                    public void lookVideoRewardVerify() {

                                    }

                                    @Override
                                    public void lookVideoPageDismiss() {

                                    }

                                    @Override
                                    public void lookVideoOutNum() {

                                    }

                                    @Override
                                    public void addAward() {

                                    }

                                    @Override
                                    public void onRendered(View ad) {

                                    }

                                    @Override
                                    public void lookVideoShow(int min_show_time) {
                                        // Once the video shows, have_video is stored as false, so
                                        // setAdAuto picks only feed ads from then on. The posted
                                        // step then removes the entry at index 0, where setAdAuto
                                        // put it.
                                        SPUtils.saveBoolean(mContext, "have_video", false);
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mList.remove(0);
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }
                                });
                    }
                }
            });

            // The close icon's visibility follows the global flag on every row, whatever the row
            // holds.
            if (Constants.id_show_adClose) {
                autoViewHolder.close_ad.setVisibility(View.VISIBLE);
            } else {
                autoViewHolder.close_ad.setVisibility(View.GONE);
            }
            autoViewHolder.close_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing removes the bean at index 0, where setAdAuto places ads, and clears
                    // getAd, so the next successful getList adds no ad.
                    mList.remove(0);
                    getAd = false;
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Also sets the empty panel as a side effect: hidden when the list has items, shown and 0
         * returned when it is empty. The adapter asks for this count whenever it needs it, so the
         * panel follows each notify.
         */
        @Override
        public int getItemCount() {
            mIdEmpty.setVisibility(View.GONE);
            if (mList == null || mList.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
                return 0;
            }else {
                return mList.size();
            }
        }

        //普通条目
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            /**
             * All three sections' views are looked up once per holder. bingView only toggles them
             * and fills them for each row.
             */
            RoundedImageView autoIcon;
            TextView username, id_detail_text, siteprofit, createTime;
            ImageView get_gold, gold_no, gold_out,close_ad;
            LinearLayout all_bg,xm, jl, xxl,xxl_detail;
            FrameLayout native_ad_container;
            public AutoViewHolder(View view) {
                super(view);
                all_bg = (LinearLayout) view.findViewById(R.id.IdAllBgAnZhu);
                autoIcon = (RoundedImageView) view.findViewById(R.id.IdAutoIconAnZhu);
                username = (TextView) view.findViewById(R.id.IdNameAnZhu);
                id_detail_text = (TextView) view.findViewById(R.id.IdDetailTextAnZhu);
                siteprofit = (TextView) view.findViewById(R.id.IdSiteprofitAnZhu);
                createTime = (TextView) view.findViewById(R.id.IdCreatetimeAnZhu);
                get_gold = (ImageView) view.findViewById(R.id.IdGetGoldAnZhu);
                gold_out = (ImageView) view.findViewById(R.id.IdGoldOutAnZhu);
                gold_no = (ImageView) view.findViewById(R.id.IdGoldNoAnZhu);
                jl = (LinearLayout) view.findViewById(R.id.IdJlAnZhu);
                xm = (LinearLayout) view.findViewById(R.id.IdXmAnZhu);
                xxl = (LinearLayout) view.findViewById(R.id.IdXxlAnZhu);
                xxl_detail = (LinearLayout) view.findViewById(R.id.IdXxlDetailAnZhu);
                native_ad_container = (FrameLayout)view.findViewById(R.id.IdNativeAdContainerAnZhu);
                close_ad = (ImageView)view.findViewById(R.id.CloseAd);
            }
        }
    }

    //信息流广告
    public class AutoViewHolderAd extends RecyclerView.ViewHolder {
        LinearLayout xxl,xxl_detail,all;
        FrameLayout native_ad_container;
        public AutoViewHolderAd(View view) {
            super(view);
            xxl = (LinearLayout) view.findViewById(R.id.IdXxlAnZhu);
            xxl_detail = (LinearLayout) view.findViewById(R.id.IdXxlDetailAnZhu);
            all = (LinearLayout) view.findViewById(R.id.IdAllAnZhu);
            native_ad_container = (FrameLayout)view.findViewById(R.id.IdNativeAdContainerAnZhu);
        }
    }

    //显示软键盘
    public void showInput(EditText editText) {
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard as if the user had not explicitly asked for it, so
        // the system may decline to show it.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    //隐藏软键盘
    public void hideInput(EditText editText) {
        InputMethodManager manager = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Uses the edit field's window token, so the field must still be attached to a window for
        // the keyboard to be hidden.
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        LogUtil.d("", "AutoFragment onResume: ");
        super.onResume();
        // Each return to the screen closes any open search and hides the keyboard before the list
        // is rebuilt.
        mIdSearchLayout.setVisibility(View.GONE);
        mIdTitleBar.setVisibility(View.VISIBLE);
        hideInput(mIdSearchEdit);
        // The login code is read again here, since it may have changed while the screen was away.
        // A logged-out user gets the login panel.
        r_code = SPUtils.getStringData(mContext, "user_r_code", "");
        LogUtil.d("TAG", "onResume: r_code！" + r_code);
        if (r_code.equals("")) {
            IsNoLogin.setVisibility(View.VISIBLE);
        } else {
            IsNoLogin.setVisibility(View.GONE);
            // The search term is cleared before showListView, so the rebuilt list asks for all
            // records from page 1.
            mSearchName = "";
            showListView();
        }
    }
}
