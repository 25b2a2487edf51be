/*
 * Lazily reports whether a feature flag is on, as a boxed Boolean, for one of two owners chosen by
 * kind. Kind 0 treats the owner as a DeliveryFlagsMapper and checks FillDeliveryFlagsWithSegments
 * through its featureFlags; any other kind treats it as a TriggerNotificationDelegate and checks
 * UserFeedback through its feature field.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.triggercommunication.presentation.delegate.TriggerNotificationDelegate;

public final class FeatureFlagCheck implements Function0 {
    public final int kind;
    public final Object owner;

    /**
     * The owner must match the kind, because invoke casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public FeatureFlagCheck(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean isEnabled;
        switch (this.kind) {
            case 0:
                isEnabled = ((DeliveryFlagsMapper) this.owner).featureFlags.isEnabled(FeatureFlag.FillDeliveryFlagsWithSegments.INSTANCE);
                break;
            default:
                isEnabled = ((TriggerNotificationDelegate) this.owner).feature.isEnabled(FeatureFlag.UserFeedback.INSTANCE);
                break;
        }
        return Boolean.valueOf(isEnabled);
    }
}
