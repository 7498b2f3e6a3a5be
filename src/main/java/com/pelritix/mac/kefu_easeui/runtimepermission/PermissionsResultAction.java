/*
 * Callback pair queued by PermissionsManager. At most one of the two runs per request, and neither
 * runs if the request is interrupted.
 */
package com.pelritix.mac.kefu_easeui.runtimepermission;

/**
 * 权限申请的结果：全部授予时回调 onGranted，有一项被拒绝时回调 onDenied
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
