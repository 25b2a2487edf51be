/*
 * Ignores all events and answers Boolean.TRUE from isEnabled for any option, including null.
 */
package spay.payment;

public final class AlwaysTrueHandler implements ScreenListener {
    @Override
    public final void onEvent(BnplEvent bnplEvent) {
    }

    @Override
    public final Object isEnabled(FeatureOption featureOption) {
        return Boolean.TRUE;
    }
}
