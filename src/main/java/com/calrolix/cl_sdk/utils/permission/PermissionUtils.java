/*
 * Requests Android runtime permissions through a builder. permission(..) expands permission groups
 * into the members the manifest declares, and callback(..) and theme(..) attach listeners.
 * request() either reports success at once, or stores the builder in the static sRequest and
 * starts PermissionActivity. That activity reads sRequest and asks the system for the permissions
 * still denied. On the answer it clears sRequest and hands the result to onResult, which re-checks
 * every permission and calls onGranted or onDenied. callback(..) must be set before request(),
 * since both paths call it without a null check.
 */
package com.calrolix.cl_sdk.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限申请：PermissionUtils.permission(activity, 权限或权限组).callback(..).theme(..).request()
 */
public class PermissionUtils {
    /**
     * Only these two groups are expanded; any other name passes through as a single permission.
     */
    private static final Map<String, String[]> GROUPS = new HashMap<>();
    // 等待结果的申请，同一时间只有一个
    private static PermissionUtils sRequest;
    private Activity activity;
    private List<String> permissions = new ArrayList<>();
    private IFullCallback fullCallback;
    private IThemeCallback themeCallback;

    static {
        GROUPS.put(Manifest.permission_group.STORAGE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
        GROUPS.put(Manifest.permission_group.PHONE, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS});
    }

    private PermissionUtils(Activity activity, String... permissionsOrGroups) {
        this.activity = activity;
        // 权限组展开为manifest中声明了的成员权限
        List<String> declared = new ArrayList<>();
        try {
            String[] requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                // If the package lookup fails, declared stays empty and every group expands to
                // nothing.
                declared = Arrays.asList(requested);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        for (String name : permissionsOrGroups) {
            String[] group = GROUPS.get(name);
            if (group == null) {
                // Plain permissions are kept whether or not the manifest declares them, and
                // duplicates are not removed.
                permissions.add(name);
                continue;
            }
            for (String permission : group) {
                // Example: STORAGE with only READ_EXTERNAL_STORAGE declared adds just that one
                // permission.
                if (declared.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
    }

    public static PermissionUtils permission(Activity activity, String... permissionsOrGroups) {
        return new PermissionUtils(activity, permissionsOrGroups);
    }

    public PermissionUtils callback(IFullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public PermissionUtils theme(IThemeCallback callback) {
        this.themeCallback = callback;
        return this;
    }

    /**
     * 已全部允许（或API<23）时直接回调onGranted，否则打开透明的PermissionActivity申请
     */
    public void request() {
        // The SDK check comes first so that checkSelfPermission, added in API 23, is never called
        // on older systems. An empty permission list counts as all granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getDenied(activity).isEmpty()) {
            fullCallback.onGranted(permissions);
            return;
        }
        // Holds this builder, and through it the activity, until PermissionActivity answers.
        sRequest = this;
        activity.startActivity(new Intent(activity, PermissionActivity.class));
    }

    private List<String> getDenied(Activity context) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void onResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // The raw arrays are passed on first; the decision below re-reads the live permission
        // state rather than trusting grantResults.
        fullCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = getDenied(context);
        if (denied.isEmpty()) {
            fullCallback.onGranted(this.permissions);
            return;
        }
        // 拒绝且不再提示的权限
        List<String> permanentDenied = new ArrayList<>();
        for (String permission : denied) {
            // After a denial, a false rationale flag means the system will not show the dialog
            // again. Example: denied [A, B] with a rationale only for A gives onDenied([B], [A,
            // B]).
            if (!context.shouldShowRequestPermissionRationale(permission)) {
                permanentDenied.add(permission);
            }
        }
        fullCallback.onDenied(permanentDenied, denied);
    }

    /**
     * 申请权限用的透明Activity
     */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Runs before super.onCreate, the last point at which a theme set on the activity
            // still takes effect.
            if (sRequest != null && sRequest.themeCallback != null) {
                sRequest.themeCallback.onActivityCreate(this);
            }
            super.onCreate(savedInstanceState);
            // With no request waiting, for example after the process was recreated, there is
            // nothing to ask, so the activity closes.
            if (sRequest == null) {
                finish();
            } else if (savedInstanceState == null) {
                requestPermissions(sRequest.getDenied(this).toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = sRequest;
            // Cleared before delegating, so a new request started from inside the callbacks is not
            // wiped afterwards.
            sRequest = null;
            if (request != null) {
                request.onResult(this, requestCode, permissions, grantResults);
            }
            finish();
        }
    }
}
