/*
 * Returns the string "2" while the RequiredAddressThirdStage flag is enabled and null otherwise,
 * reading the flag from the product repository's featureFlag field on each invoke.
 */
package ru.melvilor.dmbonus.data.newproductcard;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class ThirdStageStepValue implements Function0 {
    public final ProductRepositoryImpl repository;

    public ThirdStageStepValue(ProductRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        if (repository.featureFlag.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE)) {
            return "2";
        }
        return null;
    }
}
