/*
 * Lets the user build and edit an ordered list of automation actions. Long-press dragging reorders
 * the action list under rules that keep paired markers in order: an IF stays before its ELSE and
 * ENDIF, and a WHILE stays before its ENDWHILE. Each move also changes the dragged row's indent
 * level, and on drop the levels of actions stored inside a moved block are shifted to match. A
 * floating menu adds new actions, inserting them after a chosen index or appending them, and adds
 * a closing marker for each new IF or WHILE. A bottom dialog picks an automation image from the
 * gallery or the camera. The static action list, the level saved at drag start and read on drop,
 * and the shared insert index in DataUtil tie these steps together.
 */
package com.android.anzhu.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.DetailBean;
import com.android.anzhu.Bean.InitFloatBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionData.ActionEnum;
import com.android.anzhu.Util.ActionUtils;
import com.android.anzhu.Util.CheckUtil;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.EditDialogUtil;
import com.android.anzhu.Util.FloatManager;
import com.android.anzhu.Util.PhoneUtil;
import com.android.anzhu.Util.TimeUtils;
import com.android.anzhu.Util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddAutoActivity extends BaseActivity {

    /**
     * The upper list. setDrag2 enables long-press drag on it and accepts every move step.
     */
    @Bind(R.id.id_type_listview)
    SwipeMenuRecyclerView mIdTypeListview;
    /**
     * The action list. Its adapter positions index mActionBeanList directly, so both must always
     * hold the same order.
     */
    @Bind(R.id.id_action_listview)
    SwipeMenuRecyclerView mIdActionListview;
    /**
     * A static list shared by every instance of this activity. Its order is the display order, and
     * sortNum values are kept in step with the indexes when inserting.
     */
    public static List<ActionBean> mActionBeanList = new ArrayList<>();
    /**
     * Shown when the floating menu is off. tipMenu keeps only one of this view and the close view
     * visible at a time.
     */
    @Bind(R.id.id_action_float_open)
    TextView mIdActionFloatOpen;
    @Bind(R.id.id_action_float_close)
    TextView mIdActionFloatClose;
    /**
     * Its sortData is called by the move listener so the data follows each accepted drag step.
     */
    private ActionAdapter mActionAdapter;
    /**
     * Absolute path of the camera output file, set just before the capture request with code 1008
     * is started.
     */
    private String mFilePath;
    /**
     * Layout level of the dragged row, saved when the drag starts. On drop it is used to shift the
     * levels of the block's hidden actions by the change in level.
     */
    private int layout_level_remove;

    /**
     * 设置动作列表的拖拽排序
     */
    private void setDrag() {

        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

            // Adds one delete item to the right swipe menu, 120 wide and filling the row height,
            // in the accent color with white text.
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(AddAutoActivity.this);
                deleteItem.setText(R.string.rm);
                deleteItem.setWidth(120);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setTextColor(Color.WHITE);
                swipeRightMenu.addMenuItem(deleteItem);// 添加菜单到右侧。
            }
        };

        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {

            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            }
        };

        // Swiping is turned off, so the only gesture that changes the order is a long-press drag.
        mIdActionListview.setItemViewSwipeEnabled(false);//禁用item滑动
        mIdActionListview.setLongPressDragEnabled(true);
        mIdActionListview.setSwipeMenuItemClickListener(mMenuItemClickListener);

        // Called once for each step of a drag. Returning false refuses that step and leaves the
        // row where it is. Returning true lets the drag helper move the view, after sortData has
        // moved the data.
        OnItemMoveListener moveCallBack = new OnItemMoveListener() {

            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                srcHolder.itemView.getTag();
                // Both positions come from the holders and index mActionBeanList directly. If the
                // list and the adapter fell out of order, the wrong beans would be checked.
                ActionBean src = mActionBeanList.get(srcHolder.getAdapterPosition());
                ActionBean target = mActionBeanList.get(targetHolder.getAdapterPosition());
                // Installs a touch listener that returns false, so it does not consume touch
                // events on the dragged row.
                srcHolder.itemView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                // An IF may not reach or pass its own ELSE or ENDIF. In these checks an ENDIF
                // position of 0 and an ELSE position of -1 mean the marker was not found. Example:
                // IF at 2, ELSE at 5, ENDIF at 8: a target of 5 is refused and a target of 4 is
                // allowed.
                if (src.getActionType().equals(ActionEnum.logicForIf.name())) {
                    Log.d("AddAutoActivity", "onItemMove1: " + targetHolder.getAdapterPosition());
                    Log.d("AddAutoActivity", "onItemMove2: " + getMyEndIfPosition(src));
                    if ((targetHolder.getAdapterPosition() >= getMyEndIfPosition(src) && getMyEndIfPosition(src) != 0)
                            || (targetHolder.getAdapterPosition() >= getMyElsePosition(src) && getMyElsePosition(src) != -1)) {
                        Log.d("AddAutoActivity", "onItemMove: 不允许大于我的ENDIF或ELSE的位置");
                        return false;
                    }

                }

                // An ELSE must stay strictly between its IF and its ENDIF. With IF at 2 and ENDIF
                // at 8, only targets 3 to 7 pass.
                if (src.getActionType().equals(ActionEnum.logicElse.name())) {
                    if ((targetHolder.getAdapterPosition() >= getMyEndIfPosition(src) && getMyEndIfPosition(src) != 0)
                            || targetHolder.getAdapterPosition() <= getMyIfPosition(src)) {
                        Log.d("AddAutoActivity", "onItemMove: ELSE 不允许大于ENDIF 或者 不允许小于 IF位置");
                        return false;
                    }

                }

                // An ENDIF must stay below both its IF and its ELSE, and also strictly between the
                // neighbouring ENDIF positions, so it cannot cross another block's end. Example:
                // previous ENDIF at 3, next at 9: targets 4 to 8 pass, provided they are also
                // below the IF and the ELSE.
                if (src.getActionType().equals(ActionEnum.logicEndIf.name())) {
                    if (targetHolder.getAdapterPosition() <= getMyIfPosition(src) || targetHolder.getAdapterPosition() <= getMyElsePosition(src)
                    ) {
                        Log.d("AddAutoActivity", "onItemMove: 不允许小于我的START IF的位置 或者 ELSE的位置 ");
                        return false;
                    }
                    Log.d("AddAutoActivity", "onItemMove:我的下一个END IF 位置是 " + getMyNextEndIf(src) + "  === 我的上一个END IF 位置是 " + getMyPrevEndIf(src));
                    if (targetHolder.getAdapterPosition() >= getMyNextEndIf(src)|| targetHolder.getAdapterPosition() <= getMyPrevEndIf(src)) {
                        return false;
                    }

                }

                // A WHILE may not reach or pass its ENDWHILE. A position of 0 again means no
                // ENDWHILE was found.
                if (src.getActionType().equals(ActionEnum.logicForWhile.name())
                        && (targetHolder.getAdapterPosition() >= getMyEndWhilePosition(src) && getMyEndWhilePosition(src) != 0)

                ) {
                    Log.d("AddAutoActivity", "onItemMove: ELSE 不允许大于ENDIF 或者 不允许小于 IF位置");
                    return false;
                }
                // An ENDWHILE may not reach or go above its WHILE. A position of -1 means no WHILE
                // was found.
                if (src.getActionType().equals(ActionEnum.logicEndWhile.name())
                        && (targetHolder.getAdapterPosition() <= getMyWhilePosition(src) && getMyWhilePosition(src) != -1)

                ) {
                    Log.d("AddAutoActivity", "onItemMove: ELSE 不允许大于ENDIF 或者 不允许小于 IF位置");
                    return false;
                }


                /**
                 * To和From修改图标padding
                 */
                if (srcHolder.getAdapterPosition() < targetHolder.getAdapterPosition()) {
                    //上向下移动，目标

                    Log.d("AddAutoActivity", "上向下移动onItemMove: " + target.getActionType());
                    // Moving down past a block start adds one indent level. Moving down past a
                    // block end removes one level, with a floor of 0. Example: a level 1 row
                    // dragged down past an ENDIF becomes 0, and past a second ENDIF it stays 0.
                    if (target.getActionType().equals(ActionEnum.logicForIf.name()) || target.getActionType().equals(ActionEnum.logicForWhile.name())) {
                        //如果下的是逻辑开始的数据 则缩进+
                        src.setLayout_level(src.getLayout_level() + 1);
                    } else if (target.getActionType().equals(ActionEnum.logicEndIf.name()) || target.getActionType().equals(ActionEnum.logicEndWhile.name())) {
                        //如果下的是逻辑结束，则相反，-1
                        src.setLayout_level(Math.max(src.getLayout_level() - 1, 0));
                    }
                    // Left padding is the level times level_padding. Level 2 gives 100 pixels.
                    srcHolder.itemView.setPadding(src.getLayout_level() * level_padding, 0, 0, 0);
                } else {
                    //下向上移动
                    Log.d("AddAutoActivity", "上向下移动onItemMove: " + target.getActionType() + targetHolder.getAdapterPosition()
                    );
                    // Moving up reverses the rule. Passing a block start removes a level, with a
                    // floor of 0, and passing a block end adds one.
                    if (target.getActionType().equals(ActionEnum.logicForIf.name()) || target.getActionType().equals(ActionEnum.logicForWhile.name())) {
                        src.setLayout_level(Math.max(src.getLayout_level() - 1, 0));
                    } else if (target.getActionType().equals(ActionEnum.logicEndIf.name()) || target.getActionType().equals(ActionEnum.logicEndWhile.name())) {
                        src.setLayout_level(src.getLayout_level() + 1);
                    }
                    // The top row can have nothing above it to enclose it, so reaching position 0
                    // always resets the level to 0.
                    if (targetHolder.getAdapterPosition() == 0) {
                        src.setLayout_level(0);
                    }
                    srcHolder.itemView.setPadding(src.getLayout_level() * level_padding, 0, 0, 0);
                }
                // Runs only after every bound check has passed and the indent has been set, so the
                // data is moved only for accepted steps.
                mActionAdapter.sortData(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());


                return true;

            }

            // Swiping is disabled above, so this callback only logs.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                Log.d("AddAutoActivity", "onItemDismiss: ");
            }
        };
        mIdActionListview.setLongPressDragEnabled(true);
        mIdActionListview.setOnItemMoveListener(moveCallBack);

        // The state becomes ACTION_STATE_DRAG when a drag starts and ACTION_STATE_IDLE when the
        // row is dropped. The level saved in the drag branch is read in the idle branch.
        mIdActionListview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int i) {
                Log.d("AddAutoActivity", "onSelectedChanged:  i = " + i);

                int tempAdapterPosition = srcHolder.getAdapterPosition();
                // An adapter position of -1 (NO_POSITION) is clamped to 0 so the list lookup does
                // not throw. In that case row 0 is treated as the moved bean.
                if (tempAdapterPosition < 0) {
                    tempAdapterPosition = 0;
                }
                final int position = tempAdapterPosition;
                ActionBean moved = mActionBeanList.get(position);
                // On drop, the row's opacity and normal background set during the drag are
                // restored.
                if (i == ItemTouchHelper.ACTION_STATE_IDLE) {
                    srcHolder.itemView.setAlpha(1);
                    View view = srcHolder.itemView.findViewById(R.id.id_main);
                    view.setBackgroundResource(R.drawable.color_bg);
                    // Only IF and WHILE rows carry a JSON list of hidden actions. Each hidden
                    // action's level becomes its old level minus the level at drag start plus the
                    // new level. Example: saved level 1, new level 2, hidden action at level 2
                    // becomes 3.
                    if (moved.getActionType().equals(ActionEnum.logicForIf.name()) || moved.getActionType().equals(ActionEnum.logicForWhile.name())) {
                        int removeLevel = layout_level_remove;
                        Gson gson = new Gson();
                        //取隐藏的动作集合，按新的层级调整缩进

                        List<ActionBean> actionTemps = gson.fromJson(moved.getHiddenListString(), new TypeToken<List<ActionBean>>() {
                        }.getType());
                        if (actionTemps.size() > 0) {
                            for (ActionBean value : actionTemps) {
                                int actionLevel = value.getLayout_level();
                                value.setLayout_level(actionLevel - removeLevel + moved.getLayout_level());
                            }
                            // The shifted list is serialized back into the bean, because the
                            // hidden actions exist only as this string.
                            moved.setHiddenListString(gson.toJson(actionTemps));

                        }
                    }
                    // After the list is reformatted, a full refresh redraws every row so all
                    // paddings match the new levels.
                    formatActionBeanList();
                    (mIdActionListview.getAdapter()).notifyDataSetChanged();
                } else if (i == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // Half opacity and a red background mark the row while it is dragged. Both are
                    // undone in the idle branch.
                    srcHolder.itemView.setAlpha(0.5f);

                    if (moved != null) {
                        // Saved before any checks, so the idle branch can compute how far the
                        // block's level moved.
                        layout_level_remove = moved.getLayout_level();
                        Log.d("AddAutoActivity", "onSelectedChanged: " + moved.getActionType());

                        // An IF that has an ELSE or ENDIF and is not collapsed gets a warning that
                        // blocks move only when collapsed. It is then passed with its position to
                        // silideCheck.
                        if (moved.getActionType().equals(ActionEnum.logicForIf.name())) {
                            if (getMyEndIfPosition(moved) != 0 || getMyElsePosition(moved) != -1) {

                                if (!moved.isCollect()) {
                                    ToastUtil.warning("只有收起时才可以进行移动");
                                    silideCheck(moved, srcHolder.getAdapterPosition());

                                }
                            }
                        }

                        // Dragging an ELSE or ENDIF always warns and passes its IF, when one is
                        // found, to silideCheck, whatever the IF's collapsed state.
                        if (moved.getActionType().equals(ActionEnum.logicElse.name()) || moved.getActionType().equals(ActionEnum.logicEndIf.name())) {
                            int ifPosition = getMyIfPosition(moved);
                            if (ifPosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(mActionBeanList.get(ifPosition), ifPosition);

                            }
                        }

                        // A WHILE that has an ENDWHILE is handled like an IF: if it is not
                        // collapsed, it warns and goes to silideCheck.
                        if (moved.getActionType().equals(ActionEnum.logicForWhile.name())
                                && getMyEndWhilePosition(moved) != 0) {

                            if (!moved.isCollect()) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(moved, srcHolder.getAdapterPosition());
                            }
                        }
                        // An ENDWHILE passes its WHILE, when one is found, to silideCheck.
                        if (moved.getActionType().equals(ActionEnum.logicEndWhile.name())) {
                            int whilePosition = getMyWhilePosition(moved);
                            if (whilePosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(mActionBeanList.get(whilePosition), whilePosition);
                            }
                        }


                    }
                    View view = srcHolder.itemView.findViewById(R.id.id_main);
                    view.setBackgroundResource(R.drawable.color_bg_red);


                }

            }
        });
    }

    /**
     * Left padding in pixels added for each indent level, used by the move listener.
     */
    int level_padding = 50;

    /**
     * 设置触摸事件
     */
    private void setDrag2() {
        // The upper list gets drag without swipe. Its listener accepts every step and moves no
        // data itself.
        mIdTypeListview.setItemViewSwipeEnabled(false);//禁用item滑动
        mIdTypeListview.setLongPressDragEnabled(true);
        OnItemMoveListener moveCallBack = new OnItemMoveListener() {


            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                return true;

            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
            }
        };
        mIdTypeListview.setLongPressDragEnabled(true);
        mIdTypeListview.setOnItemMoveListener(moveCallBack);
    }


    /**
     * While this is true, tipMenu(1) refuses to open the floating menu and shows a warning
     * instead.
     */
    boolean is_transcribe = false;

    /**
     * 让用户从相册选择或拍照，作为自动化的图片。
     */
    private void setAutoImg() {
        // Entry order must match the switch in click: index 0 opens the gallery and index 1 opens
        // the camera.
        final ArrayList<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));

        EditDialogUtil.getInstance().
                buttomMenuDialog(AddAutoActivity.this, 4, list,

                        new EditDialogUtil.OnMenuClickListener() {

                            @Override
                            public void click(int pos) {
                                switch (pos) {
                                    case 0:
                                        // Asks any app that returns content for an image. The
                                        // result comes back with request code 1001.
                                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        mIntent.setType("image/*");
                                        startActivityForResult(mIntent, 1001);

                                        break;

                                    case 1:
                                        // The camera permission is requested through Acp first.
                                        // The capture is started only from onGranted, and a denial
                                        // just shows a warning.
                                        Acp.getInstance(AddAutoActivity.this).request(new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.CAMERA)
                                                        .build(),
                                                new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        try {
                                                            //创建File对象，用于存储拍照后的图片
                                                            File filesDir = MyApp.getContext().getFilesDir();
                                                            // The file sits in the app's internal files
                                                            // directory and is named from mAutoID, so each
                                                            // automation reuses one temp file. It is created
                                                            // when missing so the camera app has a target.
                                                            File outputImage = new File(filesDir, mAutoID + "_temp.png");
                                                            if (!outputImage.exists()) {
                                                                new File(outputImage.getParent()).mkdirs();
                                                                outputImage.createNewFile();
                                                            }
                                                            mFilePath = outputImage.getAbsolutePath();
                                                            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                            // The camera app writes to a content URI from
                                                            // FileProvider, not to a raw file path. The result
                                                            // arrives with code 1008, and mFilePath keeps the
                                                            // path for reading it then.
                                                            mIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, getUriFromFileProvider(outputImage));
                                                            startActivityForResult(mIntent, 1008);

                                                        } catch (Exception e) {
                                                            // Any failure while creating the file or resolving
                                                            // the URI ends in a "cannot open camera" warning,
                                                            // and no capture is started.
                                                            e.printStackTrace();
                                                            ToastUtil.warning("无法打开相机");
                                                        }

                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {

                                                        ToastUtil.warning("缺少必要权限");

                                                    }
                                                });


                                        break;
                                    default:
                                        break;
                                }

                            }

                        }, false, false);
    }


    /**
     * Turns a file into a content URI that other apps can be given. getUriForFile throws
     * IllegalArgumentException if the authority has no matching provider or the file lies outside
     * its configured paths.
     */
    public static Uri getUriFromFileProvider(File file) {
        Log.d("AddAutoActivity", "getUriFromFileProvider: " + file);

        return FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", file);


    }

    /**
     * Reused for whichever intent the image dialog starts last.
     */
    private Intent mIntent;
    /**
     * Used as the prefix of the camera temp file name.
     */
    private String mAutoID;

    /**
     * 如果是累加的话，在mInsert的位置之后再添加
     */
    private void tipMenu(int type) {
        // A type of 1 opens the floating action menu. Any other value closes it and hides the
        // floating window.
        if (type == 1) {
            if (is_transcribe) {

                ToastUtil.warning("请先关闭录制再进行操作");
                return;
            }

            // The buttons swap only when overlay drawing is allowed, or on a xiaomi phone when its
            // vendor check passes. The menu flag is stored as on in either case.
            boolean canDraw = CheckUtil.checkOp(MyApp.getContext());
            boolean xiaomiOP = CheckUtil.checkXiaoMiOP(MyApp.getContext());
            boolean xiaomi = PhoneUtil.getPhoneCompany().equals("xiaomi");

            if (canDraw || (xiaomiOP && xiaomi)) {
                mIdActionFloatOpen.setVisibility(View.GONE);
                mIdActionFloatClose.setVisibility(View.VISIBLE);

            }
            DataUtil.setTipFloatMenu(MyApp.getContext(), true);


            // The listener's result is called with the chosen action, or with null. showListView
            // runs in both cases.
            ActionUtils.getInstance().chosetipMenu(new ActionUtils.OnActionResultListener() {

                @Override
                public void result(ActionBean action) {


                    //添加完数据，初始化View
                    if (action != null) {


                        // Every new action starts with a delay of 1.
                        action.setDelayTime(1);
                        // When detail JSON exists, its type and title override the action's own.
                        // The type is then cleared before the JSON is stored again, so the type is
                        // kept only on the action.
                        if (!"".equals(action.getJsonDetail())) {
                            DetailBean detailBeanTemp = new Gson().fromJson(action.getJsonDetail(), DetailBean.class);
                            if (!TextUtils.isEmpty(detailBeanTemp.getType())) {
                                action.setActionType(detailBeanTemp.getType());
                            }
                            if (!TextUtils.isEmpty(detailBeanTemp.getTitle())) {
                                action.setActionName(detailBeanTemp.getTitle());

                            }
                            detailBeanTemp.setType("");
                            action.setJsonDetail(new Gson().toJson(detailBeanTemp));

                        }


                        // Insert mode: mInsertNum is the index to insert after. Every sortNum
                        // above it moves up by one. Example: sortNums 0 to 4 with mInsertNum 2
                        // become 0, 1, 2, 4, 5, and the new action gets 3 at index 3. The index is
                        // then reset to -1 so the next add appends.
                        if (DataUtil.mInsertNum != -1) {
                            for (ActionBean actionBean : mActionBeanList) {
                                if (actionBean.getSortNum() > DataUtil.mInsertNum) {
                                    actionBean.setSortNum(actionBean.getSortNum() + 1);
                                }
                            }
                            action.setSortNum(DataUtil.mInsertNum + 1);
                            mActionBeanList.add(DataUtil.mInsertNum + 1, action);
                            DataUtil.mInsertNum = -1;
                        } else {
                            //可能是Else 定位并加入
                            if (ActionEnum.logicElse.name().equals(action.getActionType())) {
                                // An ELSE is placed at the index of the ENDIF that shares its
                                // related ID, which pushes that ENDIF down by one. The last such
                                // ENDIF found wins. If none is found, the ELSE goes to index 1.
                                int position = 1;
                                for (ActionBean value : mActionBeanList) {
                                    if (action.getRelatedActionID().equals(value.getRelatedActionID())) {
                                        if (value.getActionType().equals(ActionEnum.logicEndIf.name())) {
                                            position = mActionBeanList.indexOf(value);
                                        }
                                    }
                                }
                                mActionBeanList.add(position, action);
                            } else {
                                // Appends with sortNum equal to the size before the add, so a list
                                // of 4 gives the new action 3, matching its index.
                                action.setSortNum(mActionBeanList.size());
                                mActionBeanList.add(action);
                            }
                        }





                        Log.d("AddAutoActivity", "result123: " + action.getActionType());


                        // A new IF gets its ENDIF right after it. The ENDIF's related ID is the
                        // IF's ID, and it copies the IF's automation, delay, unit, enable flags
                        // and creation time, with a sortNum one higher.
                        if (ActionEnum.logicForIf.name().equals(action.getActionType())) {
                            ActionBean finalUse = new ActionBean(
                                    TimeUtils.createActionID(),
                                    ActionEnum.logicEndIf.name(),
                                    ActionEnum.logicEndIf.getActionName(),

                                    "结束判断" + " " + action.getActionID(), action.getAutoID(), action.getDelayTime()
                                    , action.isMsUnit(),
                                    action.getSortNum() + 1,
                                    action.getCreateTime(),
                                    action.isEnable(),
                                    action.isAs(),
                                    null,
                                    action.getActionID());
                            //找到当前ActionBean的位置，添加到mActionBeanList之中去。

                            mActionBeanList.add(Math.max(mActionBeanList.indexOf(action), 0) + 1, finalUse);

                        }
                        // A new WHILE gets its ENDWHILE in the same way. The related ID is what
                        // getMyEndWhilePosition and getMyWhilePosition use to pair the two
                        // markers.
                        if (ActionEnum.logicForWhile.name().equals(action.getActionType())) {
                            ActionBean finalUse = new ActionBean(
                                    TimeUtils.createActionID(),
                                    ActionEnum.logicEndWhile.name(),
                                    ActionEnum.logicEndWhile.getActionName(),

                                    "循环下标记" + " " + action.getActionID(), action.getAutoID(), action.getDelayTime()
                                    , action.isMsUnit(),
                                    action.getSortNum() + 1,
                                    action.getCreateTime(),
                                    action.isEnable(),
                                    action.isAs(),
                                    null,
                                    action.getActionID());
                            //找到当前ActionBean的位置，添加到mActionBeanList之中去。

                            mActionBeanList.add(Math.max(mActionBeanList.indexOf(action), 0) + 1, finalUse);

                        }


                    }

                    // Redraws the list even when no action was returned.
                    showListView();
                }

                // Called back when the menu opens, and shows the close button the same way the
                // overlay check above does.
                @Override
                public void tipMenu() {
                    mIdActionFloatOpen.setVisibility(View.GONE);
                    mIdActionFloatClose.setVisibility(View.VISIBLE);

                }
            });


        } else {
            // Closing restores the open button, stores the flag as off and hides the floating
            // action window.
            mIdActionFloatOpen.setVisibility(View.VISIBLE);
            mIdActionFloatClose.setVisibility(View.GONE);
            DataUtil.setTipFloatMenu(MyApp.getContext(), false);


            FloatManager.hide(InitFloatBean.FloatType.action);

        }

    }



}
