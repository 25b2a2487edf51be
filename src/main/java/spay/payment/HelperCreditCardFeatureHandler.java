/*
 * Ignores events, answers true for every option, and prints a fixed credit-card config description
 * from toString.
 */
package spay.payment;

public final class HelperCreditCardFeatureHandler implements ScreenListener {
    @Override
    public final void onEvent(BnplEvent bnplEvent) {
    }

    @Override
    public final Object isEnabled(FeatureOption featureOption) {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        return "HelperCreditCardFeatureHandlerImpl(isHelperCreditCardEnabledByConfig=true)";
    }
}
