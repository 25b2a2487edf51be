/*
 * Returns a new list of the three category-menu placement ids on each invoke, in this order:
 * may-like, hits, recommendation.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId;

public final class ShelfCategoryMenuPlacementsProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(new PlacementId[]{CategoryMenuPlacements.INSTANCE.getMayLike(), CategoryMenuPlacements.INSTANCE.getHits(), CategoryMenuPlacements.INSTANCE.getRecommendation()});
    }
}
