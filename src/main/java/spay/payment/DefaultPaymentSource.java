/*
 * PaymentAction subclass that passes its dispatcher, marker and SDK source straight to the base
 * constructor.
 */
package spay.payment;

public final class DefaultPaymentSource extends PaymentAction {
    public DefaultPaymentSource(ActionDispatcher actionDispatcher, Marker marker, SdkSource sdkSource) {
        super(actionDispatcher, marker, sdkSource);
    }
}
