// Stand-in for the PermissionGen library.
package kr.co.namee.permissiongen;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class PermissionGen {
    private final Fragment fragment;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionGen(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                fragment.requestPermissions(permissions, requestCode);
                return;
            }
        }
        success(fragment, requestCode);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode,
            String[] permissions, int[] grantResults) {
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // In this stub, a denied permission ends the call with no callback; the
                // PermissionGen library instead calls the method marked @PermissionFail for that
                // request code.
                return;
            }
        }
        success(fragment, requestCode);
    }

    private static void success(Object target, int requestCode) {
        for (Method method : target.getClass().getMethods()) {
            PermissionSuccess mark = method.getAnnotation(PermissionSuccess.class);
            if (mark != null && mark.requestCode() == requestCode) {
                try {
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
