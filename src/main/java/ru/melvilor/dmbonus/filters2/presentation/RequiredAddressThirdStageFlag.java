/*
 * Supplier that reports whether the RequiredAddressThirdStage flag is enabled, checked through the
 * view model's getFeature result on every invoke.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RequiredAddressThirdStageFlag implements Function0 {
    public final FiltersSecondViewModel viewModel;

    public RequiredAddressThirdStageFlag(FiltersSecondViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // No result is stored, so each call queries the flag afresh.
        return this.viewModel.getFeature().isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
    }
}
