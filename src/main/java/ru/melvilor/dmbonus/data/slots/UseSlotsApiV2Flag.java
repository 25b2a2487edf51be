/*
 * A typed Boolean supplier that reports whether the UseSlotsApiV2 flag is enabled, reading it
 * through the slots repository's feature accessor on each invoke.
 */
package ru.melvilor.dmbonus.data.slots;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class UseSlotsApiV2Flag implements Function0<Boolean> {
    public final SlotsRepositoryImpl repository;

    public UseSlotsApiV2Flag(SlotsRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Boolean invoke() {
        return repository.getFeature().isEnabled(FeatureFlag.UseSlotsApiV2.INSTANCE);
    }
}
