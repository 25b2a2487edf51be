/*
 * Wraps a feature-flag lookup as a Kotlin Function0. Each invoke casts the stored receiver
 * according to type and returns, boxed as Boolean, whether one fixed flag is enabled.
 */
package ru.melvilor.dmbonus.analytics2.reporters.triggercommunications.screen;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel;

// Checks a feature flag: type 0 reads it from a TriggerScreenReporter, any other type from a PersonalDataViewModel.
public final class FeatureFlagCheck implements Function0 {
    /**
     * Must match the receiver's class. A mismatch is only caught at invoke time, as a
     * ClassCastException.
     */
    public final int type;
    public final Object receiver;

    public FeatureFlagCheck(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return Boolean.valueOf(((TriggerScreenReporter) this.receiver).featureFlag.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE));
            default:
                // Every type other than 0 lands here, negatives included, and the flag checked is
                // VkAuthorizationNative.
                return Boolean.valueOf(((PersonalDataViewModel) this.receiver).featureFlags.isEnabled(FeatureFlag.VkAuthorizationNative.INSTANCE));
        }
    }
}
