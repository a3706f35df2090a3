/*
 * Shows a bottom dialog that lists stored entries in a grid and passes the chosen entry on. If the
 * caller gave a listener, the entry goes to it; otherwise a tap posts a DoAutoBean event and a
 * long press opens AddPlugInActivity. The singleton keeps the current dialog and an application
 * context in fields that the adapter's handlers read. Each showQuickList call dismisses any
 * earlier dialog before it builds a new one.
 */
package com.android.anzhu.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DoAutoBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.inteface.AzListeners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能模块：快捷方式选择界面工具 使用方法: PlugQuickUtil.getInstance().showQuickList(getActivity(), -1,null);  -1 显示全部 10 显示fid为10的文件夹内的子项目
 */
public class PlugQuickUtil {

    /**
     * Created lazily inside a lock on the class, so concurrent first calls share one instance.
     */
    private static PlugQuickUtil instance;
    public static String TAG = PlugQuickUtil.class.toString();

    public static PlugQuickUtil getInstance() {
        synchronized (PlugQuickUtil.class) {
            if (instance == null)
                instance = new PlugQuickUtil();
        }
        return instance;
    }

    private Dialog mBottomDailog;
    public Context mContext;

    public void showQuickList(Context context, int fid, final AzListeners.AzAutoBeanSelectListen listen) {
        // The application context is kept for Glide loads and for starting the activity, while the
        // dialog itself is built with the context passed in.
        mContext = context.getApplicationContext();
        LogUtil.d(TAG, "showQuickList");
        if (mBottomDailog != null) {
            if (mBottomDailog.isShowing()) {
                mBottomDailog.dismiss();
            }
            mBottomDailog = null;
        }
        mBottomDailog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_menu, true);

        // If the dialog cannot be created, nothing is shown and the listener is never called.
        if (mBottomDailog == null) return;
        List<AutoBean> autoBeanList;
        // A non-negative fid selects that folder's entries; a negative one takes the other query.
        if (fid >= 0)
            autoBeanList = AutoBeanSqlUtil.getInstance().searchNofolderByFidAll(fid);
        else
            autoBeanList = AutoBeanSqlUtil.getInstance().searchNoFolderIsShowAll();


        //点击空白区域关闭
        LinearLayout mMainLayoutAnZhu = mBottomDailog.findViewById(R.id.IdMainLayoutAnZhu);
        // Capturing this dialog lets the detach listener clear the field only while it still
        // points here, so a newer dialog from a later call is not cleared when the old view
        // detaches.
        final Dialog dialog = mBottomDailog;
        mMainLayoutAnZhu.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (mBottomDailog == dialog)
                    mBottomDailog = null;
            }
        });
        // A tap on the outer layout counts as a cancel, as the cancel text does.
        mMainLayoutAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
                if (listen != null)
                    listen.onCancel();
            }
        });
        //点击返回关闭
        TextView mCancelAnZhu = mBottomDailog.findViewById(R.id.IdCancelAnZhu);
        mCancelAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDailog.dismiss();
                if (listen != null)
                    listen.onCancel();
            }
        });
        // The close handlers are already in place, so an empty list still leaves a dialog that can
        // be dismissed, just with an empty grid.
        if (autoBeanList.size() <= 0)
            return;
        //过滤临时的设备
        List<AutoBean> autoBeanListTemp = new ArrayList<>();
        for (AutoBean hotBean : autoBeanList) {
            // Entries whose id contains "_TEMP" are left out. An entry with a null id would throw
            // here.
            if (!hotBean.getAutoID().contains("_TEMP")) {
                autoBeanListTemp.add(hotBean);
            }
        }

        GridView mGridView = (GridView) mBottomDailog.findViewById(R.id.IdGridView);
        MyAdapter myAdapter = new MyAdapter(autoBeanListTemp, listen);
        mGridView.setAdapter(myAdapter);
    }

    private class MyAdapter extends BaseAdapter {
        List<AutoBean> mList;
        AzListeners.AzAutoBeanSelectListen mSelectListen;

        /**
         * mSelectListen may be null, and then the click handlers fall back to the event bus and
         * the edit screen.
         */
        public MyAdapter(List<AutoBean> mList, @Nullable AzListeners.AzAutoBeanSelectListen mSelectListen) {
            super();
            this.mList = mList;
            this.mSelectListen = mSelectListen;
        }

        /**
         * This constructor leaves the listener null.
         */
        public MyAdapter(List<AutoBean> mList) {
            super();
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // The grid only needs the count and the views, so getItem returns null and every id is
            // 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused.
            View view = View.inflate(MyApp.getContext(), R.layout.item_auto_myapp, null);
            RoundedImageView mAutoIconAnZhu = (RoundedImageView) view.findViewById(R.id.IdAutoIconAnZhu);
            TextView mNameAnZhu = (TextView) view.findViewById(R.id.IdNameAnZhu);

            final AutoBean autoBean = mList.get(position);
            //获取图标的本地路径
            String iconPath = FileUtils.getAutoIconPath(autoBean);
            // Type "6" shows the folder drawable and any other type loads from iconPath; an empty
            // path shows the default icon, even for type "6".
            if (!TextUtils.isEmpty(iconPath)) {
                if (autoBean.getAutoType().equals("6")) {
                    // A random signature gives every load a new cache key, so Glide reloads the
                    // image each time instead of reusing a cached copy.
                    Glide.with(mContext)
                            .load(R.drawable.new_folder)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(mAutoIconAnZhu);
                } else {
                    Glide.with(mContext)
                            .load(iconPath)
                            .apply(new RequestOptions()
                                    .signature(new ObjectKey(UUID.randomUUID().toString())))
                            .into(mAutoIconAnZhu);
                }
            } else {
                //默认图片
                Glide.with(mContext)
                        .load(R.drawable.icon)
                        .apply(new RequestOptions()
                                .signature(new ObjectKey(UUID.randomUUID().toString())))
                        .into(mAutoIconAnZhu);
            }
            mNameAnZhu.setText(autoBean.getAutoName());
            //点击
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选中之后数据操作
                    mBottomDailog.dismiss();
                    // With a listener, a tap only hands the entry over; without one, a DoAutoBean
                    // carrying code 101 is posted.
                    if (mSelectListen != null) {
                        mSelectListen.onSelect(autoBean);
                        return;
                    }
                    //发送事件去执行
                    EventBus.getDefault().post(new DoAutoBean(
                            101, autoBean));
                }
            });

            //长按快捷方式第一个功能是跳转到设备编辑页面
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mBottomDailog.dismiss();
                    // With a listener, a long press acts like a tap.
                    if (mSelectListen != null) {
                        mSelectListen.onSelect(autoBean);
                        return true;
                    }
                    Intent intent = new Intent(mContext, AddPlugInActivity.class);
                    // The edit screen gets the entry's id and its fid as extras.
                    intent.putExtra("autoID", autoBean.getAutoID());
                    intent.putExtra("fid", autoBean.getFid());
                    // mContext may be the app's context (MyApp.showQuickList).
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    return true;
                }
            });
            return view;
        }
    }
}
