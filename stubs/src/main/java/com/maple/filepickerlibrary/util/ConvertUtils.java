// Replacement for the maple FilePicker library's ConvertUtils (not served by any registry):
// dp to pixel conversion with the context's display density.
package com.maple.filepickerlibrary.util;

import android.content.Context;

public class ConvertUtils {
    private ConvertUtils() {
    }

    /** dp in density-independent pixels to whole screen pixels, rounded. */
    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
