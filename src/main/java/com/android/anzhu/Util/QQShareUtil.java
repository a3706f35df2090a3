/*
 * Declares QQShareUtil with one private static Bundle field and no methods.
 */
package com.android.anzhu.Util;

import android.os.Bundle;

public class QQShareUtil {

    private static Bundle params;
}
