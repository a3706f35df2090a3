// Replacement for the Acp library's helper Activity (not served by any registry): a view-less,
// transparent Activity that asks for runtime permissions and reports the result to Acp.
package com.mylhyl.acp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AcpActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final int REQUEST_CODE = 0x4163;
    private static final String STATE_ASKED = "acp_asked";

    private String[] mPermissions;
    private int mRequestId;
    private boolean mDelivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissions = getIntent().getStringArrayExtra(Acp.EXTRA_PERMISSIONS);
        mRequestId = getIntent().getIntExtra(Acp.EXTRA_REQUEST_ID, 0);
        if (mPermissions == null || mPermissions.length == 0) {
            finishWith(new ArrayList<String>());
            return;
        }
        // After a re-creation the system dialog is still up; asking again would show it twice.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(STATE_ASKED)) {
            ActivityCompat.requestPermissions(this, mPermissions, REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_ASKED, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        List<String> denied = new ArrayList<>();
        if (permissions.length == 0) {
            // The request was interrupted: nothing was granted.
            denied.addAll(Acp.asList(mPermissions));
        }
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        finishWith(denied);
    }

    @Override
    protected void onDestroy() {
        // Closed without an answer: report everything as refused so the caller is not left waiting.
        if (isFinishing() && !mDelivered) {
            mDelivered = true;
            Acp.deliver(mRequestId, Acp.asList(mPermissions));
        }
        super.onDestroy();
    }

    private void finishWith(List<String> denied) {
        if (!mDelivered) {
            mDelivered = true;
            Acp.deliver(mRequestId, denied);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
