/*
 * Kotlin zero-argument supplier that reads whether TriggerCommunicationFeature is enabled through
 * the owning CartProductDeleteDelegate's feature service.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class TriggerCommunicationFlagSupplier implements Function0 {
    public final CartProductDeleteDelegate owner;

    public TriggerCommunicationFlagSupplier(CartProductDeleteDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Evaluated on each call rather than cached, so a flag change is seen by the next invoke.
        return owner.feature.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
    }
}
