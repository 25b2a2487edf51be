/*
 * ScreenListener that treats every screen state as enabled and does nothing when a feature is
 * attached.
 */
package spay.payment;

public final class AlwaysEnabledConfig implements ScreenListener {
    @Override
    public final Object isEnabled(ScreenState state) {
        // Returns a boxed Boolean, because the interface declares Object as the return type.
        return true;
    }

    @Override
    public final void attach(Feature feature) {
    }
}
