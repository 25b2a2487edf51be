/*
 * Singleton subclass of androidx.arch.core.executor.d that adds nothing.
 */
package spay.payment;

public final class NoOpTrackerDHolder extends androidx.arch.core.executor.d {
    public static final NoOpTrackerDHolder INSTANCE = new NoOpTrackerDHolder();
}
