package com.android.anzhu.Util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

/**
 * Looks up the device's OAID (the anonymous advertising id of Chinese phones) and keeps it in pref
 * "oa_id", where SaveConfig.getOaId reads it. MIUI hands it out through its IdProvider, Huawei
 * through its open-device-id service; on other phones the pref stays as it was.
 */
public class OaIdUtil {
    private static final String TAG = "OaIdUtil";
    private static final OaIdUtil ourInstance = new OaIdUtil();
    private boolean mBinding;

    public static OaIdUtil getInstance() {
        return ourInstance;
    }

    private OaIdUtil() {
    }

    public void getRegisterIdsOaId(Context context) {
        final Context app = context.getApplicationContext();
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object id = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), app);
            save(app, (String) id);
            return;
        } catch (Exception e) {
            LogUtil.d(TAG, "no MIUI id provider: " + e);
        }
        if (mBinding) {
            return;
        }
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid");
        mBinding = app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, final IBinder service) {
                new Thread(() -> {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                        service.transact(1, data, reply, 0);
                        reply.readException();
                        save(app, reply.readString());
                    } catch (Exception e) {
                        LogUtil.d(TAG, "open-device-id service failed: " + e);
                    } finally {
                        data.recycle();
                        reply.recycle();
                        app.unbindService(this);
                        mBinding = false;
                    }
                }, TAG).start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mBinding = false;
            }
        }, Context.BIND_AUTO_CREATE);
        LogUtil.d(TAG, "open-device-id service " + (mBinding ? "bound" : "not present"));
    }

    private static void save(Context context, String id) {
        // An all-zero id means the user turned the id off.
        if (!TextUtils.isEmpty(id) && !id.replace("0", "").replace("-", "").isEmpty()) {
            SPUtils.saveStringData(context, "oa_id", id);
            LogUtil.d(TAG, "oa_id: " + id);
        }
    }
}
