/*
 * Single shared OrderResult subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class OrderResultSingletonThree extends OrderResult {
    public static final OrderResultSingletonThree INSTANCE = new OrderResultSingletonThree();
}
