/*
 * Concatenates the placement lists of eight placement holders into one new list each time invoke
 * runs. Each holder's list comes from its lazy value, so it is computed on first access and reused
 * by later calls, while the combined list is rebuilt on every call. The order of the addAll calls
 * fixes the order of the result, from ProfileForYou first to Search last.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CartPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.CategoryMenuPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.FavoritesPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.MainPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.PetPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProductPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.ProfileForYouPlacements;
import ru.melvilor.dmbonus.retailrocket.api.shelf.placement.SearchPlacements;

/**
 * Builds the combined placement list of every shelf group, whatever the kind.
 */
public final class ShelfPlacementListProvider implements Function0 {
    /**
     * Stored selector for invoke. The switch has only a default branch, so every value of kind
     * gives the same combined list.
     */
    public final int kind;

    public ShelfPlacementListProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            default:
                // addAll appends and does not merge, so a placement present in two holders appears
                // twice in the result.
                List list = CollectionsKt.createListBuilder();
                // Each lazy value is cast to List here; a value of another type would throw
                // ClassCastException.
                list.addAll((List) ProfileForYouPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) CartPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) CategoryMenuPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) FavoritesPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) MainPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) PetPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) ProductPlacements.INSTANCE.getLazyValue().getValue());
                list.addAll((List) SearchPlacements.INSTANCE.getLazyValue().getValue());
                return CollectionsKt.build(list);
        }
    }
}
