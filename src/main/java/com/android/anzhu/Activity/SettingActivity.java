package com.android.anzhu.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.anzhu.R;
import com.android.anzhu.View.CustomTitleBar;

/**
 * The settings page (系统设置), opened from the home strip and the Me tab. Each row opens one of the
 * settings screens: run reminders, run-result notices, special (permission) settings and the
 * floating windows' look.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        mContext = this;
        ((CustomTitleBar) findViewById(R.id.IdTitleAnZhu)).setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
            }
        });
        findViewById(R.id.IdAnzhuSettingAnZhu).setOnClickListener(this);
        findViewById(R.id.IdRunningResultSettingAnZhu).setOnClickListener(this);
        findViewById(R.id.IdSpecialSettingAnZhu).setOnClickListener(this);
        findViewById(R.id.IdUpdateItemUiAnZhu).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IdAnzhuSettingAnZhu:
                mIntent = new Intent(mContext, AnzhuSettingActivity.class);
                break;
            case R.id.IdRunningResultSettingAnZhu:
                mIntent = new Intent(mContext, RunningResultSettingActivity.class);
                break;
            case R.id.IdSpecialSettingAnZhu:
                mIntent = new Intent(mContext, SpecialSettingActivity.class);
                break;
            case R.id.IdUpdateItemUiAnZhu:
                mIntent = new Intent(mContext, UpdateItemUiActivity.class);
                break;
            default:
                return;
        }
        startActivity(mIntent);
    }
}
