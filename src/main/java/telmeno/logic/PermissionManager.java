/*
 * Asks for permissions through the permissions library's dialog and reports the outcome as a
 * number to a PermissionCallback2 listener. Both request methods build the same permission list
 * and title and differ only in the message string resource. The listener receives 0 when all
 * permissions are granted, 1 when the dialog is closed, 2 on denial and 3 on failure. Grant and
 * denial also record statementAuthoritySuccess in preferences. setListener must be called before
 * either request, because every callback calls the listener.
 */
package telmeno.logic;

import android.Manifest;
import android.content.Context;

import telmeno.bll.callbacks.PermissionCallback2;
import app.diag.decode.PrefsUtil;

import com.zwh.easy.permissions.PermissionCallback;
import com.zwh.easy.permissions.PermissionItem;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    /**
     * Shared by both request methods; whichever listener was set last receives the results of any
     * pending request.
     */
    private PermissionCallback2 listener;

    public void setListener(PermissionCallback2 listener) {
        this.listener = listener;
    }

    public void requestStoragePermission(Context context) {
        // 1、添加待申请的权限
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getResources().getString(2131559494),
                2131167160));

        // 2、创建权限请求
        com.zwh.easy.permissions.EasyPermission lxPermission = com.zwh.easy.permissions.EasyPermission.create(context);

        // 3、设置参数
        lxPermission.title(context.getResources().getString(2131558646)); // 设置标题
        lxPermission.msg(context.getResources().getString(2131558630));// 设置描述
        lxPermission.permissions(permissionItems);        // 设置权限列表
        // The outcome arrives through these four callbacks, each mapped to one state code for the
        // listener.
        lxPermission.checkMultiPermission(new PermissionCallback() {

                    @Override
                    public void onFail(String permission, int position) {
                        // 失败回调
                        listener.onPermissionState(3);
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // 拒绝回调
                        PrefsUtil.putPref(context, "statementAuthoritySuccess", false);
                        listener.onPermissionState(2);
                    }

                    @Override
                    public void onClose() {
                        // 关闭界面时的回调
                        listener.onPermissionState(1);

                    }

                    @Override
                    public void onFinish() {
                        // 所有权限通过回调
                        PrefsUtil.putPref(context, "statementAuthoritySuccess", true);
                        listener.onPermissionState(0);


                    }

                });
    }

    /**
     * Same flow, codes and preference key as requestStoragePermission, with a different message
     * resource, and results go to the same listener.
     */
    public void requestLocationPermission(Context context) {
        // 1、添加待申请的权限
        List<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getResources().getString(2131559494),
                2131167160));

        // 2、创建权限请求
        com.zwh.easy.permissions.EasyPermission lxPermission = com.zwh.easy.permissions.EasyPermission.create(context);

        // 3、设置参数
        lxPermission.title(context.getResources().getString(2131558646)); // 设置标题
        lxPermission.msg(context.getResources().getString(2131558629));// 设置描述
        lxPermission.permissions(permissionItems);        // 设置权限列表
        lxPermission.checkMultiPermission(new PermissionCallback() {

                    @Override
                    public void onFail(String permission, int position) {
                        // 失败回调
                        listener.onPermissionState(3);

                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        // 拒绝回调
                        PrefsUtil.putPref(context, "statementAuthoritySuccess", false);
                        listener.onPermissionState(2);
                    }

                    @Override
                    public void onClose() {
                        // 关闭界面时的回调
                        listener.onPermissionState(1);

                    }

                    @Override
                    public void onFinish() {
                        // 所有权限通过回调
                        PrefsUtil.putPref(context, "statementAuthoritySuccess", true);
                        listener.onPermissionState(0);


                    }

                });
    }
}
