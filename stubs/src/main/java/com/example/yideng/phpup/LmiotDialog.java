// Replacement for the maker's phpup LmiotDialog (not served by any registry): the same loading dialog
// as loaddialoglibrary's; show(context[, text]) and hidden() are inherited and share one dialog.
package com.example.yideng.phpup;

import android.content.Context;

public class LmiotDialog extends com.example.yideng.loaddialoglibrary.LmiotDialog {

    public LmiotDialog(Context context) {
        super(context);
    }
}
