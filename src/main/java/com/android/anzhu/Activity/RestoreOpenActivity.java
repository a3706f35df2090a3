/*
 * Restores local data from a backup file. On creation the activity opens FilePicker for a single
 * file with the .anzhu extension. onActivityResult takes the chosen path and unzips it through
 * LoopUtils on a new background thread. The unzip callback shows a success or failure toast, posts
 * ChangeData(true) on the default EventBus and finishes the activity.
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
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.LoopUtils;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;
import com.maple.filepickerlibrary.FilePicker;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 还原本地数据的Activity
 */

public class RestoreOpenActivity extends BaseActivity {

    private static final String TAG = "RestoreOpenActivity";
    /**
     * Passed to FilePicker and checked in onActivityResult to recognise the picker's result.
     */
    final int REQUESTCODE_FROM_ACTIVITY = 1000;
    @Bind(R.id.IdYideng168TitleBarAnZhu)
    CustomTitleBar mLmiotTitleBar;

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
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });


    }

    public void openTxtFile() {

        // FilePicker keeps these options in static fields, so they are reset before each launch:
        // file mode rather than folder mode, with no folder listener.
        FilePicker.isChoseFolder = false;
        FilePicker.onFolderChoseListener = null;
        FilePicker.from(this)
                .chooseForBrowser()
                .setMaxCount(1)
                .setFileTypes(".anzhu")
                .requestCode(REQUESTCODE_FROM_ACTIVITY)
                .start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BaseActivity's handler runs first and forwards the result to its listener if one is set;
        // the handling below runs in either case.
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, goes straight to the finish
        // call below.
        if (resultCode==RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                try {
                    LogUtil.d(TAG, "onActivityResult: "+ data.getStringExtra("selectPath"));
                    LogUtil.d(TAG, "onActivityResult1: "+ data.getStringExtra("selectFileName"));
                    // The picker returns the chosen file's path under the selectPath key.
                    final String stringExtra = data.getStringExtra("selectPath");
                    data.getStringExtra("selectFileName");
                    if (!TextUtils.isEmpty(stringExtra)) {

                        // Unzipping runs off the main thread. stringExtra is final so that the
                        // anonymous thread can capture it.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                resetLocalData(stringExtra);
                            }
                        }.start();


                    } else {
                        ToastUtil.err("无法读取！");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Finishes even when reading the extras throws, for example when data is null.
                    // A restore thread that has already started keeps running after the screen
                    // closes.
                    finish();
                }
            }
        }
        finish();

    }

    public void resetLocalData(String filePath) {

        // LoopUtils reports through result(flag): true shows the success toast and false shows the
        // failure toast. ChangeData(true) is posted in both cases.
        LoopUtils.unZipBackFile(new File(filePath), new LoopUtils.onUnZipFinishListener() {
            @Override
            public void result(boolean flag) {

                if (flag) {
                    ToastUtil.success("数据恢复成功");
                } else {
                    ToastUtil.err("数据恢复失败");
                }

                EventBus.getDefault().post(new ChangeData(true));
                finish();

            }
        });


    }
}
