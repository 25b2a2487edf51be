/*
 * Turns a probe failure into one log entry on the reporter, with text of the form type:message.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.util.Locale;

import zone.bi.mobile.fingerprint.api.d;
import zone.bi.mobile.fingerprint.api.e;

public final class ProbeErrorReporter {
    public final Reporter reporter;

    public ProbeErrorReporter(@NonNull Reporter reporter) {
        this.reporter = reporter;
    }

    public final void reportError(@NonNull d type, @NonNull FingerprintException exception) {
        e level = e.Info;
        int priority;
        // Permission and access failures are reported as warnings
        if (!(exception instanceof PermissionDeniedException) && !(exception instanceof AccessibilityException)) {
            // Every other failure is logged at Info with priority 2.
            priority = 2;
        } else {
            level = e.Warning;
            priority = 3;
        }

        // %1$s uses the type's string form and %2$s the exception message. The reporter must
        // actually be a SecondaryStore, or the cast on the next line throws ClassCastException.
        String message = String.format(Locale.ROOT, "%1$s:%2$s", type, exception.getMessage());
        ((SecondaryStore) this.reporter).log(level, message, priority);
    }
}
