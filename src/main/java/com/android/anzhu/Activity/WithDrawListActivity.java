package com.android.anzhu.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.StateBarUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Withdrawal history, opened from WithdrawalActivity: the user's requests newest first (amount,
 * channel, time, status), paged by getWithDrawList.
 */
public class WithDrawListActivity extends AppCompatActivity {
    private static final String TAG = "WithDrawListActivity";
    private final List<JSONObject> mList = new ArrayList<>();
    private int page = 1;
    private boolean hasMorePages;
    private RecordAdapter mAdapter;
    private TextView mEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_list);
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, findViewById(R.id.IdRemainAnZhu));
        ((CustomTitleBar) findViewById(R.id.IdTitleBarAnZhu)).setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        mEmpty = (TextView) findViewById(R.id.IdEmptyAnZhu);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.IdWithdrawRecyclerAnZhu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecordAdapter();
        recyclerView.setAdapter(mAdapter);
        RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.IdRefreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getList();
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (hasMorePages) {
                    page++;
                    getList();
                } else {
                    ToastUtil.warning("没有更多数据了");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
        getList();
    }

    /** Requests the current page; page 1 replaces what is shown. */
    private void getList() {
        final int requested = page;
        OkHttpPubArgumentsUtil.reqType(this, "post").url(Constants.getWithDrawList)
                .addParams("page", String.valueOf(requested)).build(new OkHttpPubArgumentsUtil.Callback() {
            @Override
            public void onError(Call call, Exception e) {
                if (requested > 1 && page == requested) {
                    page--;
                }
                ToastUtil.warning("获取提现记录失败");
            }

            @Override
            public void onResponse(String response) {
                LogUtil.d(TAG, "提现记录：" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("code") == 0) {
                        if (requested == 1) {
                            mList.clear();
                        }
                        JSONArray list = object.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            mList.add(list.getJSONObject(i));
                        }
                        hasMorePages = object.getBoolean("hasMorePages");
                        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (requested > 1 && page == requested) {
                            page--;
                        }
                        ToastUtil.warning(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(getLayoutInflater().inflate(R.layout.withdraw_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            JSONObject record = mList.get(position);
            String channel = record.optInt("channel") == 2 ? "微信" : "支付宝";
            holder.amount.setText(channel + "提现 " + record.optString("amount") + "元");
            holder.time.setText(record.optString("created_at"));
            switch (record.optInt("status")) {
                case 1:
                    holder.status.setText("已到账");
                    break;
                case 2:
                    holder.status.setText("已驳回");
                    break;
                default:
                    holder.status.setText("审核中");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView amount, time, status;

            Holder(View view) {
                super(view);
                amount = (TextView) view.findViewById(R.id.IdWithdrawAmountAnZhu);
                time = (TextView) view.findViewById(R.id.IdWithdrawTimeAnZhu);
                status = (TextView) view.findViewById(R.id.IdWithdrawStatusAnZhu);
            }
        }
    }
}
