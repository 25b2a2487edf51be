/*
 * Lets a probe state which permissions it needs and which context they are checked against;
 * SimSubscriberIdProbe, for example, declares READ_PHONE_STATE.
 */
package device.signals;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;

public interface PermissionAware {

    @NonNull
    Context getContext();

    @NonNull
    HashSet<PermissionName> getRequiredPermissions();
}
