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
import ru.melvilor.dmbonus.uikit.storeitem.StoreItemView;

/**
 * One class serves two suppliers, picked by kind. Kind 0 builds the combined placement list. Any
 * other value, including negatives, returns StoreItemView's default vertical paddings.
 */
public final class ShelfPlacementListProvider implements Function0 {
    public final int kind;

    public ShelfPlacementListProvider(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The groups are appended in this order, so the result keeps it. Reading each lazy
                // value creates it on first access.
                List list = CollectionsKt.createListBuilder();
                list.addAll((List) ProfileForYouPlacements.lazyValue.getValue());
                list.addAll((List) CartPlacements.lazyValue.getValue());
                list.addAll((List) CategoryMenuPlacements.lazyValue.getValue());
                list.addAll((List) FavoritesPlacements.lazyValue.getValue());
                list.addAll((List) MainPlacements.lazyValue.getValue());
                list.addAll((List) PetPlacements.lazyValue.getValue());
                list.addAll((List) ProductPlacements.lazyValue.getValue());
                list.addAll((List) SearchPlacements.lazyValue.getValue());
                // This returns a read-only list. Nothing is deduplicated, so a placement listed in
                // two groups appears twice.
                return CollectionsKt.build(list);
            default:
                return StoreItemView.defaultVerticalPaddings();
        }
    }
}
