/*
 * Feature toggle whose isEnabled() returns false on every call.
 */
package spay.payment;

public final class DisabledFlag implements FeatureToggle {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
