/*
 * Function0 whose type picks the body: type 0 hides the controller's user location button, type 1
 * returns DmFilterMultipleBlockKt.notifyShowAll for a FilterMultipleBlockModel, and any other type
 * returns FavoriteDeliveryItemView.invokeFavoriteDeliveryMethodClicked for a
 * FavoriteDeliveryMethod. The target must match the type's cast or invoke throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.basemaps.store;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.filters2.presentation.compose.multiple.FilterMultipleBlockModel;
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockKt;
import ru.melvilor.dmbonus.model.product.FavoriteDeliveryMethod;
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.FavoriteDeliveryItemView;

// Shared lambda class: type selects which body runs on target
public final class HideFooterAction implements Function0 {
    public final int type;
    public final Object target;

    public HideFooterAction(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                ((StoreSelectDeliveryController) this.target).userLocationButton.setVisibility(8);
                return Unit.INSTANCE;
            case 1:
                return DmFilterMultipleBlockKt.notifyShowAll((FilterMultipleBlockModel) this.target);
            default:
                return FavoriteDeliveryItemView.invokeFavoriteDeliveryMethodClicked((FavoriteDeliveryMethod) this.target);
        }
    }
}
