package spay.payment;

/**
 * Adds no members to ScreenEvent; INSTANCE is one shared value.
 */
public final class DefaultScreenEvent extends ScreenEvent {
    public static final DefaultScreenEvent INSTANCE = new DefaultScreenEvent();
}
