/*
 * OrderResult subtype with no fields, exposed as one shared static instance.
 */
package spay.payment;

public final class OrderResultNone extends OrderResult {
    public static final OrderResultNone instance = new OrderResultNone();
}
