// Replacement for the Acp library's Acp (not served by any registry): checks runtime permissions
// and, for those not yet granted, asks the user through the transparent AcpActivity.
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Acp {
    private static final String TAG = "Acp";
    static final String EXTRA_PERMISSIONS = "com.mylhyl.acp.permissions";
    static final String EXTRA_REQUEST_ID = "com.mylhyl.acp.request_id";

    private static Acp sInstance;
    /** Listeners waiting for an AcpActivity result, by request id. */
    private static final SparseArray<AcpListener> PENDING = new SparseArray<>();
    private static int sNextId = 1;

    private final Context mContext;

    private Acp(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context);
        }
        return sInstance;
    }

    /**
     * Calls onGranted at once when every permission is already granted. Otherwise starts
     * AcpActivity for the missing ones; the listener is then called on the main thread.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) listener.onGranted();
            return;
        }
        int id;
        synchronized (PENDING) {
            id = sNextId++;
            PENDING.put(id, listener);
        }
        Intent intent = new Intent(mContext, AcpActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .putExtra(EXTRA_REQUEST_ID, id);
        try {
            mContext.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot start AcpActivity", e);
            deliver(id, missing);
        }
    }

    /** Called by AcpActivity with the permissions the user refused (empty when all granted). */
    static void deliver(int id, List<String> denied) {
        AcpListener listener;
        synchronized (PENDING) {
            listener = PENDING.get(id);
            PENDING.remove(id);
        }
        if (listener == null) return;
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    static List<String> asList(String[] permissions) {
        return permissions == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(permissions));
    }
}
