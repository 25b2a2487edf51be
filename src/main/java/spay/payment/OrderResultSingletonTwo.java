/*
 * Single shared OrderResult subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class OrderResultSingletonTwo extends OrderResult {
    public static final OrderResultSingletonTwo INSTANCE = new OrderResultSingletonTwo();
}
