/*
 * Shows the signed-in user's site screen: a header with the user's profile, the account this user
 * is bound to (the sf_ fields) and a site-wide percentage seek bar, and below it a paged list of
 * the site's users, each with its own seek bar. onCreate sends the user to the login screen when
 * no r_code is stored. Otherwise it wires the title bar, the two filter dropdowns, the header seek
 * bar and the refresh listeners, then requests the user info and the first list page. A list
 * reload always follows the same steps: set page back to 1, empty mList, notify the adapter, then
 * call getList. getList sends the shared fields search, usertype, userstatus and page, and its
 * callback appends parsed SiteBean rows and updates hasMorePages. A Handler counts the binding
 * deadline in outtime down once per second until it reaches zero.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.SQL.SiteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ClickActionUtils;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LayoutDialogUtil;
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

/**
 * The deprecation warnings being suppressed come from the display-size getters, single-argument
 * Html.fromHtml and the text-based ClipboardManager.setText used below.
 */
@SuppressWarnings("deprecation")
public class MySiteActivity extends AppCompatActivity {
    /**
     * The entries follow the userstatus filter values 0, 1 and 2 and match the texts that
     * PopWinShareR puts on RightText for each value.
     */
    private static final String[] STATUS_LABELS = {"用户状态", "站长", "用户"};
    @Bind(R.id.IdGridView)
    SwipeMenuRecyclerView mIdGridview;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemain;

    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBack;
    @Bind(R.id.IdLeftTextAnZhu)
    TextView LeftText;
    @Bind(R.id.IdRightTextAnZhu)
    TextView RightText;
    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayout;
    @Bind(R.id.IdSeekbAnZhu)
    SeekBar SeekB;
    @Bind(R.id.IdSfImgAnZhu)
    RoundedImageView SfImg;
    @Bind(R.id.IdSfUsernameAnZhu)
    TextView SfUsername;

