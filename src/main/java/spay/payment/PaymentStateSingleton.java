/*
 * Single shared PaymentState2 subtype, reachable through INSTANCE.
 */
package spay.payment;

public final class PaymentStateSingleton extends PaymentState2 {
    public static final PaymentStateSingleton INSTANCE = new PaymentStateSingleton();
}
