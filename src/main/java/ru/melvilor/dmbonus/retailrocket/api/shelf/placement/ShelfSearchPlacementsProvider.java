/*
 * Returns a new list of the five search-screen placement ids on each invoke, in this order: empty,
 * empty personal, recommendations, special, may-like vertical.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId;

public final class ShelfSearchPlacementsProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(new PlacementId[]{SearchPlacements.INSTANCE.getEmpty(), SearchPlacements.INSTANCE.getEmptyPersonal(), SearchPlacements.INSTANCE.getRecommendations(), SearchPlacements.INSTANCE.getSpecial(), SearchPlacements.INSTANCE.getMayLikeVertical()});
    }
}
