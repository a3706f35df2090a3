/*
 * Pairs a permission name with a boolean hasPermissioned flag. It is a plain holder with no DAO or
 * table mapping in this package.
 */
package com.android.anzhu.intentsdklibrary.Bean;

public class PermissionBean {
    private String permissionName;
    private boolean hasPermissioned;

    /**
     * Both values are required at construction, and there is no no-argument form.
     */
    public PermissionBean(String permissionName, boolean hasPermissioned) {
        this.permissionName = permissionName;
        this.hasPermissioned = hasPermissioned;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isHasPermissioned() {
        return hasPermissioned;
    }

    public void setHasPermissioned(boolean hasPermissioned) {
        this.hasPermissioned = hasPermissioned;
    }
}
