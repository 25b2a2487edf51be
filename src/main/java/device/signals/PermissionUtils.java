/*
 * Checks whether the running process's pid and uid hold a permission. A result of 0 is
 * PackageManager.PERMISSION_GRANTED.
 */
package device.signals;

import android.content.Context;

public final class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }
}
