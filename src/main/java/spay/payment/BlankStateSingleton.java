package spay.payment;

/**
 * Adds no members to PaymentState2; INSTANCE is one shared value.
 */
public final class BlankStateSingleton extends PaymentState2 {
    public static final BlankStateSingleton INSTANCE = new BlankStateSingleton();
}
