/*
 * Singleton OrderResult subtype with no fields, shared through INSTANCE.
 */
package spay.payment;

public final class NoOpTrackerCHolder extends OrderResult {
    public static final NoOpTrackerCHolder INSTANCE = new NoOpTrackerCHolder();
}