    @Bind(R.id.IdSfUuidAnZhu)
    TextView SfUuid;
    @Bind(R.id.IdHImgAnZhu)
    RoundedImageView HImg;
    @Bind(R.id.IdUsernameAnZhu)
    TextView Username;
    @Bind(R.id.IdInvitationNumAnZhu)
    TextView InvitationNum;
    @Bind(R.id.IdTotalProfitAnZhu)
    TextView TotalProfit;
    @Bind(R.id.IdBindOuttimeAnZhu)
    TextView BindOuttime;
    @Bind(R.id.IdSfBindAnZhu)
    LinearLayout SfBind;
    @Bind(R.id.IdSfBindNoAnZhu)
    LinearLayout SfBindNO;
    @Bind(R.id.IdEmptyAnZhu)
    LinearLayout mIdEmpty;
    @Bind(R.id.IdSearchOkAnZhu)
    ImageView mIdSearchOkAnZhu;
    /**
     * Holds the rows shown by AutoAdapter. getList only appends to it, so each reload must empty
     * it first. The filter popups replace the list object instead, which works because the adapter
     * reads this field on every call.
     */
    private List<SiteBean> mList;
    /**
     * This is the 1-based page number sent with each list request. Load-more raises it, every
     * reload sets it back to 1, and a failed request rolls it back.
     */
    private int page;
    private String search;
    private int userstatus;
    private int usertype;
    /**
     * Holds the server's last answer on whether another page exists. Load-more only requests a
     * further page while this is true.
     */
    private boolean hasMorePages;
    private AutoAdapter mAutoAdapter;
    private TextView onclink_txt;
    private TextView editText;
    private View mView;
    private Context mContext;
    private TextView tv_sb;
    private Intent mIntent;
    private String r_code;
    private GridView mGridView;
    private ImageView imageView;
    /**
     * initView sets this to the header seek bar. bingView reassigns it to the row bar it is
     * binding at that moment.
     */
    private SeekBar seekb;
    private String h_img;
    private String sf_h_img;
    private String sf_username;
    private String sf_uuid;
    /**
     * Holds the seconds left before binding closes. The user-info response sets it and the
     * countdown runnable decrements it.
     */
    private int outtime;
    private String username;
    private String uuid;
    private String total_profit;
    private String mSearchName;
    private int startPosition;
    /**
     * Holds the site-wide percentage. It starts at 30 and is replaced by the user-info value and
     * by each successful site-wide update. The header bar snaps back to it when a change is
     * cancelled or rejected.
     */
    private int all_site_per;
    private int invitation_num;
    private boolean is_bind;
    private PopupWindow popupWindow = null;
    private ArrayList<String> dataList = new ArrayList<>();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_site);
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);//标题栏颜色
        StateBarUtil.setPadding(this, mIdRemain);
        mContext = this;
        // An empty stored r_code is taken to mean the user is not logged in.
        r_code = SPUtils.getStringData(MySiteActivity.this, "user_r_code", "");
        if (r_code.equals("")) {
            ToastUtil.warning("用户未登录");
            // finish() only schedules the activity to close, so the lines after it still run and
            // open the login screen.
            finish();
            mIntent = new Intent(mContext, LoginAccountActivity.class);
            startActivity(mIntent);
        } else {
            // Sets the starting request state: first page, no search text, and both filters at 0,
            // meaning all. The header percentage defaults to 30 until the user info arrives.
            page = 1;
            search = "";
            userstatus = 0;
            usertype = 0;
            all_site_per = 30;
            startPosition = 0;
            hasMorePages = true;
            // The list must exist before showListView attaches the adapter, because getItemCount
            // and the first getList callback both use it.
            mList = new ArrayList<>();
            setTitle();
            setFilterMenus();
            initView();
            // The user-info request and the first list request (from showListView) run at the same
            // time, so their responses can arrive in either order.
            getUserInfo();
            setEdit();
            showListView();
        }
    }

    /**
     * All three watcher callbacks are empty, so typing triggers nothing. The query is read from
     * the field only when the search-confirm button is tapped.
     */
    private void setEdit() {
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //获取信息列表
    public void getList() {
        // Sends the current filters and page number. Results are appended to mList, never swapped
        // in, so a caller that wants a fresh list must empty mList before calling.
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.siteList)
                .addParams("search", search)
                .addParams("usertype", String.valueOf(usertype))
                .addParams("userstatus", String.valueOf(userstatus))
                .addParams("page", String.valueOf(page))
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取列表数据失败");
                        // Undoing a load-more increment means the next load-more asks for the same
                        // page again. For example, if page 3 fails, page returns to 2 and the next
                        // pull asks for 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 0 adds rows. Any other code shows the server's msg text
                            // and leaves the list unchanged.
                            if (code == 0) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is turned back into JSON text by string
                                    // concatenation, then parsed by Gson into a SiteBean.
                                    SiteBean mSiteBean = gson.fromJson(jsonArray.get(i) + "", SiteBean.class);
                                    mList.add(mSiteBean);
                                }
                                hasMorePages = jsonObject.getBoolean("hasMorePages");
                                // The adapter is notified once, after the whole page has been
                                // appended and hasMorePages has been read.
                                mAutoAdapter.notifyDataSetChanged();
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
     * Fetches the header data without extra parameters. Only a response with code 0 changes any
     * state.
     */
    public void getUserInfo() {
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.siteUser)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取用户数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // The header fields are filled only while page is 1 and the data
                                // object has at least one key. The numeric values arrive as
                                // strings and are converted with Integer.parseInt.
                                if (page == 1 && jsonObject.getJSONObject("data").length() > 0) {
                                    all_site_per = Integer.parseInt(jsonObject.getJSONObject("data").getString("all_site_per"));
                                    sf_uuid = jsonObject.getJSONObject("data").getString("sf_uuid");
                                    // An sf_uuid of "0" means no account is bound. Any other
                                    // value, such as "12345", counts as bound.
                                    if (sf_uuid.equals("0")) {
                                        is_bind = false;
                                    } else {
                                        is_bind = true;
                                    }
                                    sf_username = jsonObject.getJSONObject("data").getString("sf_username");
                                    sf_h_img = jsonObject.getJSONObject("data").getString("sf_h_img");
                                    h_img = jsonObject.getJSONObject("data").getString("h_img");
                                    username = jsonObject.getJSONObject("data").getString("username");
                                    uuid = jsonObject.getJSONObject("data").getString("uuid");
                                    total_profit = jsonObject.getJSONObject("data").getString("total_profit");
                                    outtime = Integer.parseInt(jsonObject.getJSONObject("data").getString("outtime"));
                                    invitation_num = Integer.parseInt(jsonObject.getJSONObject("data").getString("invitation_num"));
                                    // showInfo runs only after every header field above has been
                                    // assigned, because it reads all of them.
                                    showInfo();
                                }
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
     * Draws the header from the fields filled by getUserInfo or BindUser. It shows either the
     * bound panel or the unbound panel, and the unbound panel gets either a countdown or the
     * expired text.
     */
    private void showInfo() {//展示信息
        SeekB.setProgress(all_site_per);
        if (is_bind) {
            SfBind.setVisibility(View.VISIBLE);
            SfBindNO.setVisibility(View.GONE);
        } else {
            SfBindNO.setVisibility(View.VISIBLE);
            SfBind.setVisibility(View.GONE);
            if (outtime <= 0) {
                BindOuttime.setText("已超时不可绑定");
            } else {
                BindOuttime.setText(getCountdownFormat(outtime));
                // Starts the countdown one second from now. The runnable then posts itself again
                // each second for as long as time remains.
                handler.postDelayed(runnable, 1000);
            }
        }
        // An image is loaded only when its URL is non-empty. Otherwise the image view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(sf_h_img)) {
            Glide.with(mContext).load(sf_h_img).into(SfImg);
        }
        SfUsername.setText(sf_username);
        SfUuid.setText("站点:" + sf_uuid);

        if (!TextUtils.isEmpty(h_img)) {
            Glide.with(mContext).load(h_img).into(HImg);
        }
        Username.setText(username);
        InvitationNum.setText(String.valueOf(invitation_num));
        // The profit string is shown as received, with the currency suffix appended.
        TotalProfit.setText(total_profit + "安币");

    }

    /**
     * The Handler is created when the activity is constructed on the main thread, so the runnable
     * runs on the main thread and may update views.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // outtime is decremented before the check. Starting from 2, the first tick shows one
            // second and the second tick shows the expired text and stops posting.
            outtime--;
            if (outtime > 0) {
                BindOuttime.setText(getCountdownFormat(outtime));
                handler.postDelayed(this, 1000);
            } else {
                BindOuttime.setText("已超时不可绑定");
            }
        }
    };

    /**
     * Splits a number of seconds into hours, minutes and seconds, padding each value below 10 with
     * a leading zero. For example, 3725 gives hour 3725/3600 = 1, remainder 125, minute 125/60 = 2
     * and second 5, which formats as "01小时02分05秒". Hours are not capped, so 90000 gives 25 hours.
     */
    public static String getCountdownFormat(long time) {
        String res = "";
        int hour = 0;
        int minute = 0;
        int second = 0;
        int temp = (int) time;
        hour = temp / 3600;
        temp = temp % 3600;
        minute = temp / 60;
        temp = temp % 60;
        second = temp;
        res = (hour < 10 ? "0" + hour : hour) + "小时" + (minute < 10 ? "0" + minute : minute) + "分" + (second < 10 ? "0" + second : second) + "秒";
        return res;
    }

    /**
     * Creates the adapter before the first getList so the response callback has an adapter to
     * notify. A one-column GridLayoutManager lays the rows out as a plain vertical list.
     */
    private void showListView() {
        mAutoAdapter = new AutoAdapter();
        mIdGridview.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        mIdGridview.setLayoutManager(gridLayoutManager);
        mIdGridview.setAdapter(mAutoAdapter);
        getList();
    }

    /**
     * Posts a new percentage for one user's uuid, or for the whole site when uuid is empty. Only
     * code 0 changes any state.
     */
    public void updateSeekBar(int site_per, String uuid) {
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.updateSeekBar)
                .addParams("site_per", String.valueOf(site_per))
                .addParams("uuid", uuid)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "获取列表数据失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                // Only a site-wide change (empty uuid) stores the new value and
                                // reloads page 1, so the rows show the percentages the server now
                                // reports. After a successful per-user change the row's bar simply
                                // stays where the user released it.
                                if (uuid.isEmpty()) {
                                    all_site_per = site_per;
                                    hasMorePages = true;
                                    page = 1;
                                    mList.clear();
                                    mAutoAdapter.notifyDataSetChanged();
                                    getList();
                                }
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
     * Renders mList as rows. It reads the activity's fields on every call, so changes to mList,
     * page and mSearchName made elsewhere take effect the next time rows are bound.
     */
    public class AutoAdapter extends RecyclerView.Adapter {
        private List<SeekBar> SeekBarList = new ArrayList<>();
        private boolean is_start;

        /**
         * Caches each row's subviews once per inflated row, so binding does not search the view
         * tree again.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView autoIcon;
            TextView username;
            TextView usertype;
            TextView siteprofit;
            TextView createTime;
            TextView updateTime;
            SeekBar seekbItem;
            SeekBar seekbItemNo;
            TextView seekTextItem;

            public AutoViewHolder(View itemView) {
                super(itemView);
                this.autoIcon = itemView.findViewById(R.id.IdAutoIconAnZhu);
                this.username = itemView.findViewById(R.id.IdUsernameAnZhu);
                this.usertype = itemView.findViewById(R.id.IdUsertypeAnZhu);
                this.siteprofit = itemView.findViewById(R.id.IdSiteprofitAnZhu);
                this.createTime = itemView.findViewById(R.id.IdCreatetimeAnZhu);
                this.updateTime = itemView.findViewById(R.id.IdUpdatetimeAnZhu);
                this.seekbItem = itemView.findViewById(R.id.IdSeekbItemAnZhu);
                this.seekbItemNo = itemView.findViewById(R.id.IdSeekbItemNoAnZhu);
                this.seekTextItem = itemView.findViewById(R.id.IdSeektextItemAnZhu);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AutoViewHolder(View.inflate(mContext, R.layout.site_item, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bingView(holder, position);
        }

        /**
         * Fills one row from mList at position. Because rows are recycled, every listener is set
         * again on each bind, and each new listener captures this row's bean and holder.
         */
        private void bingView(RecyclerView.ViewHolder holder, int position) {
            AutoViewHolder autoViewHolder = (AutoViewHolder) holder;
            SiteBean mSiteBean = mList.get(position);
            String himg = mSiteBean.getHimg();
            if (!TextUtils.isEmpty(himg)) {
                Glide.with(mContext).load(himg).into(autoViewHolder.autoIcon);
            } else {
                // With no image URL, the bundled icon is used. The random signature gives each
                // load a new cache key, so Glide never reuses a cached result for it.
                Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(autoViewHolder.autoIcon);
            }
            String username = mSiteBean.getUsername();
            // Names of 13 or more characters are cut to their first 12 characters plus "...". A
            // 15-character name shows 12 characters and the ellipsis, and a 12-character name is
            // shown whole.
            if (username.length() >= 13) {
                username = username.substring(0, 12) + "...";
            }
            if (TextUtils.isEmpty(mSearchName)) {
                autoViewHolder.username.setText(username);
            } else {
                // Every occurrence of the search term is wrapped in a red font tag and rendered
                // with Html.fromHtml. The name is shortened first, so a term that truncation cut
                // through is not highlighted.
                String highlightedName = "<font color='#FF0000'>" + mSearchName + "</font>";
                autoViewHolder.username.setText(Html.fromHtml(username.replace(mSearchName, highlightedName)));
            }
            int now_SitePer;
            // Percentages below 30 are displayed as 30. For example, 10 shows as 30 and 75 shows
            // as 75.
            if (mSiteBean.getSitePer() < 30) {
                now_SitePer = 30;
            } else {
                now_SitePer = mSiteBean.getSitePer();
            }
            LogUtil.d("getUser_type", "bingView: " + mSiteBean.getUser_type() + "--username" + mSiteBean.getUsername());
            // Type 1 rows get the adjustable bar and type 2 rows get the second bar. Only one of
            // the two is made visible for these types.
            if (mSiteBean.getUser_type() == 1) {
                autoViewHolder.usertype.setText("直接用户");
                autoViewHolder.seekbItemNo.setVisibility(View.GONE);
                autoViewHolder.seekbItem.setVisibility(View.VISIBLE);
                autoViewHolder.seekbItem.setProgress(now_SitePer);
                seekb = autoViewHolder.seekbItem;
            } else if (mSiteBean.getUser_type() == 2) {
                autoViewHolder.usertype.setText("间接用户");
                autoViewHolder.seekbItemNo.setProgress(now_SitePer);
                autoViewHolder.seekbItemNo.setVisibility(View.VISIBLE);
                autoViewHolder.seekbItem.setVisibility(View.GONE);
                seekb = autoViewHolder.seekbItemNo;
            }
            autoViewHolder.createTime.setText("注册:" + mSiteBean.getCreated_at());
            autoViewHolder.updateTime.setText("最后:" + mSiteBean.getUpdated_at());
            // On page 1 only the label text is set. On later pages the label is also positioned,
            // and that is posted to run after layout because widths are still 0 before it. The
            // final local fixes this row's bar, so the posted code does not pick up a later
            // reassignment of seekb.
            if (page == 1) {
                autoViewHolder.seekTextItem.setText(now_SitePer + "%");
            } else {
                final SeekBar rowSeekb = seekb;
                autoViewHolder.seekTextItem.post(new Runnable() {
                    @Override
                    public void run() {
                        setTextViewX(rowSeekb, rowSeekb.getProgress(), false, autoViewHolder.seekTextItem);
                    }
                });
            }
            autoViewHolder.siteprofit.setText(mSiteBean.getSiteprofit() + "安币");
            // Type 2 rows cannot be adjusted. When the user releases the bar, it snaps back to the
            // displayed value and a warning toast appears.
            autoViewHolder.seekbItemNo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    autoViewHolder.seekbItemNo.setProgress(now_SitePer);
                    LogUtil.d("TAG", "onStopTrackingTouch: " + mSiteBean.getUsername());
                    ToastUtil.warning("不可对间系用户进行广告调控");

                }
            });
            // The label follows the thumb during a drag. On release the value is clamped to 30–100
            // before it is sent, so releasing at 20 sets the bar and label to 30 and sends 30.
            autoViewHolder.seekbItem.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    setTextViewX(seekBar, progress, fromUser, autoViewHolder.seekTextItem);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    if (progress < 30) {
                        ToastUtil.warning("不可小于30%或大于100%");
                        seekBar.setProgress(30);
                        setTextViewX(seekBar, 30, false, autoViewHolder.seekTextItem);
                        progress = 30;
                    }
                    if (progress > 100) {
                        ToastUtil.warning("不可小于30%或大于100%");
                        seekBar.setProgress(100);
                        setTextViewX(seekBar, 100, false, autoViewHolder.seekTextItem);
                        progress = 100;
                    }
                    // The row's own uuid is non-empty, so a successful update does not reload the
                    // list.
                    updateSeekBar(progress, mSiteBean.getUuid());

                }
            });
            autoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        }

        /**
         * Every time RecyclerView asks for the count, this also shows the empty-state view when
         * the list is null or empty and hides it otherwise.
         */
        @Override
        public int getItemCount() {
            mIdEmpty.setVisibility(View.GONE);
            if (mList == null || mList.isEmpty()) {
                mIdEmpty.setVisibility(View.VISIBLE);
                return 0;
            } else {
                return mList.size();
            }
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }
    }

    /**
     * Each of the two filter buttons builds a new dropdown on every tap and anchors it below the
     * button.
     */
    public void setFilterMenus() {

        // 获取到LinearLayout父容器
        final LinearLayout bt_left = findViewById(R.id.IdBtLeftAnZhu);
        bt_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopWinShare(MySiteActivity.this).showPopupWindow(bt_left);
            }
        });
        // 获取到LinearLayout父容器
        final LinearLayout bt_right = findViewById(R.id.IdBtRightAnZhu);
        bt_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopWinShareR(MySiteActivity.this).showPopupWindow(bt_right);
            }
        });

    }

    /**
     * The left button closes the screen. The right button swaps the title bar for the search bar
     * and opens the keyboard on the search field.
     */
    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                mIdTitleBar.setVisibility(View.GONE);
                mIdSearchLayout.setVisibility(View.VISIBLE);
                showInput(mIdSearchEdit);
            }

            @Override
            public void onTitleClick(View v) {
            }
        });
    }

    /**
     * A dropdown that sets usertype to 0, 1 or 2. Each choice updates the left label, reloads from
     * page 1 with an empty list and closes the popup.
     */
    public class PopWinShare extends PopupWindow {
        private View conentView;
        private Context context;


        public PopWinShare(final Activity context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int h = context.getWindowManager().getDefaultDisplay().getHeight();
            // The popup width is derived from the screen width as w / 2 - 100 pixels, so a
            // 1080-pixel display gives a 440-pixel popup.
            int w = context.getWindowManager().getDefaultDisplay().getWidth();
            // 设置弹出窗体的View
            conentView = inflater.inflate(R.layout.dropdownlist_view, null);
            this.setContentView(conentView);
            // 设置弹出窗体的宽
            this.setWidth(w / 2 - 100);

            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // Together with the transparent background set below, these settings let a tap outside
            // the popup dismiss it.
            this.setOutsideTouchable(true);
            // 刷新状态
            this.update();
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            LinearLayout IdAllUser = conentView.findViewById(R.id.IdAllUserAnZhu);
            LinearLayout IdInviterUser = conentView.findViewById(R.id.IdInviterUserAnZhu);
            LinearLayout IdInviterTopUser = conentView.findViewById(R.id.IdInviterTopUserAnZhu);
            IdAllUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usertype = 0;
                    page = 1;
                    // A new empty list is swapped in rather than the old one cleared. The adapter
                    // reads the mList field, so it sees the change after this notify.
                    mList = new ArrayList<>();
                    mAutoAdapter.notifyDataSetChanged();
                    LeftText.setText("全部用户");
                    getList();
                    dismiss();
                }
            });
            IdInviterUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usertype = 1;
                    page = 1;
                    mList = new ArrayList<>();
                    mAutoAdapter.notifyDataSetChanged();
                    LeftText.setText("直系用户");
                    getList();
                    dismiss();
                }
            });
            IdInviterTopUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    usertype = 2;
                    page = 1;
                    mList = new ArrayList<>();
                    mAutoAdapter.notifyDataSetChanged();
                    LeftText.setText("间系用户");
                    getList();
                    dismiss();
                }
            });
        }

        /**
         * 显示popupWindow
         */
        public void showPopupWindow(View parent) {
            // Shows the popup when it is hidden and dismisses it when it is showing. The drop-down
            // is offset right by half the anchor's layout-params width and 18 pixels down.
            if (!this.isShowing()) {
                // 以下拉方式显示popupwindow
                this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
            } else {
                this.dismiss();
            }

        }

    }

    /**
     * A dropdown that sets userstatus to 0, 1 or 2. Each choice updates the right label, reloads
     * from page 1 with an empty list and closes the popup.
     */
    public class PopWinShareR extends PopupWindow {
        private View conentView;
        private Context context;


        public PopWinShareR(final Activity context) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int h = context.getWindowManager().getDefaultDisplay().getHeight();
            int w = context.getWindowManager().getDefaultDisplay().getWidth();
            // 设置弹出窗体的View
            conentView = inflater.inflate(R.layout.dropdowntwolist_view, null);
            this.setContentView(conentView);
            // 设置弹出窗体的宽
            this.setWidth(w / 2 - 100);

            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // 刷新状态
            this.update();
            // 实例化一个透明的ColorDrawable
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            LinearLayout IdAllUser = conentView.findViewById(R.id.IdAllUserAnZhu);
            LinearLayout IdMemberUser = conentView.findViewById(R.id.IdMemberUserAnZhu);
            LinearLayout IdMasterUser = conentView.findViewById(R.id.IdMasterUserAnZhu);
            IdAllUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userstatus = 0;
                    page = 1;
                    mList = new ArrayList<>();
                    mAutoAdapter.notifyDataSetChanged();
                    RightText.setText("用户状态");
                    getList();
                    dismiss();
                }
            });
            IdMemberUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userstatus = 2;
                    page = 1;
                    mList = new ArrayList<>();
                    mAutoAdapter.notifyDataSetChanged();
                    RightText.setText("用户");
                    getList();
                    dismiss();
                }
            });
            IdMasterUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userstatus = 1;
                    page = 1;
                    mList = new ArrayList<>();
                    mAutoAdapter.notifyDataSetChanged();
                    RightText.setText("站长");
                    getList();
                    dismiss();
                }
            });
        }

        /**
         * 显示popupWindow
         */
        public void showPopupWindow(View parent) {
            if (!this.isShowing()) {
                // 以下拉方式显示popupwindow
                this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
            } else {
                this.dismiss();
            }

        }

    }

    /**
     * Handles taps on the four views wired in the binder and dispatches by view id.
     */
    @OnClick({R.id.IdSearchBackAnZhu, R.id.IdSfBindNoAnZhu, R.id.IdSearchOkAnZhu, R.id.IdSfUuidCopyAnZhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.IdSearchBackAnZhu:
            case R.id.IdSearchEditAnZhu:
            case R.id.IdSearchLayoutAnZhu:
                // Leaving search clears both the query and the highlight term, restores the title
                // bar, hides the keyboard and reloads page 1 without search text.
                mSearchName = "";
                search = "";
                mIdSearchEdit.setText("");
                mIdSearchLayout.setVisibility(View.GONE);
                mIdTitleBar.setVisibility(View.VISIBLE);
                hideInput(mIdSearchEdit);
                page = 1;
                mList.clear();
                mAutoAdapter.notifyDataSetChanged();
                getList();
                break;
            case R.id.IdSearchOkAnZhu:
                if (mAutoAdapter != null) {
                    search = mIdSearchEdit.getText().toString();
                    // An empty query is rejected before anything changes, so the current list and
                    // search stay as they were.
                    if (search.equals("")) {
                        ToastUtil.warning("搜索信息不可为空");
                        return;
                    }
                    // mSearchName is what bingView highlights in each row, so it is set together
                    // with the query that gets sent.
                    mSearchName = search;
                    page = 1;
                    mList.clear();
                    mAutoAdapter.notifyDataSetChanged();
                    getList();
                }
                break;
            case R.id.IdSfBindNoAnZhu:
                // The binding dialog opens only while the countdown is above zero. After the
                // deadline a tap does nothing. The entered code is passed to BindUser.
                if (outtime > 0) {
                    EditPopUpUtil.getInstance().editBind(mContext, 1, "绑定用户", "请输入站点", "", new EditPopUpUtil.EditbindMethod() {
                        @Override
                        public void editBind(String inviterCode) {
                            BindUser(inviterCode);
                        }
                    }, false);
                }
                break;
            case R.id.IdSfUuidCopyAnZhu:
                copyID();
                break;
            default:
                AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                dialog.setMessage("此功能正在开发中");
                dialog.setCancelable(false);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.show();
                break;
        }
    }

    //绑定上级
    public void BindUser(String inviterCode) {
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.updateInvitation)
                .addParams("inviter_code", inviterCode)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d("a", "绑定上级失败" + e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d("s", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                sf_uuid = jsonObject.getString("uuid");
                                // The same rule as in getUserInfo applies: only a uuid of "0"
                                // leaves the account unbound.
                                if (sf_uuid.equals("0")) {
                                    is_bind = false;
                                } else {
                                    is_bind = true;
                                }
                                sf_username = jsonObject.getString("username");
                                sf_h_img = jsonObject.getString("h_img");
                                showInfo();
                                ToastUtil.success(jsonObject.getString("msg"));
                            } else {
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The field is focused first so the keyboard attaches to it. SHOW_IMPLICIT asks for the
     * keyboard without forcing it.
     */
    public void showInput(final EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the search field's window token, so this works once the
        // field is attached to the window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Sets up the header seek bar and the pull-to-refresh and load-more listeners. It runs before
     * showListView, but these listeners only use the adapter when they fire, by which time the
     * adapter exists.
     */
    private void initView() {// 初始化

        seekb = findViewById(R.id.IdSeekbAnZhu);
        final TextView textView = findViewById(R.id.IdSeekTextAnZhu);
        // Posting defers placement of the label until after layout, when the bar and label have
        // real widths.
        textView.post(new Runnable() {
            @Override
            public void run() {
                setTextViewX(seekb, seekb.getProgress(), false, textView);
            }
        });
        seekb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setTextViewX(seekBar, progress, fromUser, textView);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // Each release asks for confirmation. Cancelling restores all_site_per. Confirming
                // a value outside 30–100 restores it as well and shows a warning. For example,
                // with all_site_per at 50, a bar dropped to 20 and confirmed snaps back to 50.
                // Confirming the unchanged value does nothing.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "是否真的要对站点下所有用户进行调控广告配比", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            int progress = seekBar.getProgress();
                            if (progress < 30 || progress > 100) {
                                seekBar.setProgress(all_site_per);
                                setTextViewX(seekBar, all_site_per, false, textView);
                                ToastUtil.warning("不可小于30%或大于100%");
                                return;
                            }
                            if (all_site_per == progress) {
                                return;
                            }
                            // The list is emptied before the request. It is filled again only by
                            // the getList call that updateSeekBar makes on success.
                            page = 1;
                            mList.clear();
                            mAutoAdapter.notifyDataSetChanged();
                            // The empty uuid marks this as a site-wide change, which is the case
                            // where updateSeekBar reloads the list.
                            updateSeekBar(progress, "");
                        } else {
                            seekBar.setProgress(all_site_per);
                            setTextViewX(seekBar, all_site_per, false, textView);
                        }
                    }
                }, false);
            }
        });

        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.IdRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets paging and refetches page 1. finishRefresh(2000) ends the
                // indicator after two seconds, whether or not the response has arrived.
                hasMorePages = true;
                page = 1;
                mList.clear();
                mAutoAdapter.notifyDataSetChanged();
                getList();
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A new page is requested only while the last response reported more pages. Its
                // rows are appended after the existing ones.
                if (hasMorePages) {
                    page = page + 1;
                    getList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    public int dip2px(Context context, float dipValue) {
        // Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating.
        // For example, 15 dp at density 3.0 gives 45.5, which becomes 45.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    //让TextView跟着seekBar滚动
    public void setTextViewX(SeekBar seekBar, int progress, boolean fromUser, TextView textView) {
        // Places the label so its centre sits over the thumb, assuming 15 dp of track inset on
        // each side. Example: bar left 0, width 1000 px, inset 45 px, max 100, progress 50 gives
        // progressW = (1000 − 90) / 100 × 50 = 455. A 100 px label then sits at x = 0 − 50 + 45 +
        // 455 = 450.
        String text = String.valueOf(progress);
        textView.setText(text + "%");
        float tvWidth = textView.getWidth();
        float seekbarLetf = seekBar.getLeft();
        float max = Math.abs(seekBar.getMax());//记住取绝对值
        float marginLeft = dip2px(this, 15);
        float progressW = (seekBar.getWidth() - marginLeft * 2) / max * progress;//计算公式
        textView.setX(seekbarLetf - (tvWidth / 2) + marginLeft + progressW);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops the countdown from updating views after the activity
        // is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void copyID() {
        // Vibrates as feedback, copies the bound account's sf_uuid to the clipboard and confirms
        // with a toast.
        ClickActionUtils.onlyVibrate(mContext);
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(sf_uuid);
        ToastUtil.info("复制成功");

    }
}
