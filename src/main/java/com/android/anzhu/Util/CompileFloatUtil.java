/*
 * Runs a draggable overlay control panel. setFloatCompile inflates the layout, registers it with
 * FloatWindow under the tag "floatViewCompile" and caches its views in static fields that every
 * other method reads, so it must run first. showCompile reloads the saved panel settings from
 * SharedPreferences and applies transparency, size and avatar mode. It then rebuilds the button
 * list and shows the window through FloatManager. ListAdapter renders the buttons and routes each
 * tap to the ButtonListen callback, while the collapse and expand buttons flip is_spread and
 * rebuild the list. All state lives in static fields, so only one panel is held at a time.
 */
package com.android.anzhu.Util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.anzhu.Activity.AddPlugInActivity;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.AutoTitleBean;
import com.android.anzhu.Bean.SQL.CompileFloatWindowBean;
import com.android.anzhu.R;
import com.android.anzhu.View.XCRoundImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.FloatWindowMove;
import com.yhao.floatwindow.IFloatWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class CompileFloatUtil {
    private static String TAG = "CompileFloatUtil";
    /**
     * Set by setFloatCompile; Glide loads, adapter creation and dp conversion all use it, so they
     * need that call to have run.
     */
    private static Context mContext;

    private static View mFloatCompile;

    private static ImageView IdClose;
    private static RecyclerView recyclerView;
    private static XCRoundImageView IdUserHImgAnZhu;


    private static ListAdapter adapter;
    /**
     * True shows the full button set and false shows the reduced set. The "sq" and "zk" buttons
     * toggle it, and it is passed to getButtonConfig so saved settings can differ per state.
     */
    private static boolean is_spread = true;

    private static String compileFloatDataString;
    /**
     * Saved settings parsed from JSON, or null when nothing is stored; every branch that reads it
     * falls back to defaults on null (all buttons, panel visible, default sizes).
     */
    private static CompileFloatWindowBean compileFloatData;

    /**
     * Defaults; showCompile replaces them with the saved values whenever stored settings exist.
     */
    public static int controlTransparency = 150;
    public static int controlSize = 50;
    public static int writingTransparency = 150;
    private static LinearLayout compileBg;

    /**
     * Receives button taps; it may stay null, and every call site checks for null first.
     */
    private static ButtonListen Callback;


    /**
     * One method per button ID in the adapter's click switch, for example KsClick for "ks" and
     * DjClick for "dj"; CloseClick fires from the close icon after the window is hidden.
     */
    public interface ButtonListen {
        void KsClick();

        void CloseClick();

        void LzClick();

        void TjClick();

        void ScClick();

        void PzClick();

        void DzClick();

        void HdClick();

        void DjClick();

    }

    public static void setListen(ButtonListen listen) {
        CompileFloatUtil.Callback = listen;
    }

    /**
     * Destroying any window with the same tag before building keeps repeated calls from leaving a
     * second window registered; afterwards the view fields point into the new layout.
     */
    public static void setFloatCompile(Context context) {
        CompileFloatUtil.mContext = context;
        FloatWindow.destroy("floatViewCompile");
        mFloatCompile = null;
        mFloatCompile = View.inflate(context, R.layout.layout_float_compile, null);


        // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on, and older versions
        // use TYPE_PHONE. NOT_FOCUSABLE keeps key focus in the app below, and NOT_TOUCH_MODAL lets
        // touches outside the panel reach that app.
        FloatWindow.with(context)
                .setView(mFloatCompile)
                .setTag("floatViewCompile")
                .setWindowType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE)
                .setMoveType(3)
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
                .setDesktopShow(true)
                .setMoveStyle(500, new AccelerateInterpolator())
                .build();

        recyclerView = mFloatCompile.findViewById(R.id.IdRecyclerviewAnZhu);
        compileBg = mFloatCompile.findViewById(R.id.IdCompileBg);
        IdClose = mFloatCompile.findViewById(R.id.IdClose);
        IdUserHImgAnZhu = mFloatCompile.findViewById(R.id.IdUserHImgAnZhu);


        // Fills the list now so the window has content before its first show.
        setCompileOption();
    }


    /**
     * Rebuilds the button list from scratch and installs a new adapter each time. It uses
     * recyclerView, IdClose and mContext, so setFloatCompile must have run. showCompile calls it,
     * and so do the "sq" and "zk" taps.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setCompileOption() {

        // Master order of the ten buttons; the filtered list keeps this order.
        List<AutoTitleBean> titleList = new ArrayList<>();
        titleList.add(new AutoTitleBean("ks", R.drawable.start_of_floating_window, "开始", true));
        titleList.add(new AutoTitleBean("lz", R.drawable.floating_window_recording, "录制", true));
        titleList.add(new AutoTitleBean("tj", R.drawable.floating_window_addition, "添加", true));
        titleList.add(new AutoTitleBean("sc", R.drawable.floating_window_deleted, "删除", true));
        titleList.add(new AutoTitleBean("dj", R.drawable.click01, "点击", true));
        titleList.add(new AutoTitleBean("hd", R.drawable.floating_window_sliding, "滑动", true));
        titleList.add(new AutoTitleBean("dz", R.drawable.more_refers_to_the_sliding, "多指", true));
        titleList.add(new AutoTitleBean("pz", R.drawable.floating_window_configuration, "配置", true));
        titleList.add(new AutoTitleBean("sq", R.drawable.suspension_window_retraction, "收起", true));
        titleList.add(new AutoTitleBean("zk", R.drawable.suspension_window_unfolding, "展开", true));


        List<AutoTitleBean> titleList2 = new ArrayList<>();

        // With saved settings, a button is kept only when getButtonConfig returns true for its ID
        // in the current expanded or collapsed state.
        if (compileFloatData != null) {
            for (int i = 0; i < titleList.size(); i++) {
                if (compileFloatData.getButtonConfig(titleList.get(i).gettitleID(), is_spread)) {
                    titleList2.add(titleList.get(i));
                }

            }
        } else {
            // Without saved settings, the expanded state shows all ten buttons and the collapsed
            // state shows ks, lz and both toggles. The adapter then hides whichever toggle does
            // not apply.
            if (is_spread) {
                titleList2.addAll(titleList);
            } else {

                titleList2.add(new AutoTitleBean("ks", R.drawable.start_of_floating_window, "开始", true));
                titleList2.add(new AutoTitleBean("lz", R.drawable.floating_window_recording, "录制", true));
                titleList2.add(new AutoTitleBean("sq", R.drawable.suspension_window_retraction, "收起", true));
                titleList2.add(new AutoTitleBean("zk", R.drawable.suspension_window_unfolding, "展开", true));
            }

        }


        // A span count of 1 gives a single column with one button per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 1);
        recyclerView.setLayoutManager(manager);

        adapter = new ListAdapter(mContext, titleList2);
        recyclerView.setAdapter(adapter);

        // The close icon is hidden only when saved settings exist and turn "gb" off for the
        // current state; otherwise it is visible.
        if (compileFloatData != null && !compileFloatData.getButtonConfig("gb", is_spread)) {
            IdClose.setVisibility(View.GONE);
        } else {
            IdClose.setVisibility(View.VISIBLE);
        }


    }


    static Handler handler = new Handler();
    private static int transitionTime;
    /**
     * Each run adds one to transitionTime and reschedules itself one second later. On the eleventh
     * run the count passes 10, so it resets the count, hides the panel and shows the avatar.
     * Resetting transitionTime to 0 in showCompile or on any button tap restarts the countdown.
     */
    static Runnable runnable = new Runnable() {
        public void run() {

            transitionTime++;
            if (transitionTime > 10) {
                transitionTime = 0;
                compileBg.setVisibility(View.GONE);
                IdUserHImgAnZhu.setVisibility(View.VISIBLE);
            } else {
                handler.postDelayed(runnable, 1 * 1000);
            }
        }
    };

    /**
     * Returns early until setFloatCompile has run. Settings are re-read on every call, so values
     * saved elsewhere take effect the next time the panel is shown.
     */
    public static void showCompile() {
        if (mFloatCompile == null) {
            LogUtil.d(TAG, "mFloatCompile=null");
            return;
        }


        IFloatWindow mCompile = FloatWindow.get("floatViewCompile");
        transitionTime = 0;


        compileFloatDataString = SPUtils.getStringData(mContext, "compile_float_data", "");


        // An empty stored string means no settings, and compileFloatData is cleared so stale
        // values are not reused.
        if (compileFloatDataString != null && !compileFloatDataString.equals("")) {
            compileFloatData = new Gson().fromJson(compileFloatDataString, CompileFloatWindowBean.class);

            controlTransparency = compileFloatData.getControlPanelTransparency();
            controlSize = compileFloatData.getControlPanelSize();
            writingTransparency = compileFloatData.getWritingTransparency();
        } else {
            compileFloatData = null;
        }

        if (compileFloatData != null) {
            // setAlpha takes 0–255, and the saved panel transparency is used directly as the
            // alpha.
            compileBg.getBackground().setAlpha(compileFloatData.getControlPanelTransparency());
        }

        // setOnClickListener replaces the previous listener, so setting it on every show does not
        // make taps fire twice.
        IdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCompile();
                if (Callback != null) {
                    Callback.CloseClick();
                }

            }
        });

        if (compileFloatData != null) {
            // Avatar mode shows only the round image in place of the panel.
            if (compileFloatData.isHeadPortraitSwitch()) {
                compileBg.setVisibility(View.GONE);
                IdUserHImgAnZhu.setVisibility(View.VISIBLE);
            } else {
                IdUserHImgAnZhu.setVisibility(View.GONE);
                compileBg.setVisibility(View.VISIBLE);
            }


            // The avatar side scales around 40 dp, and scale2 is twice the distance from 50, read
            // as a fraction. Size 75 gives scale2 50, ratio 0.5, so 40 + 20 = 60 dp. Size 25 gives
            // 40 − 20 = 20 dp, size 100 gives 80 dp and size 0 gives 0 dp.
            int panelSize = compileFloatData.getControlPanelSize();
            int scale = panelSize;
            int scale2 = Math.abs(50 - panelSize) * 2;

            if (panelSize > 50) {
                float ratio = (float) scale2 / 100;
                scale = 40 + Math.round(40 * ratio);

            } else if (panelSize < 50) {
                float ratio = (float) scale2 / 100;
                scale = 40 - Math.round(40 * ratio);
            } else {
                scale = 40;
            }


            IdUserHImgAnZhu.getLayoutParams().width = DpUtil.dip2px(mContext, scale);
            IdUserHImgAnZhu.getLayoutParams().height = DpUtil.dip2px(mContext, scale);
        } else {
            IdUserHImgAnZhu.setVisibility(View.GONE);
            compileBg.setVisibility(View.VISIBLE);
        }


        // FloatWindowMove handles dragging the avatar; a click counts as the "tj" button and calls
        // TjClick, while double click, long click and move do nothing here.
        FloatWindowMove.moveOrClickMonitoring(IdUserHImgAnZhu, mCompile, new FloatWindowMove.MoveOrClickMonitoringCallback() {
            @Override
            public void OnClickCallBack(View mView) {

                if (Callback != null) {
                    Callback.TjClick();
                }


            }

            @Override
            public void OnDoubleClickCallBack(View mView) {

            }

            @Override
            public void OnLongClickCallBack(View mView) {

            }

            @Override
            public void OnMoveCallBack(View mView) {


            }
        });

        // The list is rebuilt after the settings load, so filtering and item sizing use the fresh
        // values.
        setCompileOption();
        FloatManager.show(InitFloatBean.FloatType.compile);

    }


    /**
     * The close icon calls this before CloseClick; the Callback is not touched here.
     */
    public static void hideCompile() {
        FloatManager.hide(InitFloatBean.FloatType.compile);
    }

    /**
     * Loads the avatar from a resource ID, or from a string in the overload below, with the
     * caller's Glide options; both need mContext from setFloatCompile.
     */
    public static void setFloatHeadPortrait(Integer url, RequestOptions options) {
        Glide.with(mContext).load(url).apply(options).into(IdUserHImgAnZhu);
    }

    public static void setFloatHeadPortrait(String url, RequestOptions options) {
        Glide.with(mContext).load(url).apply(options).into(IdUserHImgAnZhu);
    }

    /**
     * setCompileOption creates a new instance on every rebuild, so the positions captured in click
     * listeners always refer to this adapter's own list.
     */
    public static class ListAdapter extends RecyclerView.Adapter {  //创建Adapter

        private Context context;
        private List<AutoTitleBean> data;

        public ListAdapter(Context context, List<AutoTitleBean> data) {
            this.context = context;
            this.data = data;
        }

        //创建ViewHolder，返回每个item的布局
        @NonNull
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup viewGroup, int i) {


            // Inflating with a null parent drops the item root's layout_ attributes, and
            // RecyclerView supplies default layout params instead.
            return new AutoViewHolder(View.inflate(context, R.layout.compile_tab, null));
        }

        //将数据和item绑定
        @Override
        public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder viewHolder, final int position) {

            AutoViewHolder myViewHolder = (AutoViewHolder) viewHolder;

            Glide.with(context)
                    .load(data.get(position).gettitleImg())
                    .into(myViewHolder.itemImageT);
            myViewHolder.itemTextT.setText(data.get(position).gettitleName());

            // Of the two toggles, only the one that changes the current state is shown: "zk" is
            // hidden while expanded and "sq" while collapsed, though its row stays in the list.
            // Every other row is made visible again, because recycled holders keep the visibility
            // of their previous item.
            if (Objects.equals(data.get(position).gettitleID(), "zk") && is_spread) {
                myViewHolder.itemOption.setVisibility(View.GONE);
                myViewHolder.itemTextT.setVisibility(View.GONE);
                myViewHolder.itemImageT.setVisibility(View.GONE);
                myViewHolder.itemOptionBoy.setVisibility(View.GONE);
            } else if (Objects.equals(data.get(position).gettitleID(), "sq") && !is_spread) {
                myViewHolder.itemOption.setVisibility(View.GONE);
                myViewHolder.itemTextT.setVisibility(View.GONE);
                myViewHolder.itemImageT.setVisibility(View.GONE);
                myViewHolder.itemOptionBoy.setVisibility(View.GONE);
            } else {
                myViewHolder.itemOption.setVisibility(View.VISIBLE);
                myViewHolder.itemTextT.setVisibility(View.VISIBLE);
                myViewHolder.itemImageT.setVisibility(View.VISIBLE);
                myViewHolder.itemOptionBoy.setVisibility(View.VISIBLE);
            }

            // Labels can be switched off in the saved settings; this runs after the visibility
            // block, so it overrides it.
            if (compileFloatData != null && !compileFloatData.isWritingSwitch()) {
                myViewHolder.itemTextT.setVisibility(View.GONE);
            }


            if (compileFloatData != null) {
                // The label is black, with the saved writing transparency as its alpha.
                myViewHolder.itemTextT.setTextColor(Color.argb(compileFloatData.getWritingTransparency(), 0, 0, 0));
            }


            // Icon and text scale the same way as the avatar. Size 75 gives ratio 0.5, an icon of
            // 30 + 15 = 45 dp and text of 12 + 6 = 18 sp. Size 25 gives 15 dp and 6 sp, and size
            // 50 keeps 30 dp and 12 sp.
            if (compileFloatData != null) {
                int panelSize = compileFloatData.getControlPanelSize();

                int imgDp = 30;
                int txDp = 12;
                int scale2 = Math.abs(50 - panelSize) * 2;

                if (panelSize > 50) {
                    float ratio = (float) scale2 / 100;
                    imgDp = imgDp + Math.round(30 * ratio);
                    txDp = txDp + Math.round(12 * ratio);
                } else if (panelSize < 50) {
                    float ratio = (float) scale2 / 100;
                    imgDp = imgDp - Math.round(30 * ratio);
                    txDp = txDp - Math.round(12 * ratio);

                }

                myViewHolder.itemImageT.getLayoutParams().width = DpUtil.dip2px(mContext, imgDp);
                myViewHolder.itemImageT.getLayoutParams().height = DpUtil.dip2px(mContext, imgDp);

                myViewHolder.itemTextT.setTextSize(TypedValue.COMPLEX_UNIT_SP, txDp);
            }


            // Any tap resets transitionTime, restarting the countdown that swaps the panel for the
            // avatar.
            myViewHolder.itemView.setOnClickListener(view -> {

                String id = data.get(position).gettitleID();

                transitionTime = 0;


                switch (id) {
                    case "ks":

                        if (Callback != null) {
                            Callback.KsClick();
                        }

                        LogUtil.d("开始按钮点击", "点击监听到了么");
                        break;
                    case "lz":

                        if (Callback != null) {
                            Callback.LzClick();
                        }

                        break;
                    case "tj":

                        if (Callback != null) {
                            Callback.TjClick();
                        }
                        break;
                    // Notifies the callback and then opens AddPlugInActivity, both only when a
                    // callback is set. FLAG_ACTIVITY_NEW_TASK is needed to start an activity from
                    // the application context.
                    case "sc":

                        if (Callback != null) {
                            Callback.ScClick();

                            Intent intent = new Intent(MyApp.getContext(), AddPlugInActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//需要添加
                            MyApp.getContext().startActivity(intent);
                        }

                        break;
                    case "dj":

                        if (Callback != null) {
                            Callback.DjClick();
                        }

                        break;
                    case "hd":

                        if (Callback != null) {
                            Callback.HdClick();
                        }


                        break;
                    case "dz":

                        if (Callback != null) {
                            Callback.DzClick();
                        }

                        break;
                    case "pz":


                        // Opens AddPlugInActivity before notifying the callback, and does both
                        // only when a callback is set.
                        if (Callback != null) {
                            Intent intent = new Intent(MyApp.getContext(), AddPlugInActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//需要添加
                            MyApp.getContext().startActivity(intent);
                            Callback.PzClick();
                        }
                        break;
                    // Flips the state and rebuilds the whole list, which replaces this adapter;
                    // the new list applies the filter for the new state.
                    case "sq":
                        is_spread = false;

                        setCompileOption();

                        break;
                    case "zk":
                        is_spread = true;
                        setCompileOption();

                        break;
                    default:
                        break;
                }
            });
        }

        //创建item数量
        @Override
        public int getItemCount() {
            return data.size();
        }


        /**
         * Holds the four views of one row; itemOption and itemOptionBoy are containers that are
         * hidden together with the icon and label.
         */
        public class AutoViewHolder extends RecyclerView.ViewHolder {

            private ImageView itemImageT;
            private TextView itemTextT;
            private LinearLayout itemOption;
            private LinearLayout itemOptionBoy;

            public AutoViewHolder(@NonNull View itemView) {
                super(itemView);

                itemImageT = itemView.findViewById(R.id.IdItemImageTAnZhu);
                itemTextT = itemView.findViewById(R.id.IdItemTextTAnZhu);
                itemOption = itemView.findViewById(R.id.IdOption);
                itemOptionBoy = itemView.findViewById(R.id.IdOptionBoy);

            }
        }
    }


    /**
     * Forwards down, move and up events on the button list to the caller's listener, for example
     * to drag the window; other actions such as cancel are not forwarded. Returning false leaves
     * the events unconsumed, so the list and its row clicks still work. setFloatCompile must have
     * run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnTouch(FloatWindowOnTouchListenerUtil callback) {

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            boolean is_slide = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {


                    is_slide = false;
                    callback.onTouch(v, event);

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    callback.onTouch(v, event);

                    is_slide = true;

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    callback.onTouch(v, event);


                }


                return false;

            }
        });
    }

}
