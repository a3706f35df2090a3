/*
 * Lets the user pick one backup file with the .anzhu extension and restores local data from it.
 * onCreate binds the views and immediately launches the file picker. The picker's result arrives
 * in onActivityResult, which hands the chosen path to resetLocalData on a new background thread.
 * resetLocalData unzips the file through LoopUtils, shows a success or failure toast, and posts a
 * ChangeData event on EventBus so that subscribed screens reload their data.
 */
package com.android.anzhu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Bean.ChangeData;
import com.android.anzhu.R;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.maple.filepickerlibrary.FilePicker;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择文件Activity
 */
public class ReadAtFileActivity extends BaseActivity {

    private static final String TAG = "ReadAtFileActivity";
    @Bind(R.id.id_yideng168_title_bar)
    CustomTitleBar mLmiotTitleBar;
    /**
     * Request code that onActivityResult matches to recognise the picker's result; it must stay
     * equal to the value passed to requestCode() in openTxtFile.
     */
    final int REQUESTCODE_FROM_ACTIVITY = 1000;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_atf);
        ButterKnife.bind(this);
        openTxtFile();
        mLmiotTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * 打开文件
     */
    public void openTxtFile() {
        //重置缓存状态
        FilePicker.isChoseFolder = false;
        // The static picker state is cleared first, so a folder-choosing mode or listener left by
        // an earlier use does not change this single-file selection.
        FilePicker.onFolderChoseListener = null;
        //打开文件管理器
        FilePicker.from(this)
                .chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes(".anzhu")
                .requestCode(REQUESTCODE_FROM_ACTIVITY)
                .start();
    }

    /**
     * 根据选择文件的路径完成数据恢复
     */
    public void resetLocalData(String path) {
        File file = new File(path);
        LoopUtils.unZipBackFile(file, new LoopUtils.onUnZipFinishListener() {
            @Override
            public void result(boolean is_success) {
                if (is_success) {
                    ToastUtil.success("数据恢复成功");
                } else {
                    ToastUtil.err("数据恢复失败");
                }
                //重新加载界面数据
                EventBus.getDefault().post(new ChangeData(true));
                // Finishes whatever the outcome, and only after the event is posted, so a failed
                // restore also closes the screen.
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                    // A null data Intent throws NullPointerException here; the catch below prints
                    // it, and finish still runs.
                    String data_path = data.getStringExtra("selectPath");
                    String selectFileName = data.getStringExtra("selectFileName");
                    if (!TextUtils.isEmpty(data_path)) {
                        //异步恢复数据
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                // resetLocalData is called on this worker thread, not the main
                                // thread.
                                resetLocalData(data_path);
                            }
                        }.start();
                    } else {
                        ToastUtil.err("无法读取！");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The activity closes right after any picker result, including a cancel, so a restore
            // started above keeps running on its own thread while the screen is finishing.
            finish();
        }

    }
}
