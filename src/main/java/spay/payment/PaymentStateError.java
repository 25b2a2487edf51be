/*
 * PaymentState2 subtype with no fields, exposed as one shared static instance.
 */
package spay.payment;

public final class PaymentStateError extends PaymentState2 {
    public static final PaymentStateError instance = new PaymentStateError();
}
