package spay.payment;

/**
 * Adds no members to ScreenEvent; INSTANCE is one shared value.
 */
public final class EmptyScreenEvent extends ScreenEvent {
    public static final EmptyScreenEvent INSTANCE = new EmptyScreenEvent();
}
