/*
 * Event names for the loyalty screen: a tap on the payment methods button, and the deny view
 * appearing and disappearing.
 */
package spay.payment;

public enum LoyaltyViewEvent implements ResultAction {
    TOUCH_TO_PAYMENT_METHODS_BUTTON("TouchToPaymentMethodsButton"),
    LC_DENY_VIEW_APPEARED("LCDenyViewAppeared"),
    LC_DENY_VIEW_DISAPPEARED("LCDenyViewDisappeared");

    /**
     * The string getEventName reports, kept apart from the constant name.
     */
    public final String value;

    LoyaltyViewEvent(String str) {
        this.value = str;
    }

    @Override
    public final String getEventName() {
        return this.value;
    }
}
