/*
 * OrderResult subtype with no fields, exposed as one shared static instance.
 */
package spay.payment;

public final class EmptyOrderResult extends OrderResult {
    public static final EmptyOrderResult instance = new EmptyOrderResult();
}
