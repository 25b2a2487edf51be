package spay.payment;

/**
 * Adds no members to OrderResult; INSTANCE is one shared value.
 */
public final class DefaultOrderResult extends OrderResult {
    public static final DefaultOrderResult INSTANCE = new DefaultOrderResult();
}
