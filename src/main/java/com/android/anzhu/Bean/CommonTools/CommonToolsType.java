/*
 * Int codes for two separate choices, how an image is picked for recognition (0 to 4) and where a
 * result is exported (0 to 2); both sets start at 0, so their values overlap.
 */
package com.android.anzhu.Bean.CommonTools;

public class CommonToolsType {
    public static final int RECOGNITION_FULL_SCREEN = 0;//全屏识别
    public static final int RECOGNITION_LOCAL = 1;//识别本地图片
    public static final int RECOGNITION_PHOTO_ALBUM = 2;//识别相册照片
    public static final int RECOGNITION_LOCAL_ADDRESS = 3;//识别本地图片
    public static final int RECOGNITION_NETWORK_ADDRESS = 4;//网络图片地址识别

    public static final int EXPORT_VARIABLE = 0;
    public static final int EXPORT_PAGE = 1;
    public static final int EXPORT_TOAST = 2;
}
