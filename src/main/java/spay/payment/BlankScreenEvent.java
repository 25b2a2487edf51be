package spay.payment;

/**
 * Adds no members to ScreenEvent; INSTANCE is one shared value.
 */
public final class BlankScreenEvent extends ScreenEvent {
    public static final BlankScreenEvent INSTANCE = new BlankScreenEvent();
}
