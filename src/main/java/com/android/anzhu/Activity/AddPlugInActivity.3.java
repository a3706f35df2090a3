package com.android.anzhu.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.android.anzhu.App.AddPlusConfig;
import com.android.anzhu.App.MyApp;
import com.android.anzhu.Bean.NewBean.PermissionBean;
import com.android.anzhu.Bean.NewBean.TipsMenuBean;
import com.android.anzhu.Bean.SQL.ActionBean;
import com.android.anzhu.R;
import com.android.anzhu.Util.ActionDataUtil;
import com.android.anzhu.Util.CompileFloatUtil;
import com.android.anzhu.Util.EditPopUpUtil;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.PermissionCheckUtil;
import com.android.anzhu.Util.StartAutoUtil;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加插件主页面
 */
public class AddPlugInActivity extends BaseActivity {
    private static final String TAG = AddPlugInActivity.class.getSimpleName();
    public static Context mContext;
    private Intent mIntent;
    private ActionAdapter mActionAdapter;
    private String mFilePath;
    /**
     * This is the left padding in pixels for each nesting level.
     */
    int level_padding = 50;
    @Bind(R.id.IdActionListviewAnZhu)
    SwipeMenuRecyclerView mIdActionListview;
    @Bind(R.id.IdActionFloatOpenAnZhu)
    TextView mIdActionFloatOpen;
    @Bind(R.id.IdActionFloatCloseAnZhu)
    TextView mIdActionFloatClose;
    @Bind(R.id.IdTypeListviewAnZhu)
    SwipeMenuRecyclerView mIdTypeListview;
    /**
     * This static list holds the actions in the same order as the adapter rows, and the drag code
     * indexes it by adapter position.
     */
    public static List<ActionBean> mActionBeanList;


