package com.android.anzhu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.FriendDetailActivity;
import com.android.anzhu.App.Constants;
import com.android.anzhu.Bean.FriendApplyBean;
import com.android.anzhu.Bean.FriendBean;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.LayoutFriendDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.adapter.FriendApplyManageAdapter;
import com.android.anzhu.adapter.FriendManageTitleTabAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The friends page of the home tab: the friend list and the requests sent to the user, in tabs,
 * with a search tab that filters them by name or ID; adding a friend by ID or account, or by
 * scanning the friend's code.
 */
public class FriendManageFragment extends Fragment {
    private static final String TAG = "FriendManageFragment";

    /** What the add-friend dialog reports: closed by sure (true) or cancel (false); scan asked. */
    public interface DialogCallback {
        void onResult(boolean isOk);

        void scanQrClick(boolean isScan);
    }

    /** Receives the tab holders once every tab is bound, so their clicks can be set. */
    public interface ShowOkMonitoringCallback {
        void ShowOkCallBack(List<FriendManageTitleTabAdapter.AutoViewHolder> autoViewHolderList, List<AutoTypeBean> typeArray);
    }

    private Context mContext;
    private RelativeLayout mIdSearchLayoutAnZhu;
    private EditText mIdSearchEditAnZhu;
    private RecyclerView mIdGridView;
    private LinearLayout mListEmpty;
    private FrameLayout mIdCameraContainerAnZhu;

    private FriendManageTitleTabAdapter titleTabAdapter;
    private final List<AutoTypeBean> typeArray = new ArrayList<>();
    /** "0" the friend list, "1" the requests. */
    private String tabId = "0";
    private final List<FriendBean> friendBeanList = new ArrayList<>();
    private final List<FriendApplyBean> friendApplyBeanList = new ArrayList<>();
    private final List<FriendBean> friendShowList = new ArrayList<>();
    private final List<FriendApplyBean> friendApplyShowList = new ArrayList<>();
    private FriendAdapter friendAdapter;
    private FriendApplyManageAdapter friendApplyManageAdapter;

