/*
 * ScreenListener that treats every screen state as enabled and does nothing when a feature is
 * attached.
 */
package spay.payment;

public final class AlwaysEnabledFeature implements ScreenListener {
    @Override
    public final Object isEnabled(ScreenState state) {
        return true;
    }

    @Override
    public final void attach(Feature feature) {
    }
}
