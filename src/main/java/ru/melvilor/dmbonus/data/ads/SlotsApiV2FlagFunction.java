/*
 * Supplies the UseSlotsApiV2 flag state as a boxed Boolean, reading the repository's feature
 * service on every invoke rather than once at construction.
 */
package ru.melvilor.dmbonus.data.ads;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class SlotsApiV2FlagFunction implements Function0 {

    public final AdsSlotRepository repository;

    public SlotsApiV2FlagFunction(AdsSlotRepository adsSlotRepository) {
        this.repository = adsSlotRepository;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.repository.feature.isEnabled(FeatureFlag.UseSlotsApiV2.INSTANCE));
    }
}
