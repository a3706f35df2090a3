/*
 * Shows the recognised text that ImgActivity stored in DataUtil.OCRResult in an editable box, so
 * the user can correct it. Tapping the title bar's right item copies the box's current text to the
 * clipboard, and the left item closes the screen.
 */
package com.android.anzhu.OCR;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.Activity.BaseActivity;
import com.android.anzhu.R;
import com.android.anzhu.Util.DataUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;

public class ResultActivity extends BaseActivity {

    private static final String TAG = "ResultActivity";


    @Bind(R.id.id_result)
    EditText mIdResult;
    @Bind(R.id.id_result_layout)
    ScrollView mIdResultLayout;
    @Bind(R.id.id_yideng168_title_bar)
    CustomTitleBar mIdTitleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ButterKnife.bind(this);

        setTitle();
        // The static value is read once here, so text stored after the screen opens does not
        // appear; concatenating with "" shows a null value as the word null.
        mIdResult.setText(""+ DataUtil.OCRResult);

    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onRightClick(View view) {
                ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies what is in the box now, including the user's edits, with leading and
                // trailing whitespace removed.
                cbm.setText(mIdResult.getText().toString().trim());
                ToastUtil.success("已复制到剪切板！");
            }
        });
    }


}
