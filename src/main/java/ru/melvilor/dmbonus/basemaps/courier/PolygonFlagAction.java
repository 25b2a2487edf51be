/*
 * Function0 that returns whether the NewInstorePlusPolygon feature flag is enabled in the view
 * model's feature provider, read again on each call.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class PolygonFlagAction implements Function0 {
    public final CourierAddressViewModel viewModel;

    public PolygonFlagAction(CourierAddressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        return this.viewModel.getFeature().isEnabled(FeatureFlag.NewInstorePlusPolygon.INSTANCE);
    }
}
