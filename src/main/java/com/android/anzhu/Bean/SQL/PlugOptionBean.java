/*
 * Pairs a plugin's display name with its id string. Both are null until set, and neither setter
 * checks its value.
 */
package com.android.anzhu.Bean.SQL;

public class PlugOptionBean {
    //插件名称
    private String name;
    //插件的id
    private String plugAutoId;

    public void setName(String name) {
        this.name = name;
    }

    public void setPlugAutoId(String plugAutoId) {
        this.plugAutoId = plugAutoId;
    }

    public String getPlugAutoId() {
        return plugAutoId;
    }

    public String getName() {
        return name;
    }
}
