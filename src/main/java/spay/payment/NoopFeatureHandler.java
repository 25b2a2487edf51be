/*
 * ScreenListener that reports every option as enabled and ignores all feature-change events.
 */
package spay.payment;

public final class NoopFeatureHandler implements ScreenListener {
    @Override
    public final Object isEnabled(FeatureKey option) {
        return true;
    }

    @Override
    public final void onFeatureChanged(BnplEvent screenEvents) {
    }
}
