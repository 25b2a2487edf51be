/*
 * Holds an application-level Context: an Application is kept as it is, and any other context is
 * replaced by its getApplicationContext(), so no Activity is held.
 */
package device.signals;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder {

    @NonNull
    public final Context context;
    
    public ContextHolder(@NonNull Context context) {
        if (context instanceof Application) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }
    }
}
