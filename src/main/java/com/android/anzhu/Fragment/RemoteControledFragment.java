package com.android.anzhu.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.anzhu.App.Constants;
import com.android.anzhu.R;
import com.android.anzhu.Util.LogUtil;
import com.android.anzhu.Util.OkHttpPubArgumentsUtil;
import com.android.anzhu.Util.SPUtils;
import com.android.anzhu.Util.ToastUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The controlled side of remote control: this phone's connection code and its password
 * (getControled), which the controlling phone enters in RemoteControlFragment.
 */
public class RemoteControledFragment extends Fragment {
    private static final String TAG = "RemoteControledFragment";

    private TextView mIdControlUidAnZhu;
    private TextView mIdControlPassAnZhu;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_controled, container, false);
        mIdControlUidAnZhu = view.findViewById(R.id.IdControlUidAnZhu);
        mIdControlPassAnZhu = view.findViewById(R.id.IdControlPassAnZhu);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getStringData(getContext(), "user_r_code", "").equals("")) {
            mIdControlUidAnZhu.setText("用户未登录");
            mIdControlPassAnZhu.setText("");
            return;
        }
        OkHttpPubArgumentsUtil.reqType(getContext(), "post").url(Constants.getControled)
                .build(new OkHttpPubArgumentsUtil.Callback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtil.err("获取连接码失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                mIdControlUidAnZhu.setText(data.getString("control_uid"));
                                mIdControlPassAnZhu.setText(data.getString("control_pass"));
                            } else {
                                ToastUtil.warning(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.warning("连接码解析失败");
                        }
                    }
                });
    }
}
