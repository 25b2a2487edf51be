/*
 * Singleton Tracker implementation that declares no members of its own.
 */
package spay.payment;

public final class NoOpTrackerA implements Tracker {
    public static final NoOpTrackerA INSTANCE = new NoOpTrackerA();
}
