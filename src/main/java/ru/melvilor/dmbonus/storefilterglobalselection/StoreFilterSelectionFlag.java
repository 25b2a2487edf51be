/*
 * Reports, on each call, whether the store filter global selection feature is enabled in the
 * loader's feature source. The answer reflects the flag at call time, not at construction.
 */
package ru.melvilor.dmbonus.storefilterglobalselection;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class StoreFilterSelectionFlag implements Function0<Boolean> {
    public final DeliveryFiltersLoader owner;

    public StoreFilterSelectionFlag(DeliveryFiltersLoader deliveryFiltersLoader) {
        this.owner = deliveryFiltersLoader;
    }

    @Override
    public final Boolean invoke() {
        return Boolean.valueOf(this.owner.feature.isEnabled(FeatureFlag.StoreFilterGlobalSelection.INSTANCE));
    }
}
