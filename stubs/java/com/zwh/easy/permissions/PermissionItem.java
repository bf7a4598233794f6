// Stand-in for com.zwh.easy.permissions.PermissionItem (an obfuscated permission-dialog library, not served
// by any registry): one permission to ask for, with the name and icon the dialog shows.
// Written from the app's calls.
package com.zwh.easy.permissions;

public class PermissionItem {

    public final String permission;
    public final String permissionName;
    public final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}
