/*
 * Single shared OrderResult subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class OrderResultSingletonOne extends OrderResult {
    public static final OrderResultSingletonOne INSTANCE = new OrderResultSingletonOne();
}
