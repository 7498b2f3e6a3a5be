/*
 * Singleton that requests only the permissions not yet granted and queues the caller's action
 * until the result arrives. The host page must forward onRequestPermissionsResult to
 * notifyPermissionsChange. That method runs every queued action once and then empties the queue.
 * All requests share one request code, so a single result settles every pending action.
 */
package com.pelritix.mac.kefu_easeui.runtimepermission;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授予的不再申请；申请的结果由页面的 onRequestPermissionsResult 交给 notifyPermissionsChange
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 101;

    private static final PermissionsManager instance = new PermissionsManager();

    private final List<PermissionsResultAction> pendingActions = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // requireContext throws if the fragment is not attached.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // If everything is already granted, the action runs at once and is never queued.
            action.onGranted();
            return;
        }
        pendingActions.add(action);
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {// 申请被打断，没有结果
            // With empty results the pending actions are dropped without either callback running.
            pendingActions.clear();
            return;
        }
        String denied = null;
        // Only the first refusal is reported. For example, CAMERA granted and RECORD_AUDIO refused
        // gives onDenied with RECORD_AUDIO. The loop walks permissions and indexes grantResults at
        // the same position.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        // Every queued action gets this same outcome, including actions queued by an earlier
        // request for different permissions.
        for (PermissionsResultAction action : pendingActions) {
            if (denied == null) {
                action.onGranted();
            } else {
                action.onDenied(denied);
            }
        }
        pendingActions.clear();
    }
}
