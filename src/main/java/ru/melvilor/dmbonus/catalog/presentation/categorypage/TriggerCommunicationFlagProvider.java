/*
 * Kotlin no-argument function that asks the view model's feature manager, at each call, whether
 * TriggerCommunicationFeature is enabled, and returns the boolean boxed as an Object.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class TriggerCommunicationFlagProvider implements Function0 {
    public final CategoryPageViewModel viewModel;

    public TriggerCommunicationFlagProvider(CategoryPageViewModel categoryPageViewModel) {
        this.viewModel = categoryPageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.viewModel.getFeature().isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
    }
}
