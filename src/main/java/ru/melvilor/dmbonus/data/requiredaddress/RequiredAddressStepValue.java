/*
 * Returns the string "2" while the RequiredAddressThirdStage flag is enabled and null otherwise,
 * reading the flag from the required address repository's featureFlag field on each invoke.
 */
package ru.melvilor.dmbonus.data.requiredaddress;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class RequiredAddressStepValue implements Function0 {
    public final RequiredAddressRepository repository;

    public RequiredAddressStepValue(RequiredAddressRepository repository) {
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
