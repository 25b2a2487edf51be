/*
 * Returns a one-element list holding the pet vaccination-popular placement; listOf with a single
 * element gives an immutable singleton list.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ShelfSinglePlacementProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(PetPlacements.INSTANCE.getVaccinationPopular());
    }
}
