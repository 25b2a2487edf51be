/*
 * Returns, on each invoke, getIso() of the repository's current region; nothing is cached, so a
 * change of region shows on the next call.
 */
package ru.melvilor.dmbonus.mainpage.data.blocks;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.region.RegionRepository;

public final class RegionIsoProvider implements Function0<Object> {
    public final RegionRepository regionSource;

    public RegionIsoProvider(RegionRepository regionRepository) {
        this.regionSource = regionRepository;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.regionSource.getCurrentRegion().getIso();
    }
}
