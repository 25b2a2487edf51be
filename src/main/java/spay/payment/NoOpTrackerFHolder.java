/*
 * Singleton subclass of androidx.arch.core.executor.d that adds nothing.
 */
package spay.payment;

public final class NoOpTrackerFHolder extends androidx.arch.core.executor.d {
    public static final NoOpTrackerFHolder INSTANCE = new NoOpTrackerFHolder();
}
