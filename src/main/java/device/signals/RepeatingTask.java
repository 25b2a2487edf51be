package device.signals;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Small scheduler and state machine around {@link ScheduledExecutorService}.
 *
 * <p>
 * This class runs a repeating runnable at a fixed interval while optionally
 * enforcing an expiry time
 * after which the task is stopped and no longer rescheduled. On expiry, an
 * optional callback is executed.
 *
 * <p>
 * Uses a single-thread scheduled executor.
 */
public final class RepeatingTask {
    public ScheduledExecutorService executor;
    public Runnable task;
    public Runnable onExpired;
    public long expiryMillis;

    public final Runnable tick = new Runnable() {
        @Override
        public final void run() {
            RepeatingTask owner = RepeatingTask.this;
            long expiry = owner.expiryMillis;
            boolean isExpired = expiry > 0L && System.currentTimeMillis() > expiry;
            if (isExpired) {
                Runnable expired = owner.onExpired;
                if (expired != null) {
                    expired.run();
                }

                owner.stop();
                return;
            }

            Runnable repeaterTask = owner.task;
            if (repeaterTask != null) {
                repeaterTask.run();
            }
        }
    };

    /**
     * Stops any running schedule and starts a new one.
     *
     * @param task         task to run
     * @param intervalMs   interval in milliseconds
     * @param lifeTimeMs   lifetime in milliseconds
     * @param onExpiration callback on expiration (or null)
     */
    public final void start(@NonNull Runnable task, long intervalMs, long lifeTimeMs,
            PendingFlushRunnable onExpiration) {
        stop();
        this.task = task;
        this.onExpired = onExpiration;
        if (lifeTimeMs > 0) {
            this.expiryMillis = System.currentTimeMillis() + lifeTimeMs;
        }

        (this.executor = Executors.newSingleThreadScheduledExecutor())
                .scheduleWithFixedDelay(tick, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Shuts down the executor and clears the callbacks.
     */
    public final synchronized void stop() {
        ScheduledExecutorService localExecutor = executor;
        if (localExecutor != null) {
            localExecutor.shutdownNow();
            executor = null;
        }
        task = null;
        onExpired = null;
    }
}
