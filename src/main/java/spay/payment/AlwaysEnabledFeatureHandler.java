/*
 * Implements ScreenListener by ignoring every event and reporting any feature option, even null,
 * as enabled.
 */
package spay.payment;

public final class AlwaysEnabledFeatureHandler implements ScreenListener {
    @Override
    public final void onEvent(BnplEvent bnplEvent) {
    }

    @Override
    public final Object isEnabled(FeatureOption featureOption) {
        return Boolean.TRUE;
    }
}