    private final DialogCallback dialogCallback = new DialogCallback() {
        @Override
        public void onResult(boolean isOk) {
            if (isOk) {
                getFriendList();
            }
        }

        @Override
        public void scanQrClick(boolean isScan) {
            if (isScan) {
                goScan();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_manage, container, false);
        mContext = getContext();
        mIdSearchLayoutAnZhu = view.findViewById(R.id.IdSearchLayoutAnZhu);
        mIdSearchEditAnZhu = view.findViewById(R.id.IdSearchEditAnZhu);
        mIdGridView = view.findViewById(R.id.IdGridView);
        mListEmpty = view.findViewById(R.id.IdFriendEmpty);
        mIdCameraContainerAnZhu = view.findViewById(R.id.IdCameraContainerAnZhu);
        setTabs(view.findViewById(R.id.IdRecyclerTypeviewAnZhu));
        mIdGridView.setLayoutManager(new LinearLayoutManager(mContext));
        friendAdapter = new FriendAdapter();
        friendApplyManageAdapter = new FriendApplyManageAdapter(mContext, friendApplyShowList);
        mIdGridView.setAdapter(friendAdapter);
        view.findViewById(R.id.IdSearchOkAnZhu).setOnClickListener(v -> showList());
        view.findViewById(R.id.IdAddFriendAnZhu).setOnClickListener(v -> LayoutFriendDialogUtil.showSureDialog(mContext, "", dialogCallback));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getFriendList();
    }

    private void setTabs(RecyclerView typeView) {
        typeArray.clear();
        typeArray.add(new AutoTypeBean("0", "好友", true));
        typeArray.add(new AutoTypeBean("1", "好友申请", false));
        typeArray.add(new AutoTypeBean("-2", "搜索", false));
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(mContext);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeView.setLayoutManager(typeLayoutManager);
        titleTabAdapter = new FriendManageTitleTabAdapter(mContext, mIdSearchLayoutAnZhu, typeArray, new ShowOkMonitoringCallback() {
            @Override
            public void ShowOkCallBack(List<FriendManageTitleTabAdapter.AutoViewHolder> autoViewHolderList, List<AutoTypeBean> typeArray) {
                for (FriendManageTitleTabAdapter.AutoViewHolder holder : autoViewHolderList) {
                    holder.itemText.setOnClickListener(v -> tabClick(holder.getAdapterPosition()));
                }
            }
        });
        typeView.setAdapter(titleTabAdapter);
    }

    /** "-2" opens the search bar, or closes it and drops the filter; another tab shows its list. */
    private void tabClick(int position) {
        if (position < 0) {
            return;
        }
        AutoTypeBean typeBean = typeArray.get(position);
        if (typeBean.gettitleID().equals("-2")) {
            if (mIdSearchLayoutAnZhu.getVisibility() == View.VISIBLE) {
                mIdSearchLayoutAnZhu.setVisibility(View.GONE);
                mIdSearchEditAnZhu.setText("");
                showList();
            } else {
                mIdSearchLayoutAnZhu.setVisibility(View.VISIBLE);
                typeBean.settitleName("取消");
            }
            titleTabAdapter.notifyDataSetChanged();
        } else {
            titleTabAdapter.setCheckedStatus(position);
            tabId = typeBean.gettitleID();
            showList();
        }
    }

    /** The friends (friend_list) and the requests sent to the user (apply_list). */
    private void getFriendList() {
        OkHttpPubArgumentsUtil.reqType(mContext, "post").url(Constants.userFriendList)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.warning("获取好友列表失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") != 0) {
                                ToastUtil.warning(jsonObject.getString("msg"));
                                return;
                            }
                            Gson gson = new Gson();
                            friendBeanList.clear();
                            JSONArray friendList = jsonObject.getJSONArray("friend_list");
                            for (int i = 0; i < friendList.length(); i++) {
                                friendBeanList.add(gson.fromJson(friendList.get(i).toString(), FriendBean.class));
                            }
                            friendApplyBeanList.clear();
                            JSONArray applyList = jsonObject.getJSONArray("apply_list");
                            for (int i = 0; i < applyList.length(); i++) {
                                friendApplyBeanList.add(gson.fromJson(applyList.get(i).toString(), FriendApplyBean.class));
                            }
                            showList();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.warning("好友列表解析失败");
                        }
                    }
                });
    }

    /** The chosen tab's rows whose name or ID holds the search text. */
    private void showList() {
        String search = mIdSearchEditAnZhu.getText().toString().trim();
        friendShowList.clear();
        for (FriendBean friendBean : friendBeanList) {
            if (matches(friendBean.getUsername(), friendBean.getUuid(), search)) {
                friendShowList.add(friendBean);
            }
        }
        friendApplyShowList.clear();
        for (FriendApplyBean friendApplyBean : friendApplyBeanList) {
            if (matches(friendApplyBean.getUsername(), friendApplyBean.getUuid(), search)) {
                friendApplyShowList.add(friendApplyBean);
            }
        }
        RecyclerView.Adapter adapter = tabId.equals("1") ? friendApplyManageAdapter : friendAdapter;
        if (mIdGridView.getAdapter() != adapter) {
            mIdGridView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        mListEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private static boolean matches(String name, String uuid, String search) {
        return search.equals("") || (name != null && name.contains(search)) || (uuid != null && uuid.contains(search));
    }

    /** Scans a friend's code in the page; what it reads is searched in the add-friend dialog. */
    private void goScan() {
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                mIdCameraContainerAnZhu.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().remove(captureFragment).commit();
                LayoutFriendDialogUtil.showSureDialog(mContext, result, dialogCallback);
            }

            @Override
            public void onAnalyzeFailed() {
                mIdCameraContainerAnZhu.setVisibility(View.GONE);
                getChildFragmentManager().beginTransaction().remove(captureFragment).commit();
                ToastUtil.warning("二维码未识别成功");
            }
        });
        mIdCameraContainerAnZhu.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.IdCameraContainerAnZhu, captureFragment).commit();
    }

    /** The friend list; a row opens the friend's detail. */
    private class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.FriendViewHolder> {
        @Override
        public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friend, parent, false));
        }

        @Override
        public void onBindViewHolder(FriendViewHolder holder, int position) {
            FriendBean friendBean = friendShowList.get(position);
            holder.friendName.setText(friendBean.getUsername());
            holder.friendUUid.setText("ID:" + friendBean.getUuid());
            holder.friendPermission.setText((friendBean.getStart_plugin_permission() == 1 ? "可启动插件 " : "")
                    + (friendBean.getScreen_permission() == 1 ? "可查看屏幕" : ""));
            Glide.with(mContext)
                    .load(friendBean.getH_img() != null && !friendBean.getH_img().equals("") ? friendBean.getH_img() : R.drawable.icon)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(50)))
                    .into(holder.friendImg);
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FriendDetailActivity.class);
                intent.putExtra("friendUUid", friendBean.getUuid());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return friendShowList.size();
        }

        class FriendViewHolder extends RecyclerView.ViewHolder {
            TextView friendName, friendUUid, friendPermission;
            ImageView friendImg;

            FriendViewHolder(View itemView) {
                super(itemView);
                friendName = itemView.findViewById(R.id.IdFriendName);
                friendUUid = itemView.findViewById(R.id.IdFriendUUid);
                friendPermission = itemView.findViewById(R.id.IdFriendPermission);
                friendImg = itemView.findViewById(R.id.IdFriendImg);
            }
        }
    }
}
