/*
 * PaymentState2 subtype with no fields, exposed as one shared static instance.
 */
package spay.payment;

public final class PaymentStateIdle extends PaymentState2 {
    public static final PaymentStateIdle instance = new PaymentStateIdle();
}
