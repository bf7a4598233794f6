// Stand-in for com.zwh.easy.permissions.PermissionCallback (an obfuscated permission-dialog library, not
// served by any registry): how EasyPermission reports a request. Written from the app's calls.
package com.zwh.easy.permissions;

public interface PermissionCallback {

    /** The user closed the dialog without asking. */
    void onClose();

    /** Every permission of the list is granted. */
    void onFinish();

    /** The permission at this position of the list could not be asked for (no activity to ask through). */
    void onFail(String permission, int position);

    /** The user refused the permission at this position of the list. */
    void onDeny(String permission, int position);
}
