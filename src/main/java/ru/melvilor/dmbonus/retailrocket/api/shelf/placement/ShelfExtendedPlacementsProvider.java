/*
 * Returns a new list of six product-page placement ids on each invoke, in this order: with,
 * similar, may-like, special, oio, out-of-stock.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId;

public final class ShelfExtendedPlacementsProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(new PlacementId[]{ProductPlacements.INSTANCE.getWith(), ProductPlacements.INSTANCE.getSimilar(), ProductPlacements.INSTANCE.getMayLike(), ProductPlacements.INSTANCE.getSpecial(), ProductPlacements.INSTANCE.getOio(), ProductPlacements.INSTANCE.getOutOfStock()});
    }
}
