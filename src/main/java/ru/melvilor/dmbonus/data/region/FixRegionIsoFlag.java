/*
 * Reports whether the FixRegionIso flag is enabled, reading it through the region repository's
 * feature accessor on each invoke and returning it as an Object.
 */
package ru.melvilor.dmbonus.data.region;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class FixRegionIsoFlag implements Function0 {
    public final RegionRepositoryImpl repository;

    public FixRegionIsoFlag(RegionRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return repository.getFeature().isEnabled(FeatureFlag.FixRegionIso.INSTANCE);
    }
}
