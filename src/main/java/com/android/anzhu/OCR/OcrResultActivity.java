/*
 * Shows the latest OCR text, read from the shared DataUtil.OCRResult field, in an editable field.
 * The title bar either closes the screen or copies the text to the clipboard. The text is read
 * once in onCreate, so a later result is shown only by a new instance of this screen.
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

public class OcrResultActivity extends BaseActivity {
    @Bind(R.id.IdResultAnZhu)
    EditText mIdResult;
    @Bind(R.id.IdResultLayoutAnZhu)
    ScrollView mIdResultLayout;
    @Bind(R.id.IdYideng168TitleBarAnZhu)
    CustomTitleBar mIdTitleBar;
    private static final String TAG = "ResultActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        setTitle();
        // Appending "" turns a null result into the text "null" instead of throwing.
        mIdResult.setText(DataUtil.OCRResult+"");
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Copies what is in the field now, trimmed, so any edits the user made are
                // included.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mIdResult.getText().toString().trim());
                ToastUtil.success("已复制到剪切板！");
            }
        });
    }

}
