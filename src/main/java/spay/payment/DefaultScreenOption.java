package spay.payment;

/**
 * Adds no members; INSTANCE is one shared ScreenOption value.
 */
public final class DefaultScreenOption implements ScreenOption {
    public static final DefaultScreenOption INSTANCE = new DefaultScreenOption();
}
