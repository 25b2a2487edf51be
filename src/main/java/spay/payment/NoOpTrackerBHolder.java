/*
 * Singleton OrderResult subtype with no fields, shared through INSTANCE.
 */
package spay.payment;

public final class NoOpTrackerBHolder extends OrderResult {
    public static final NoOpTrackerBHolder INSTANCE = new NoOpTrackerBHolder();
}
