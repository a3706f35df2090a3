/*
 * Shows the text log of one automation entry, picked from a spinner of entries loaded from the
 * database. Picking an entry reads its log through LogUtil and splits it into lines. A one-column
 * RecyclerView then shows the non-empty lines that contain the search text. onCreate binds views,
 * reads an optional "auto_id" extra, then wires the title bar, spinner, clear button, search box
 * and save-log toggle in that order. The spinner and clear button fill log_list, the search
 * watcher updates mSearchName, and setLogList rebuilds the visible rows from both. The toggle
 * flips a stored StartPlusConfig flag and refreshes every AddExecuteFloat held by StartAutoUtil.
 */
package com.android.anzhu.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.App.StartPlusConfig;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.R;
import com.android.anzhu.Util.AdvRequestAdminUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.StartAutoUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.Util.run.AddExecuteFloat;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.adapter.LogListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class LogRecordList extends BaseActivity {
    /**
     * Tag passed to LogUtil.d for this screen's debug output.
     */
    public final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so every instance shares it. setSelect replaces it; the spinner listener indexes by
     * position into the list its own adapter was built from, not into this field.
     */
    public static List<AutoBean> mAutoBeanList = new ArrayList<>();
    @Bind(R.id.IdRecyclerviewAnZhu)
    RecyclerView mIdRecyclerviewAnZhu;
    @Bind(R.id.IdTitleBarAnZhu)
    CustomTitleBar mIdTitleBarAnZhu;
    @Bind(R.id.IdLogSelect)
    Spinner mIdLogSelect;
    @Bind(R.id.IdClearLogAnZhu)
    ImageView mIdClearLogAnZhu;
    /**
     * Lines of the selected entry's log, split on newlines. It stays null until the spinner
     * reports a selection or the clear button runs, and setLogList treats null as no lines.
     */
    private String[] log_list;
    /**
     * Auto id of the entry last chosen in the spinner; the clear button deletes and rereads this
     * entry's log.
     */
    private String logId;
    /**
     * Static, but written through this in onCreate. It holds the id from the intent extra until
     * setSelect has tried to preselect it, then setSelect sets it back to null so later calls do
     * not reapply it.
     */
    private static String autoId;

    private Context mContext;

    @Bind(R.id.IdSearchEditAnZhu)
    EditText mIdSearchEdit;
    @Bind(R.id.IdSearchClearAnZhu)
    ImageView mIdSearchClear;
    @Bind(R.id.IdSearchLayoutAnZhu)
    RelativeLayout mIdSearchLayoutAnZhu;
    @Bind(R.id.IdSearchBackAnZhu)
    ImageView mIdSearchBackAnZhu;
    @Bind(R.id.IdGoSettingAnZhu)
    ImageView mIdGoSettingAnZhu;
    @Bind(R.id.IdRemainAnZhu)
    RelativeLayout mIdRemainAnZhu;
    @Bind(R.id.IdStartSaveLog)
    ImageView IdStartSaveLog;
    @Bind(R.id.IdStopSaveLog)
    ImageView IdStopSaveLog;
    /**
     * Replaced with a new instance on each setLogList call.
     */
    private ListAdapter adapter;
    /**
     * Starts empty, so before anything is typed every non-empty line passes the filter.
     */
    private String mSearchName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_record_list);
        ButterKnife.bind(this);
        mContext = this;
        // When the extra is absent, autoId is null and setSelect leaves the spinner at its default
        // position.
        this.autoId = this.getIntent().getStringExtra("auto_id");
        initView();
        setSelect();
        clearLog();
        setEdit();
        saveLogSet();
    }

    /**
     * The left title-bar button closes the screen. The right one asks AdvRequestAdminUtil for a
     * video; of its callbacks only lookVideoOutNum and lookVideoPageDismiss act, each showing a
     * toast, and the rest do nothing.
     */
    private void initView() {
        mIdTitleBarAnZhu.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v) {
                AdvRequestAdminUtil
                        .getInstance(mContext,getActivity())
                        .getVideoData("like", true, 0, new AdvRequestAdminUtil.VideoCallback() {
                            @Override
                            public void onRendered(View view) {

                            }

                            @Override
                            public void lookVideoShow(int min_show_time) {

                            }

                            @Override
                            public void lookVideoRewardVerify() {

                            }

                            @Override
                            public void lookVideoOutNum() {
                                ToastUtil.warning("\u70b9\u8d5e\u5c31\u662f\u8981\u72c2\u70b9\u3002\u3002\u3002");
                            }

                            @Override
                            public void lookVideoPageDismiss() {
                                ToastUtil.success("\u611f\u8c22\u52a9\u53cb\u7684\u652f\u6301");
                            }

                            @Override
                            public void addAward() {

                            }
                        });
            }
        });
    }

    /**
     * Wires the search box, its clear icon, and the two icons that swap the normal bar for the
     * search bar.
     */
    private void setEdit(){
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change re-filters at once. The clear icon is visible only while the
                // query is non-empty.
                mSearchName = s.toString();
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdSearchClear.setVisibility(View.GONE);
                }else{
                    mIdSearchClear.setVisibility(View.VISIBLE);
                }
                setLogList();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mIdSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to "" fires onTextChanged. That hides the clear icon and
                // refilters with an empty query, so all non-empty lines return.
                mIdSearchEdit.setText("");
            }
        });
        mIdGoSettingAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings icon and the back icon only swap which bar is visible. Neither
                // clears mSearchName, so a typed filter stays in effect after going back.
                mIdRemainAnZhu.setVisibility(View.GONE);
                mIdSearchLayoutAnZhu.setVisibility(View.VISIBLE);
            }
        });
        mIdSearchBackAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIdRemainAnZhu.setVisibility(View.VISIBLE);
                mIdSearchLayoutAnZhu.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Syncs the two icons to the stored flag so exactly one is visible: the stop icon while the
     * flag is on, the start icon while it is off. toast is true only for user clicks. Afterwards
     * every AddExecuteFloat in executeFloatMap is told to refresh its log UI; an empty map skips
     * that step.
     */
    private void updateSaveLogIcon(boolean toast) {
        if (StartPlusConfig.getSavePlusStartLogSet()) {
            IdStartSaveLog.setVisibility(View.GONE);
            IdStopSaveLog.setVisibility(View.VISIBLE);
            if (toast) {
                ToastUtil.success("\u5df2\u5f00\u542f\u8fd0\u884c\u63d2\u4ef6\u8bb0\u5f55\u65e5\u5fd7\u529f\u80fd");
            }
        } else {
            IdStartSaveLog.setVisibility(View.VISIBLE);
            IdStopSaveLog.setVisibility(View.GONE);
            if (toast) {
                ToastUtil.err("\u5df2\u5173\u95ed\u8fd0\u884c\u63d2\u4ef6\u8bb0\u5f55\u65e5\u5fd7\u529f\u80fd");
            }
        }
        Map<String, AddExecuteFloat> floats = StartAutoUtil.getInstance().executeFloatMap;
        for (String key : floats.keySet()) {
            floats.get(key).savePlusLogUiUpdate();
        }
    }

    private void saveLogSet() {
        // Initial sync on open, without a toast.
        updateSaveLogIcon(false);
        IdStartSaveLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icons invert the stored flag rather than setting a fixed value. Because
                // only the icon matching the current state is visible, tapping start turns the
                // flag on and tapping stop turns it off.
                StartPlusConfig.saveSavePlusStartLogSet(!StartPlusConfig.getSavePlusStartLogSet());
                updateSaveLogIcon(true);
            }
        });
        IdStopSaveLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartPlusConfig.saveSavePlusStartLogSet(!StartPlusConfig.getSavePlusStartLogSet());
                updateSaveLogIcon(true);
            }
        });
    }

    /**
     * The clear icon deletes the selected entry's log, then rereads and redisplays it. If the
     * reread returns "", split yields a single empty string, which setLogList drops, so the list
     * shows no rows.
     */
    public void clearLog() {
        mIdClearLogAnZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.delAutoLog(logId);
                String log_text = LogUtil.getAutoLog(logId);
                log_list = log_text.split("\n");
                LogUtil.d(TAG, "log_text_array:" + new Gson().toJson(log_text.split("\n")));
                setLogList();
            }
        });
    }


    /**
     * Loads the entries for searchNoTempIsShowByFidAll(0) and sorts that list in place. The same
     * instance is stored in mAutoBeanList and given to LogListAdapter, so the static field, the
     * spinner rows and the listener all share one order.
     */
    public void setSelect() {
        final List<AutoBean> beanList = AutoBeanSqlUtil.getInstance().searchNoTempIsShowByFidAll(0);
        mAutoBeanList = beanList;
        sortList(beanList);
        LogUtil.d(TAG,"mAutoBeanList" + beanList.size());
        mIdLogSelect.setAdapter(new LogListAdapter(mContext,beanList));
        mIdLogSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position matches beanList only because the same sorted list instance was
                // handed to LogListAdapter.
                AutoBean autoBean = beanList.get(position);
                // Reloads the log from LogUtil on every selection, so reselecting an entry picks
                // up lines written since the last load.
                logId = autoBean.getAutoID();
                String log_text = LogUtil.getAutoLog(logId);
                log_list = log_text.split("\n");
                setLogList();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Walks the shared sorted list, so position matches the spinner row. The loop does not
        // break: with duplicate ids the last match is selected, and with no match the selection is
        // left as it was.
        if (autoId != null) {
            int position = 0;
            for (AutoBean autoBean : mAutoBeanList) {
                if(Objects.equals(autoBean.getAutoID(), autoId)){
                    mIdLogSelect.setSelection(position);
                }
                position++;
            }
            autoId = null;
        }
    }

    /**
     * Sorts ascending by getSortNum. Collections.sort is stable, so ties keep their load order;
     * for example, sort numbers 3a, 1, 3b become 1, 3a, 3b.
     */
    private void sortList(List<AutoBean> list) {
        Collections.sort(list, new Comparator<AutoBean>() {
            @Override
            public int compare(AutoBean o1,AutoBean o2) {
                if(o1.getSortNum() > o2.getSortNum()){
                    return 1;
                }else{
                    if(o1.getSortNum() == o2.getSortNum()){
                        return 0;
                    }else {
                        return  -1;
                    }
                }
            }
        });
    }

    /**
     * Keeps a line only when it is non-empty and either the query is empty or the line contains
     * the query (case-sensitive). For example, lines ["a err", "", "b ok"] with query "err" give
     * ["a err"].
     */
    public void setLogList() {
        List<String> list = new ArrayList<>();
        // No log selected yet (e.g. no entries in the spinner)
        if (log_list != null) {
            for (String str:log_list){
                if (!str.equals("")&&(str.contains(mSearchName)||TextUtils.isEmpty(mSearchName))){
                    list.add(str);
                }
            }
        }
        // A span count of 1 makes the grid a single-column list. A fresh manager and adapter are
        // installed on every call.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
        mIdRecyclerviewAnZhu.setLayoutManager(mLayoutManager);
        adapter = new ListAdapter(mContext, list);
        mIdRecyclerviewAnZhu.setAdapter(adapter);
    }


    /**
     * Shows one log line per row, using the list reference it was given. Each row inflates
     * R.layout.log_list.
     */
    public static class ListAdapter extends RecyclerView.Adapter {
        private List<String> data;
        private Context context;

        public ListAdapter(Context context, List<String> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {
            AutoViewHolder autoViewHolder = new AutoViewHolder(View.inflate(context, R.layout.log_list, null));
            return autoViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, int i) {
            AutoViewHolder holder = (AutoViewHolder) viewHolder;
            String data = this.data.get(i);
            holder.itemTextT.setText(data);
        }

        @Override
        public int getItemCount() {
            // An empty list yields zero rows, for example when nothing matches the query.
            return data.size();
        }

        /**
         * Looks up the row's text view once, when the holder is created, so binding only sets
         * text.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {
            public TextView itemTextT;

            public AutoViewHolder(View v) {
                super(v);
                itemTextT = (TextView) v.findViewById(R.id.IdItemTextTAnZhu);
            }
        }
    }


}
