// Replacement for the Acp library's AcpListener (not served by any registry): result of a
// runtime permission request made through Acp.request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** All requested permissions are granted. */
    void onGranted();

    /** At least one permission was refused; the list holds the refused ones. */
    void onDenied(List<String> permissions);
}
