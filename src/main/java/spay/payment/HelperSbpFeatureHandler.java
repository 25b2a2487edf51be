/*
 * ScreenListener whose isEnabled returns true for every option and whose feature-change callback
 * does nothing.
 */
package spay.payment;

public final class HelperSbpFeatureHandler implements ScreenListener {

    /**
     * The text reports the config flag as true, which matches the constant answer from isEnabled.
     */
    public final String toString() {
        return "HelperSbpFeatureHandlerImpl(isHelperSbpEnabledByConfig=true)";
    }

    @Override
    public final Object isEnabled(FeatureKey option) {
        return true;
    }

    @Override
    public final void onFeatureChanged(BnplEvent screenEvents) {
    }
}
