/*
 * Single public flag, false until set, read and written directly with no accessors.
 */
package com.android.anzhu.Bean.NewBean;

public class TipsMenuBean {
   public boolean transferCompileShow = false;//编译脚本显示
}
