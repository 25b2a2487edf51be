/*
 * Singleton Tracker implementation that declares no members of its own.
 */
package spay.payment;

public final class NoOpTrackerC implements Tracker {
    public static final NoOpTrackerC INSTANCE = new NoOpTrackerC();
}
