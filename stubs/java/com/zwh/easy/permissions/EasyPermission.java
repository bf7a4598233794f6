// Stand-in for the obfuscated builder of com.zwh.easy.permissions (a permission-dialog library, not served by
// any registry): shows a dialog with a title, a message and the names of the permissions not yet granted;
// OK asks for them through the activity (a headless support Fragment receives the answer), Cancel closes.
// Results go to the PermissionCallback. Written from the app's calls.
package com.zwh.easy.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {

    private static final String FRAGMENT_TAG = "com.zwh.easy.permissions.request";

    private final Context context;
    private String title;
    private String msg;
    private List<PermissionItem> permissions = new ArrayList<>();

    private EasyPermission(Context context) {
        this.context = context;
    }

    public static EasyPermission create(Context context) {
        return new EasyPermission(context);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public EasyPermission title(String title) {
        this.title = title;
        return this;
    }

    public EasyPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public EasyPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for every permission of the list that is not granted yet; onFinish at once when none is left. */
    public void checkMultiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : permissions)
            if (!checkPermission(context, item.permission))
                missing.add(item);
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        if (!(context instanceof FragmentActivity)) {
            for (PermissionItem item : missing)
                callback.onFail(item.permission, permissions.indexOf(item));
            return;
        }
        StringBuilder text = new StringBuilder(msg == null ? "" : msg);
        for (PermissionItem item : missing)
            text.append("\n\u2022 ").append(item.permissionName);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(text.toString())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestFragment fragment = new RequestFragment();
                        fragment.items = permissions;
                        fragment.missing = missing;
                        fragment.callback = callback;
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                                .add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onClose();
                    }
                })
                .show();
    }

    /** Headless fragment that makes the system request and hands its answer to the callback. */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 1;

        List<PermissionItem> items;
        List<PermissionItem> missing;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // recreated by the system after the request's owner is gone: nothing to report to
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            String[] names = new String[missing.size()];
            for (int i = 0; i < names.length; i++)
                names[i] = missing.get(i).permission;
            requestPermissions(names, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null)
                return;
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    int position = 0;
                    for (int j = 0; j < items.size(); j++)
                        if (items.get(j).permission.equals(permissions[i]))
                            position = j;
                    callback.onDeny(permissions[i], position);
                }
            }
            if (permissions.length == 0)
                callback.onClose(); // the system dialog was dismissed
            else if (allGranted)
                callback.onFinish();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
