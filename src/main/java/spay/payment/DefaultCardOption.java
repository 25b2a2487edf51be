package spay.payment;

/**
 * Adds no members; INSTANCE is one shared CardOption value.
 */
public final class DefaultCardOption implements CardOption {
    public static final DefaultCardOption INSTANCE = new DefaultCardOption();
}
