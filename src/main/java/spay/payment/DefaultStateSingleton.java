package spay.payment;

/**
 * Adds no members to PaymentState2; INSTANCE is one shared value.
 */
public final class DefaultStateSingleton extends PaymentState2 {
    public static final DefaultStateSingleton INSTANCE = new DefaultStateSingleton();
}
