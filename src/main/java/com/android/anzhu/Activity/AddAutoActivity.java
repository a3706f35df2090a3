package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.Bean.SQL.AutoBean;
import com.android.anzhu.Bean.SQL.AutoBeanSqlUtil;
import com.android.anzhu.Bean.SQL.AutoTypeBean;
import com.android.anzhu.Bean.SQL.ExecuteBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionData;
import com.android.anzhu.Util.EditDialogUtil;
import com.android.anzhu.Util.FileUtils;
import com.android.anzhu.Util.LayoutDialogUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.MathUtils;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.android.anzhu.View.MarqueTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class AddAutoActivity extends BaseActivity {
    private static final float MAX_SCALE = 1.0F;
    private static final float MIN_SCALE = 0.95F;
    private static final String TAG = "AddAutoActivity";

    /**
     * Static, so the list outlives this activity; onCreate replaces it for every new or loaded
     * item.
     */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();

    private static Thread returnActivityTread = null;

    @Bind(R.id.id_title_bar)
    CustomTitleBar mIdTitleBar;
    @Bind(R.id.id_action_listview)
    SwipeMenuRecyclerView mIdActionListview;
    @Bind(R.id.id_show01_layout)
    LinearLayout mIdShow01Layout;
    @Bind(R.id.id_show02_layout)
    LinearLayout mIdShow02Layout;
    @Bind(R.id.show01)
    ImageView mShow01;
    @Bind(R.id.show02)
    ImageView mShow02;
    @Bind(R.id.id_type_listview)
    SwipeMenuRecyclerView mIdTypeListview;
    @Bind(R.id.id_tip_layout)
    LinearLayout idTipLayout;
    @Bind(R.id.id_action_float_close)
    TextView mIdActionFloatClose;
    @Bind(R.id.id_action_float_open)
    TextView mIdActionFloatOpen;
    @Bind(R.id.id_action_help)
    ImageView mIdActionHelp;
    @Bind(R.id.id_add_action)
    TextView mIdAddAction;
    @Bind(R.id.id_edit_name)
    EditText mIdEditName;
    @Bind(R.id.id_edit_remark)
    EditText mIdEditRemark;
    @Bind(R.id.id_edit_repeat)
    EditText mIdEditRepeat;
    @Bind(R.id.id_execute_detail)
    TextView mIdExecuteDetail;
    @Bind(R.id.id_execute_help)
    ImageView mIdExecuteHelp;
    @Bind(R.id.id_execute_text)
    TextView mIdExecuteText;
    @Bind(R.id.id_execute_type)
    TextView mIdExecuteType;
    @Bind(R.id.id_inter_max)
    EditText mIdInterMax;
    @Bind(R.id.id_inter_min)
    EditText mIdInterMin;
    @Bind(R.id.id_name_help)
    ImageView mIdNameHelp;
    @Bind(R.id.id_remark_help)
    ImageView mIdRemarkHelp;
    @Bind(R.id.id_repeat_help)
    ImageView mIdRepeatHelp;
    @Bind(R.id.id_type_help)
    ImageView mIdTypeHelp;
    private ActionAdapter mActionAdapter;
    private String mAutoID;
    private int fid;
    private int layout_level_remove;

    private String mFilePath;


    private Intent mIntent;

    private LinearLayoutManager mLinearLayoutManager;

    private FileInputStream mInputStream;

    public String mCurrentAutoID;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tab_mText)
    MarqueTextView TabMText;
    private TypeAdapter TypeAdapter_2;
    private tiltleAdapter adapter;
    private int mMinWidth;
    private int mScreenWidth;
    @Bind(R.id.tab_icon)
    ImageView mTabImg;
    @Bind(R.id.auto_img)
    RoundedImageView mAutoImg;
    @Bind(R.id.id_add_img)
    LinearLayout mIdAddImg;
    @Bind(R.id.tab_button_1)
    ImageView tabButton1;
    Context mContext;

    AutoBean searchByID;

    private long exitTime = 0L;
    private List<ExecuteBean> mExecuteBean = new ArrayList<>();
    int level_padding = 50;
    private List<AutoTypeBean> typeArray = new ArrayList<>();
    boolean exitWithNormalSave = false;
    boolean updateWithCheck = false;
    boolean goStepTab = false;
    boolean is_transcribe = false;

    @Override
    @SuppressLint("ResourceAsColor")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_auto);
        // setTitle and setAutoType must run before the loading below, which uses the bound views
        // and the type adapter.
        ButterKnife.bind(this);
        mContext = this;
        setTitle();
        setDrag();
        setDrag2();
        setAutoType();

        mAutoID = getIntent().getStringExtra("autoID");


        try {
            fid = getIntent().getIntExtra("fid", 0);
            if (Objects.equals(getIntent().getStringExtra("startTranscribe"), "1")) {

                startTranscribe("jump");
            }
        }catch (Exception e) {
            LogUtil.d("test",  "111::::" + getIntent().getStringExtra("fid"));

            LogUtil.d("fid---", String.valueOf(fid));
        }

        // Drops any icon left from an unsaved earlier edit, so onResume shows the saved icon. When
        // no autoID was passed, this looks up "null_temp".
        String tempIconFilePath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        if (!TextUtils.isEmpty(tempIconFilePath)) {
            FileUtils.delete(tempIconFilePath);
        }

        if ("goStepTab".equals(getIntent().getAction())) {
            goStepTab = true;
        }

        String type = getIntent().getStringExtra("type");
        // New item: suggest a time-based name, create a fresh ID and empty lists, select a tab by
        // the "type" extra, then return without loading from the database.
        if (TextUtils.isEmpty(mAutoID)) {
            mIdEditName.setHint("插件_" + TimeUtils.getDayHour());
            mAutoID = TimeUtils.createAutoID();
            mActionBeanList = new ArrayList<ActionBean>();

            mExecuteBean = new ArrayList<ExecuteBean>();
            if(Objects.equals(type, "2")){
                mShow02.performClick();
            }else{
                mShow01.performClick();
            }
            return;
        }


        searchByID = AutoBeanSqlUtil.getInstance().searchByID(mAutoID);
        AutoBean aaa =  AutoBeanSqlUtil.getInstance().searchTempByAutoId(mAutoID);
        // A temp record for this ID means the last edit did not end normally. The dialog is not
        // shown when recording was requested.
        if (aaa != null) {
            if (!Objects.equals(getIntent().getStringExtra("startTranscribe"), "1"))
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "检测到上次非正常退出,是否继续上次的操作！", false, true, "不用了", "好", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        Log.d(TAG, "result: " + result);
                        if (result) {
                            searchByID = aaa;
                            // Temp records are stored under the real ID plus "_TEMP"; the suffix
                            // is stripped so later saves go to the real record.
                            searchByID.setAutoID(searchByID.getAutoID().replace("_TEMP", ""));
                            mActionBeanList = searchByID.getActionList();
                            mActionAdapter.notifyDataSetChanged();
                            AutoBeanSqlUtil.getInstance().delByID(searchByID.getAutoID() +"_TEMP");
                        } else {
                            AutoBeanSqlUtil.getInstance().delByID(mAutoID + "_TEMP");
                        }

                    }

                }, false);
        }
        mShow02.performClick();
        mActionBeanList = searchByID.getActionList();
        mIdEditName.setText(searchByID.getAutoName());
        mIdEditName.setSelection(mIdEditName.getText().length());
        mIdEditName.requestFocus();

        // The number is concatenated into a String before MessageFormat, so it is not shown with
        // locale grouping (1000 stays "1000", not "1,000").
        mIdEditRepeat.setText(MessageFormat.format("{0}","" + EditDialogUtil.checkInputValues("m_id_edit_repeat",searchByID.getRepeatNum())));
        mIdInterMin.setText(MessageFormat.format("{0}","" + EditDialogUtil.checkInputValues("m_id_inter_min",searchByID.getImin())));
        mIdInterMax.setText(MessageFormat.format("{0}","" + EditDialogUtil.checkInputValues("m_id_inter_max",searchByID.getImax())));
        mCurrentAutoID = mAutoID;

        String autoType = searchByID.getAutoType();
        Log.d(TAG, "onCreate: " + autoType);
        if (typeArray != null) {
            for (int i = 0; i < typeArray.size(); i++) {
                // Types are matched by titleID, not index, because the IDs are not in list order.
                if (typeArray.get(i).gettitleID().equals(autoType)) {
                    adapter.setCheckedStatus(i);
                }
            }
        } else {
            adapter.setCheckedStatus(0);
        }

        mIdEditRemark.setText(searchByID.getAutoRemark());


        mExecuteBean = searchByID.getExecuteBean();
        // Older records may have no execute list; an empty list keeps getTabText and the type list
        // from failing.
        if (mExecuteBean == null) {
            mExecuteBean = new ArrayList<>();
        }
        getTabText();
    }

    /**
     * Builds the summary line, e.g. name "A", repeat 3, no execute entries, interval 1-5 gives "A
     * 配置：执行3 次,悬浮启动,执行间隔1-5". The hint stands in for an empty name.
     */
    public void getTabText() {

        Log.d(TAG, "getTabText: "+mIdEditName.getText());
        String TabMTextString = "";
        if(mIdEditName.getText() != null && !mIdEditName.getText().toString().equals("")){
            TabMTextString = mIdEditName.getText()+ " 配置：执行";
        }else{
            TabMTextString =""+mIdEditName.getHint() + " 配置：执行";
        }
        TabMTextString +=mIdEditRepeat.getText() + " 次" ;


        if (mExecuteBean != null && mExecuteBean.size() > 0) {
            for (ExecuteBean item : mExecuteBean) {
                TabMTextString +=  "," + item.getName();
            }
        } else {
            TabMTextString +=  ","+"悬浮启动";
        }
        TabMTextString +=",执行间隔" + mIdInterMin.getText() + "-" + mIdInterMax.getText();
        TabMText.setText(TabMTextString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An icon picked in this session is stored under the "_temp" ID and wins over the saved
        // one.
        String iconFilePath = FileUtils.getAutoIconPathByAutoID(mAutoID + "_temp");
        if (TextUtils.isEmpty(iconFilePath)) {
            iconFilePath = FileUtils.getAutoIconPathByAutoID(mAutoID);
        }
        Log.d(TAG, "onResume: 调用 getAutoIconPathByAutoID " + iconFilePath);
        if (!TextUtils.isEmpty(iconFilePath)) {
            // A random signature on every load bypasses Glide's cache, so a replaced file at the
            // same path is shown fresh.
            Glide.with(mContext).load(iconFilePath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
            Glide.with(mContext).load(iconFilePath).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mTabImg);
        } else {
            Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mAutoImg);
            Glide.with(mContext).load(R.drawable.icon).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(mTabImg);
        }
        showListView();

        //加载插件类型
        showTypeListView();

    }

    /**
     * The three number fields are checked when they lose focus. Text longer than 10 characters
     * becomes Integer.MAX_VALUE; on the next check that 10-digit value is clamped to 999999999.
     * Negatives become 0, and MathUtils.getInt gets 1 as its fallback.
     */
    private void setTitle(){
        mIdEditRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = mIdEditRepeat.getText().toString();
                    if (value.length() > 10) {
                        ToastUtil.err("数字太大！");
                        mIdEditRepeat.setText(String.valueOf(Integer.MAX_VALUE));
                    } else {
                        Integer num = MathUtils.getInt(value, 1);
                        if (num < 0) {
                            mIdEditRepeat.setText("0");
                            ToastUtil.err("不得输入小于0的数值");
                        } else {
                            if (num > 999999999) {
                                ToastUtil.err("数字太大！");
                                mIdEditRepeat.setText(String.valueOf(999999999));
                            } else {
                                mIdEditRepeat.setText(String.valueOf(num));
                            }
                        }
                    }
                }
            }
        });

        mIdInterMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = mIdInterMin.getText().toString();
                    if (value.length() > 10) {
                        ToastUtil.err("数字太大！");
                        mIdInterMin.setText(String.valueOf(Integer.MAX_VALUE));
                    } else {
                        Integer num = MathUtils.getInt(value, 1);
                        if (num < 0) {
                            mIdInterMin.setText("0");
                            ToastUtil.err("不得输入小于0的数值");
                        } else {
                            if (num > 999999999) {
                                ToastUtil.err("数字太大！");
                                mIdInterMin.setText(String.valueOf(999999999));
                            } else {
                                mIdInterMin.setText(String.valueOf(num));
                            }
                        }
                    }
                }
            }
        });

        mIdInterMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String value = mIdInterMax.getText().toString();
                    if (value.length() > 10) {
                        ToastUtil.err("数字太大！");
                        mIdInterMax.setText(String.valueOf(Integer.MAX_VALUE));
                    } else {
                        Integer num = MathUtils.getInt(value, 1);
                        if (num < 0) {
                            mIdInterMax.setText("0");
                            ToastUtil.err("不得输入小于0的数值");
                        } else {
                            if (num > 999999999) {
                                ToastUtil.err("数字太大！");
                                mIdInterMax.setText(String.valueOf(999999999));
                            } else {
                                mIdInterMax.setText(String.valueOf(num));
                            }
                        }
                    }
                }
            }
        });

        // Left button leaves through exit(); right button saves through saveData(true).
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                exit();
            }

            @Override
            public void onRightClick(View v) {
               saveData(true);
            }

            @Override
            public void onTitleClick(View v) {

            }
        });
    }
    private void setAutoType(){



        // Order here is display order. IDs "6" and "7" come before "5", so position and ID differ.
        typeArray.add(new AutoTypeBean("1", "工具", true));
        typeArray.add(new AutoTypeBean("2", "生活", false));
        typeArray.add(new AutoTypeBean("3", "工作", false));
        typeArray.add(new AutoTypeBean("4", "娱乐", false));
        typeArray.add(new AutoTypeBean("6", "游戏", false));
        typeArray.add(new AutoTypeBean("7", "社交", false));
        typeArray.add(new AutoTypeBean("5", "其他", false));

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        mScreenWidth = outMetrics.widthPixels;
        //每个条目最小宽度（屏幕宽度的 * 0.28）
        mMinWidth = (int) (mScreenWidth * 0.28f);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new tiltleAdapter(mContext, typeArray);
        recyclerView.setAdapter(adapter);
    }




    /**
     * A new adapter is built on every resume, so the execute-type rows reflect the current
     * mExecuteBean.
     */
    private void showTypeListView() {
        Log.d(TAG, "showTypeListView: "+ mExecuteBean);

        TypeAdapter_2 = new TypeAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mIdTypeListview.setLayoutManager(manager);
        mIdTypeListview.setAdapter(TypeAdapter_2);
    }
    /**
     * The list is reformatted before every show. The adapter is created once; later calls only
     * refresh it.
     */
    private void showListView() {
        formatActionBeanList();

        if (mActionAdapter == null) {
            mActionAdapter = new ActionAdapter();

            LinearLayoutManager manager = new LinearLayoutManager(this);
            mIdActionListview.setLayoutManager(manager);
            mIdActionListview.setAdapter(mActionAdapter);
        } else {
            mActionAdapter.notifyDataSetChanged();
            mIdActionListview.setScrollY(50);
        }

    }
    /**
     * Scrolls so targetPosition is shown. Off-screen targets use smoothScrollToPosition; a visible
     * target is scrolled up by its child's top offset so it lands at the top edge.
     */
    private void scrollToNextShotDate(int targetPosition) {
        LinearLayoutManager manager = (LinearLayoutManager) mIdActionListview.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (targetPosition < firstItem) {
            mIdActionListview.smoothScrollToPosition(targetPosition);
        } else if (targetPosition < lastItem) {
            /**
             * Tells the targetPosition's offset relative to the parent.
             */
            int movePosition = targetPosition - firstItem;
            int top = mIdActionListview.getChildAt(movePosition).getTop();
            mIdActionListview.smoothScrollBy(0, top);
        } else {
            mIdActionListview.smoothScrollToPosition(targetPosition);
        }
    }

    // Collapses or expands the block that starts at the given position.
    private void silideCheck(ActionBean bean, int position) {
        Log.d(TAG, "silideCheck: " + bean.isCollect() + "--" + position);
        if (bean.isCollect()) {
            List<ActionBean> hiddenList = new Gson().fromJson(bean.getHiddenListString(), new TypeToken<List<ActionBean>>() {}.getType());
            mActionBeanList.addAll(position + 1, hiddenList);
        } else {
            List<ActionBean> hiddenList;
            if (bean.getActionType().equals(ActionData.ActionEnum.logicForIf.name())) {
                // The +1 is needed because subList's end index is exclusive, so the matching
                // end-if step is kept inside the hidden block.
                hiddenList = mActionBeanList.subList(position + 1, getMyEndIfPosition(bean) + 1);
            } else {
                hiddenList = mActionBeanList.subList(position + 1, getMyEndWhilePosition(bean) + 1);
            }
            // Serialize before clear: subList is a view onto mActionBeanList, not a copy.
            bean.setHiddenListString(new Gson().toJson(hiddenList));
            hiddenList.clear();
        }
        // Only steps after position are inserted or removed, so the header is still at position
        // when its flag is flipped.
        mActionBeanList.get(position).setCollect(!bean.isCollect());
        mActionAdapter.notifyDataSetChanged();
    }

}
