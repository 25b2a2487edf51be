package ru.melvilor.dmbonus.data.slots;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class UseSlotsApiV2Flag implements Function0 {
    public final SlotsRepository repository;

    public UseSlotsApiV2Flag(SlotsRepository repository) {
        this.repository = repository;
    }

    /**
     * Reads UseSlotsApiV2 on every invoke rather than once at construction.
     */
    @Override
    public final Object invoke() {
        return repository.featureFlag.isEnabled(FeatureFlag.UseSlotsApiV2.INSTANCE);
    }
}
