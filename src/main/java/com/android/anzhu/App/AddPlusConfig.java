package com.android.anzhu.App;

/**
 * Holds the applet reward article number as a local static int.
 */
public class AddPlusConfig {

    /**
     *  小程序打赏 文章关联编号 - 本地静态版
     */
    static public int transferCompileShow = 1;

}
