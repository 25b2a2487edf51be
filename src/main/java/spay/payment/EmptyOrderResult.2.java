package spay.payment;

/**
 * Adds no members to OrderResult; INSTANCE is one shared value.
 */
public final class EmptyOrderResult extends OrderResult {
    public static final EmptyOrderResult INSTANCE = new EmptyOrderResult();
}
