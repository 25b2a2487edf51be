/*
 * Singleton ScreenEvent subtype, shared through INSTANCE, that holds no data.
 */
package spay.payment;

public final class NoOpScreenEvent extends ScreenEvent {
    public static final NoOpScreenEvent INSTANCE = new NoOpScreenEvent();
}
