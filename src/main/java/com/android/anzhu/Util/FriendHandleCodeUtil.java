/*
 * Holds fixed integer codes, each a distinct value so callers can tell handling results apart by
 * comparing ints.
 */
package com.android.anzhu.Util;

public class FriendHandleCodeUtil {
    public final static int screenshot=2;
    public final static int startPlugin=3;

    public final static int allHandleButtonOk=100;
    public final static int allHandleButtonNo=101;



}
