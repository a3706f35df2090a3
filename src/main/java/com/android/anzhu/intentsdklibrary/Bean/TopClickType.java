/*
 * Names five click actions as constants, with no data or behaviour attached.
 */
package com.android.anzhu.intentsdklibrary.Bean;

public enum TopClickType {
    /**
     * 暂停,继续,退出,显示
     */
    PAUSE,RESUME,EXIT,SHOW,STOP
}
