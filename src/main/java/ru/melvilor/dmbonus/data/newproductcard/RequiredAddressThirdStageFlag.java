/*
 * Wraps the RequiredAddressThirdStage feature flag check as a no-argument Kotlin function that
 * reads the flag through the product repository's feature accessor on every invoke.
 */
package ru.melvilor.dmbonus.data.newproductcard;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RequiredAddressThirdStageFlag implements Function0 {
    public final ProductRepositoryImpl repository;

    public RequiredAddressThirdStageFlag(ProductRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return repository.getFeature().isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
    }
}
