/*
 * Returns whether the RequiredAddressThirdStage flag is enabled, reading it from the required
 * address repository's featureFlag field on each invoke rather than caching it.
 */
package ru.melvilor.dmbonus.data.requiredaddress;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RequiredAddressThirdStageFlag implements Function0 {
    public final RequiredAddressRepository repository;

    public RequiredAddressThirdStageFlag(RequiredAddressRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return repository.featureFlag.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
    }
}
