/*
 * An activity whose onCreate only calls the superclass and sets no layout, so it has no content of
 * its own.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ToolActivity extends AppCompatActivity {


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
