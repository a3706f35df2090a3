/*
 * Makes each given EditText move its cursor to the end of its text whenever it gains focus.
 */
package com.android.anzhu.Util;

import android.view.View;
import android.widget.EditText;

/**
 * @Description: EditText 处理类
 */
public class EditTextUtil {
    /**
     * 获取焦点时将光标移到输入框文本末尾
     */
    public static void setFocusLength(final EditText... editTextList) {
        for(final EditText editText:editTextList){
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Selecting at the text length puts the cursor after the last character;
                        // losing focus changes nothing.
                        editText.setSelection(editText.getText().length());
                    }
                }
            });
        }
    }

}
