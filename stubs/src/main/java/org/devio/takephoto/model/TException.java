// Replacement for the TakePhoto library's TException (not served by any registry): the checked
// error TakePhoto.onCrop throws for unusable Uris.
package org.devio.takephoto.model;

public class TException extends Exception {
    private final String mDetailMessage;

    public TException(String detailMessage) {
        super(detailMessage);
        mDetailMessage = detailMessage;
    }

    public String getDetailMessage() {
        return mDetailMessage;
    }
}
