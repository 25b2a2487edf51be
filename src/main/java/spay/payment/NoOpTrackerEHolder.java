/*
 * Singleton subclass of androidx.arch.core.executor.d that adds nothing.
 */
package spay.payment;

public final class NoOpTrackerEHolder extends androidx.arch.core.executor.d {
    public static final NoOpTrackerEHolder INSTANCE = new NoOpTrackerEHolder();
}
