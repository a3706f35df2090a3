/*
 * Shows four switches for notification and overlay preferences, saving each change through SPUtils
 * under its own key and confirming it with a toast. onCreate binds the views and attaches the
 * listeners. onResume then loads the stored values into the switches while is_update is true, so
 * the listeners skip saving and toasting for those programmatic changes. The overlay switch also
 * pushes its value to SetPlugExecuteUIUtil at once. The title bar's left button closes the screen.
 */
package com.android.anzhu.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.SetPlugExecuteUIUtil;
import com.android.anzhu.Util.ToastUtil;
import com.android.anzhu.View.CustomTitleBar;

public class AnzhuSettingActivity extends AppCompatActivity {

	@Bind(R.id.IdTitleAnZhu)
	CustomTitleBar mIdTitleBar;
	@Bind(R.id.IdPopNotifyAnZhu)
	LinearLayout idPopNotify;
	@Bind(R.id.IdPopNotifySwitchAnZhu)
	SwitchCompat popNotifySwitch;
	@Bind(R.id.IdFloatNotifyAnZhu)
	LinearLayout idFloatNotify;
	@Bind(R.id.IdFloatNotifySwitchAnZhu)
	SwitchCompat floatNotifySwitch;
	@Bind(R.id.IdToastNotifyAnZhu)
	LinearLayout idToastNotify;
	@Bind(R.id.IdToastNotifySwitchAnZhu)
	SwitchCompat toastNotifySwitch;
	@Bind(R.id.IdRunningHiddenOverlaySwitchAnZhu)
	SwitchCompat runningHiddenOverlaySwitch;// 运行中隐藏悬浮窗
	private Context mContext;
	/**
	 * True only during onResume's restore. setChecked fires onCheckedChanged when the state
	 * changes, so while this is set every listener returns without saving or toasting.
	 */
	private boolean is_update = false;
	private Intent mIntent;


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anzhu_setting);
		// Must follow setContentView so the views exist, and must precede any use of the @Bind
		// fields, which the generated ViewBinder fills.
		ButterKnife.bind(this);
		mContext = this;

		setTitle();

		// Both branches store the new value under id_toast_notify_run and show the matching toast;
		// they differ only in which comes first.
		toastNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!is_update) {// 防止开关多次触发 toast
					if (isChecked) {
						SPUtils.saveBoolean(mContext,"id_toast_notify_run", isChecked);
						ToastUtil.success(isChecked ? "已开启Toast提醒" : "已关闭Toast提醒");
					} else {
						ToastUtil.success(isChecked ? "已开启Toast提醒" : "已关闭Toast提醒");
						SPUtils.saveBoolean(mContext, "id_toast_notify_run", isChecked);
					}
				}
			}
		});
		runningHiddenOverlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!is_update) {// 防止开关多次触发 toast
					LogUtil.d("开关监听",String.valueOf(isChecked));
					SPUtils.saveBoolean(mContext,"id_running_hidden_overlay", isChecked);
					// Applies the change to the running floating view straight away, in addition
					// to storing it for later reads.
					SetPlugExecuteUIUtil.setFloatViewPauseConceal(isChecked);
					ToastUtil.success((isChecked ? "已开启" : "已关闭") + "执行中隐藏悬浮窗");
				}
			}
		});
		popNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!is_update) {// 防止开关多次触发 toast
					SPUtils.saveBoolean(mContext,"id_pop_notify", isChecked);
					ToastUtil.success(isChecked ? "已开启弹窗通知" : "已关闭弹窗通知");
				}
			}
		});
		floatNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!is_update) {// 防止开关多次触发 toast
					SPUtils.saveBoolean(mContext,"id_float_notify", isChecked);
					ToastUtil.success(isChecked ? "已开启执行完成显示悬浮窗" : "已关闭执行完成显示悬浮窗");
				}
			}
		});
	}

	/**
	 * Only the left click does anything (closes the screen); title and right clicks are empty
	 * handlers.
	 */
	private void setTitle() {
		mIdTitleBar.setOnItemClickListener(new CustomTitleBar.onItemClickListener() {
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
	}

	@Override
	public void onResume() {
		super.onResume();
		// Raised before any setChecked call so the listeners ignore these loads.
		is_update = true;
		// Defaults when a key was never saved: toast, popup and finish-overlay notifications are
		// on, and hiding the overlay while running is off.
		boolean is_toast_notify_run = SPUtils.getBoolean(mContext,"id_toast_notify_run", true);
		toastNotifySwitch.setChecked(is_toast_notify_run);

		boolean is_running_hidden_overlay = SPUtils.getBoolean(mContext,"id_running_hidden_overlay", false);
		runningHiddenOverlaySwitch.setChecked(is_running_hidden_overlay);
		boolean is_pop_notify = SPUtils.getBoolean(mContext,"id_pop_notify", true);
		popNotifySwitch.setChecked(is_pop_notify);
		boolean is_float_notify = SPUtils.getBoolean(mContext,"id_float_notify", true);
		floatNotifySwitch.setChecked(is_float_notify);
		// Lowered again so later taps by the user are saved and toasted.
		is_update = false;
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
