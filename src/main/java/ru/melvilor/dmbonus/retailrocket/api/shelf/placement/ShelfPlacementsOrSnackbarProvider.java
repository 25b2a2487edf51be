/*
 * Supplies a new list of the four main-page placement ids on each invoke, in this order: may-like,
 * personal-ordered, composite, special.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId;

public final class ShelfPlacementsOrSnackbarProvider implements Function0 {
    /**
     * Stored only to feed the switch in invoke.
     */
    public final int variant;

    /**
     * Every variant selects the main page's placement list.
     */
    public ShelfPlacementsOrSnackbarProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            default:
                // listOf over an array gives a fixed-size list, so callers cannot add placements
                // to the result.
                return CollectionsKt.listOf(new PlacementId[]{MainPlacements.INSTANCE.getMayLike(), MainPlacements.INSTANCE.getPersonalOrdered(), MainPlacements.INSTANCE.getComposite(), MainPlacements.INSTANCE.getSpecial()});
        }
    }
}
