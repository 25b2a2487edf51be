package spay.payment;

/**
 * Adds no members to PaymentState2; INSTANCE is one shared value.
 */
public final class EmptyStateSingleton extends PaymentState2 {
    public static final EmptyStateSingleton INSTANCE = new EmptyStateSingleton();
}
