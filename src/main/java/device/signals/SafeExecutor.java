/*
 * Runs each task immediately on the calling thread and swallows a NullPointerException from it.
 * Other exceptions propagate to the caller.
 */
package device.signals;

import java.util.concurrent.Executor;

public final class SafeExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException ignored) {
        }

    }
}
