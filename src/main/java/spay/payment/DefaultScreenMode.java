package spay.payment;

/**
 * Adds no members; INSTANCE is one shared ScreenMode value.
 */
public final class DefaultScreenMode implements ScreenMode {
    public static final DefaultScreenMode INSTANCE = new DefaultScreenMode();
}