    /**
     * 滑动拖拽
     */
    private void setDrag() {
        //生成创建者
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(AddPlugInActivity.this);
                    deleteItem
                            .setText(R.string.rm)
                            .setWidth(120)
                            .setBackgroundColor(getResources().getColor(R.color.colorAccent))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                            .setTextColor(Color.WHITE);
                    rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧侧菜单。
                }
            }
        };
        // Item的Menu点击。
        SwipeMenuItemClickListener mItemMenuClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge) {
                swipeMenuBridge.closeMenu();// 先关闭菜单。
                int direction = swipeMenuBridge.getDirection();// 左侧还是右侧菜单。
                int adapterPosition = swipeMenuBridge.getAdapterPosition();// RecyclerView的Item的position。
                int menuPosition = swipeMenuBridge.getPosition();// 菜单在RecyclerView的Item中的Position。

            }
        };
        // 关闭侧滑。
        mIdActionListview.setItemViewSwipeEnabled(false);

        // 启用拖拽。
        mIdActionListview.setLongPressDragEnabled(true);
        mIdActionListview.setSwipeMenuItemClickListener(mItemMenuClickListener);
        // 监听拖拽和侧滑。
        OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                Object tag = srcHolder.itemView.getTag();
                // Beans are read by adapter position, so mActionBeanList must match the adapter's
                // order at every step of the drag.
                ActionBean srcActionBean = mActionBeanList.get(srcHolder.getAdapterPosition());
                ActionBean targetHolderActionBean = mActionBeanList.get(targetHolder.getAdapterPosition());
                srcHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        return false;
                    }
                });
                // An if may not reach or pass its own end-if or else. A result of 0 from
                // getMyEndIfPosition and -1 from getMyElsePosition are skipped as "none found".
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                    LogUtil.d(TAG, "onItemMove1: " + targetHolder.getAdapterPosition());
                    LogUtil.d(TAG, "onItemMove2: " + getMyEndIfPosition(srcActionBean));
                    if (((targetHolder.getAdapterPosition() >= getMyEndIfPosition(srcActionBean)) && (getMyEndIfPosition(srcActionBean) != 0))
                            || (targetHolder.getAdapterPosition() >= getMyElsePosition(srcActionBean) && getMyElsePosition(srcActionBean) != -1)) {
                        LogUtil.d(TAG, "onItemMove: 不允许大于我的ENDIF或ELSE的位置");
                        return false;
                    }
                }
                // An else must stay strictly after its if and before its end-if, if it has one.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) {
                    if (((targetHolder.getAdapterPosition() >= getMyEndIfPosition(srcActionBean)) && (getMyEndIfPosition(srcActionBean) != 0))
                            || (targetHolder.getAdapterPosition() <= getMyIfPosition(srcActionBean))) {
                        LogUtil.d(TAG, "onItemMove: ELSE 不允许大于ENDIF " + "" + "或者 不允许小于 IF位置");
                        return false;
                    }
                }
                // An end-if may not reach or go above its own if or else.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())) {
                    if (targetHolder.getAdapterPosition() <= getMyIfPosition(srcActionBean) || targetHolder.getAdapterPosition() <= getMyElsePosition(srcActionBean)) {
                        LogUtil.d(TAG, "onItemMove: 不允许小于我的START IF的位置 或者 ELSE的位置 ");
                        return false;
                    }
                    LogUtil.d(TAG, "onItemMove:我的下一个END IF 位置是 " + getMyNextEndIf(srcActionBean) + "  === 我的上一个END IF 位置是 " + getMyPrevEndIf(srcActionBean));
                    // An end-if must also stay strictly between the neighbouring end-if positions,
                    // so that it does not join another group.
                    if (targetHolder.getAdapterPosition() >= getMyNextEndIf(srcActionBean) || targetHolder.getAdapterPosition() <= getMyPrevEndIf(srcActionBean)) {//如果跟其他不是一个组的传感到一起 直接返回false
                        return false;
                    }
                }
                // A while may not reach or pass its own end-while, and a result of 0 counts as
                // none.
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                    if ((targetHolder.getAdapterPosition() >= getMyEndWhilePosition(srcActionBean)) && (getMyEndWhilePosition(srcActionBean) != 0)) {
                        LogUtil.d(TAG, "onItemMove: ELSE 不允许大于ENDIF " + "" + "或者 不允许小于 IF位置");
                        return false;
                    }
                }
                if (srcActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                    if ((targetHolder.getAdapterPosition() >= getMyWhilePosition(srcActionBean)) && (getMyWhilePosition(srcActionBean) != -1)) {
                        LogUtil.d(TAG, "onItemMove: ELSE 不允许大于ENDIF " + "" + "或者 不允许小于 IF位置");
                        return false;
                    }
                }

                // Moving down past an if or while opener nests the item one level deeper, and
                // moving past an end-if or end-while lifts it one level, never below 0. At 50 px
                // per level, level 2 gives 100 px of left padding.
                if (srcHolder.getAdapterPosition() < targetHolder.getAdapterPosition()) {
                    LogUtil.d(TAG, "上向下移动onItemMove: " + targetHolderActionBean.getActionType());
                    if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                            || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                        srcActionBean.setLayout_level(srcActionBean.getLayout_level() + 1);
                    } else {
                        if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                                || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                            srcActionBean.setLayout_level(Math.max(srcActionBean.getLayout_level() - 1, 0));
                        }
                    }
                    srcHolder.itemView.setPadding(srcActionBean.getLayout_level() * level_padding, 0, 0, 0);
                } else {
                    // Moving up reverses the rule: passing an opener lifts the item one level,
                    // never below 0, and passing an end marker nests it one level deeper.
                    LogUtil.d(TAG, "上向下移动onItemMove: " + targetHolderActionBean.getActionType() + targetHolder.getAdapterPosition());
                    if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())
                            || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                        srcActionBean.setLayout_level(Math.max(srcActionBean.getLayout_level() - 1, 0));
                    } else {
                        if (targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())
                                || targetHolderActionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                            srcActionBean.setLayout_level(srcActionBean.getLayout_level() + 1);
                        }
                    }
                    // Anything dropped at the very top is always reset to level 0, whatever the
                    // rules above gave.
                    if (targetHolder.getAdapterPosition() == 0) {
                        srcActionBean.setLayout_level(0);
                    }
                    srcHolder.itemView.setPadding(srcActionBean.getLayout_level() * level_padding, 0, 0, 0);
                }
                // The level and padding are set before the swap. Returning true accepts the move,
                // and every earlier false rejects it.
                mActionAdapter.sortData(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
                LogUtil.d(TAG, "onItemDismiss: ");
            }
        };

        // 长按拖拽。
        mIdActionListview.setLongPressDragEnabled(true);

        // 拖拽移动监听。
        mIdActionListview.setOnItemMoveListener(mOnItemMoveListener);
        // Item的状态改变监听，拖拽、侧滑时状态都发生改变，可以在这个设置状态的颜色或者其它。
        mIdActionListview.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                LogUtil.d(TAG, "onSelectedChanged:  i = " + actionState);
                int adapterPosition = viewHolder.getAdapterPosition();
                // getAdapterPosition gives -1 when the holder is not bound. The value is clamped
                // to 0 so get does not throw, and in that case the first item is read.
                adapterPosition = adapterPosition < 0 ? 0 : adapterPosition;
                ActionBean actionBean = mActionBeanList.get(adapterPosition);
                // On drop, the nested items stored as JSON inside a collapsed if or while are
                // shifted by how far the header's level moved. For example, a header dragged from
                // level 1 to level 3 moves a hidden item at level 2 to 2 - 1 + 3 = 4.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setAlpha(1f);
                    viewHolder.itemView.findViewById(R.id.IdMainAnZhu).setBackgroundResource(R.drawable.color_bg);
                    if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name()) ||
                            actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                        int layout_level_check = layout_level_remove;
                        Type type = new TypeToken<List<ActionBean>>() {
                        }.getType();
                        List<ActionBean> mHiddenListAutocode = new Gson().fromJson(actionBean.getHiddenListString(), type);
                        if (mHiddenListAutocode != null && mHiddenListAutocode.size() > 0) {
                            for (ActionBean mActionBean : mHiddenListAutocode) {
                                mActionBean.setLayout_level(mActionBean.getLayout_level() - layout_level_check + actionBean.getLayout_level());
                            }
                            actionBean.setHiddenListString(new Gson().toJson(mHiddenListAutocode));
                        }
                    }
                    // The list is reformatted after the drop and then fully redrawn, so the
                    // padding set during the drag is replaced by the stored levels.
                    formatActionBeanList();
                    mActionAdapter.notifyDataSetChanged();
                } else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setAlpha(0.5f);
                    if (actionBean != null) {
                        // The header's level at drag start is recorded so the drop can work out
                        // how far its hidden items must shift.
                        layout_level_remove = actionBean.getLayout_level();
                        LogUtil.d(TAG, "onSelectedChanged: " + actionBean.getActionType());
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForIf.name())) {
                            // An expanded if that has an else or end-if shows the warning and is
                            // passed to silideCheck at its own position.
                            if ((getMyEndIfPosition(actionBean) != 0 || getMyElsePosition(actionBean) != -1) && !actionBean.isCollect()) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(actionBean, viewHolder.getAdapterPosition());
                            }
                        }
                        // Dragging an else or end-if acts on its matching if, found at
                        // myIfPosition, and does nothing when no if is found (-1).
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicElse.name())) {
                            int myIfPosition = getMyIfPosition(actionBean);
                            if (myIfPosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                ActionBean mActionBean = mActionBeanList.get(myIfPosition);
                                silideCheck(mActionBean, myIfPosition);
                            }
                        }
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndIf.name())) {
                            int myIfPosition = getMyIfPosition(actionBean);
                            if (myIfPosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                ActionBean mActionBean = mActionBeanList.get(myIfPosition);
                                silideCheck(mActionBean, myIfPosition);
                            }
                        }
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicForWhile.name())) {
                            // An expanded while with an end-while is handled like an expanded if.
                            if (getMyEndWhilePosition(actionBean) != 0 && !actionBean.isCollect()) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                silideCheck(actionBean, viewHolder.getAdapterPosition());
                            }
                        }
                        // Dragging an end-while acts on its matching while, and does nothing when
                        // none is found (-1).
                        if (actionBean.getActionType().equals(ActionDataUtil.ActionEnum.logicEndWhile.name())) {
                            int myWhilePosition = getMyWhilePosition(actionBean);
                            if (myWhilePosition != -1) {
                                ToastUtil.warning("只有收起时才可以进行移动");
                                ActionBean mActionBean = mActionBeanList.get(myWhilePosition);
                                silideCheck(mActionBean, myWhilePosition);
                            }
                        }
                    }
                    viewHolder.itemView.findViewById(R.id.IdMainAnZhu).setBackgroundResource(R.drawable.color_bg_red);
                }
            }
        });
    }

    /**
     * 拖拽开始时的层级
     */
    private int layout_level_remove;

    /**
     * Rows in the type list can be reordered freely, with no nesting rules.
     */
    private void setDrag2() {
        mIdTypeListview.setItemViewSwipeEnabled(false);
        // 长按拖拽。
        mIdTypeListview.setLongPressDragEnabled(true);
        // 监听拖拽和侧滑。
        OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                int adapterPosition = srcHolder.getAdapterPosition();
            }
        };

        // 长按拖拽。
        mIdTypeListview.setLongPressDragEnabled(true);
        // 拖拽移动监听。
        mIdTypeListview.setOnItemMoveListener(mOnItemMoveListener);
    }

    private String mAutoID;

    /**
     * 添加图片
     */
    private void setAutoImg() {
        ArrayList<EditPopUpUtil.MenuBean> mMenuBeanArrayList = new ArrayList<>();
        mMenuBeanArrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        mMenuBeanArrayList.add(new EditPopUpUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
        EditPopUpUtil.getInstance().buttomMenuDialog(AddPlugInActivity.this, 4, mMenuBeanArrayList, new EditPopUpUtil.OnMenuClickListener() {
            @Override
            public void click(int position) {
                switch (position) {
                    case 0:
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");   //只选择图片
                        // Request code 1001 marks a gallery pick and 1008 marks a camera shot, so
                        // the two results can be told apart.
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1:
                        Acp.getInstance(AddPlugInActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                try {
                                    File filesDir = MyApp.getContext().getFilesDir();
                                    // Each capture uses one file per mAutoID in the app's files
                                    // directory, created if missing, and later shots for the same
                                    // id reuse the same path.
                                    File mFile = new File(filesDir, mAutoID + "_temp.png");
                                    if (!mFile.exists()) {
                                        new File(mFile.getParent()).mkdirs();
                                        mFile.createNewFile();
                                    }
                                    // The path is kept in mFilePath because the camera returns no
                                    // data when EXTRA_OUTPUT is set, so the result handler must
                                    // read the file from here.
                                    mFilePath = mFile.getAbsolutePath();
                                    mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriFromFileProvider(mFile));
                                    startActivityForResult(mIntent, 1008);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.warning("您未开启拍摄权限...");
                            }
                        });
                        break;
                }
            }

        }, false, false);
    }


    public static Uri getUriFromFileProvider(File pFile) {
        LogUtil.d(TAG, "getUriFromFileProvider: " + pFile);
        // This authority must match the one declared for the FileProvider, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(MyApp.getContext(), "com.android.anzhu.app.fileprovider", pFile);
    }


    boolean is_transcribe = false;

    /**
     * 编译悬浮窗操作
     *
     * @param isShow 1 显示，其他值隐藏
     */
    public void transferCompileShowHide(int isShow) {
        LogUtil.d(TAG, "编译悬浮窗操作 " + isShow + "mIdActionFloatOpen.getVisibility():" + mIdActionFloatOpen.getVisibility() + " " +
                "mIdActionFloatClose.getVisibility():" + mIdActionFloatClose.getVisibility());
        // 1 shows the compile float, and any other value hides it. Showing is refused while
        // recording is on, and the running auto task is exited before the permission check.
        if (isShow == 1) {
            if (is_transcribe) {
                ToastUtil.warning("请先关闭录制再进行操作");
                return;
            }
            StartAutoUtil.getInstance().exitAuto();
            // If the permissions are missing, the buttons and AddPlusConfig stay unchanged.
            if (!PermissionCheckUtil.getInstance().checkNeedPermission(mContext, true, new PermissionBean(true, true, false, false, false))) {
                return;
            }
            mIdActionFloatOpen.setVisibility(View.GONE);
            mIdActionFloatClose.setVisibility(View.VISIBLE);
            transferCompile();
            // AddPlusConfig.transferCompileShow records 1 when the float is shown and 2 when it is
            // hidden.
            AddPlusConfig.transferCompileShow = 1;
        } else {
            mIdActionFloatOpen.setVisibility(View.VISIBLE);
            mIdActionFloatClose.setVisibility(View.GONE);
            AddPlusConfig.transferCompileShow = 2;
            CompileFloatUtil.hideCompile();
        }
    }

    /**
     * 根据提示菜单的开关显示或隐藏编译悬浮窗
     *
     * @param mTipsMenuBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadTipsMenu(TipsMenuBean mTipsMenuBean) {
        if (mTipsMenuBean.transferCompileShow) {
            transferCompileShowHide(1);
        } else {
            transferCompileShowHide(2);
        }
    }
}
