/*
 * Returns a new list of the five cart-screen placement ids on each invoke, in this order: empty,
 * empty personal-ordered, personal-ordered, recommendations, may-like.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId;

public final class ShelfCartPlacementsProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(new PlacementId[]{CartPlacements.INSTANCE.getEmpty(), CartPlacements.INSTANCE.getEmptyPersonalOrdered(), CartPlacements.INSTANCE.getPersonalOrdered(), CartPlacements.INSTANCE.getRecommendations(), CartPlacements.INSTANCE.getMayLike()});
    }
}
