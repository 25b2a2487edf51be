/*
 * A Function0 with two behaviours chosen by kind. Kind 0 casts owner to FeatureFlagManager and
 * returns whether RequiredAddressSuperExpress is enabled. Any other kind treats owner as another
 * Function0 and returns its result unchanged.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class RequiredAddressFlagOrSearchLambda implements Function0 {
    // Selects which of the two bodies below runs
    public final int kind;
    public final Object owner;

    public RequiredAddressFlagOrSearchLambda(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // In the default branch this class only forwards: whatever the wrapped Function0 returns,
        // including null, is returned as is.
        switch (kind) {
            case 0:
                return ((FeatureFlagManager) owner).isEnabled(FeatureFlag.RequiredAddressSuperExpress.INSTANCE);
            default:
                return ((Function0) owner).invoke();
        }
    }
}
