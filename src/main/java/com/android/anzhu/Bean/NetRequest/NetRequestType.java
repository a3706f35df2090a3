/*
 * Int codes in three independent sets, each starting at 0: request kinds (0 to 4), IP sources (0
 * to 2) and IP input modes (0 to 1); values overlap across sets.
 */
package com.android.anzhu.Bean.NetRequest;

public class NetRequestType {
    public static final int NET_REQUEST_GET =0;
    public static final int NET_REQUEST_POST =1;
    public static final int NET_REQUEST_OPEN_WEB =2;
    public static final int NET_REQUEST_GET_IP =3;
    public static final int NET_REQUEST_IP_TO_LOCATION =4;

    public static final int IP_CURRENT =0;
    public static final int IP_LOCAL =1;
    public static final int IP_DOMAIN =2;

    public static final int PRESENT_IP =0;
    public static final int INPUT_IP =1;
}
