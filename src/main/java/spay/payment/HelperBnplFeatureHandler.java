/*
 * Ignores events, answers true for every option, and prints a fixed config description from
 * toString.
 */
package spay.payment;

public final class HelperBnplFeatureHandler implements ScreenListener {
    @Override
    public final void onEvent(BnplEvent bnplEvent) {
    }

    @Override
    public final Object isEnabled(FeatureOption featureOption) {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        return "HelperBnplFeatureHandlerImpl(isHelperBnplEnabledByConfig=true)";
    }
}
