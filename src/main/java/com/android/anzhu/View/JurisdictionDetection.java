package com.android.anzhu.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 权限模块: the box on the voice assistant page that holds the missing-permission banner; the
 * page shows or hides it after its own permission check.
 */
public class JurisdictionDetection extends LinearLayout {

    public JurisdictionDetection(Context context) {
        super(context);
    }

    public JurisdictionDetection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
