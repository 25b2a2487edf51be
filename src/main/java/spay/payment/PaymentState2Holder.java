/*
 * Singleton PaymentState2 subtype that has no state of its own.
 */
package spay.payment;

public final class PaymentState2Holder extends PaymentState2 {
    public static final PaymentState2Holder INSTANCE = new PaymentState2Holder();
}
