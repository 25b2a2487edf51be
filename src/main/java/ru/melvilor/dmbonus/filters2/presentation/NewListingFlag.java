/*
 * Supplier that returns whether the NewListing flag is enabled, asking the view model's getFeature
 * result each time it is invoked.
 */
package ru.melvilor.dmbonus.filters2.presentation;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class NewListingFlag implements Function0 {
    public final FiltersSecondViewModel viewModel;

    public NewListingFlag(FiltersSecondViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here; each invoke queries the flag again.
        return this.viewModel.getFeature().isEnabled(FeatureFlag.NewListing.INSTANCE);
    }
}
