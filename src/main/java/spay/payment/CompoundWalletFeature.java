/*
 * ScreenListener that enables every screen state, ignores attached features and reports a fixed
 * config flag in toString.
 */
package spay.payment;

public final class CompoundWalletFeature implements ScreenListener {
    @Override
    public final Object isEnabled(ScreenState context) {
        return true;
    }

    @Override
    public final void attach(Feature feature) {
    }

    @Override
    public final String toString() {
        // Constant text; no configuration is read to produce it.
        return "CompoundWalletFeatureImpl(isCompoundWalletEnabledByConfig=true)";
    }
}
