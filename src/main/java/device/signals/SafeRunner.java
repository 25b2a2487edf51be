package device.signals;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import zone.bi.mobile.fingerprint.api.settings.FingerprintSettings;

public interface SafeRunner {

    /**
     * Runs the task and returns {@code null} if it throws an exception.
     */
    default <T> T runSafely(@NonNull final Callable<T> task) {
        getSettings();
        try {
            // Only Exception is caught, so Errors still propagate. A task that returns null cannot
            // be told apart from one that failed.
            return task.call();
        } catch (final Exception e) {
            return null;
        }
    }

    @NonNull
    FingerprintSettings<?> getSettings();
}
