/*
 * Function0 whose behaviour depends on kind: 0 returns the apmSection of a
 * SelectDeliveryFragment's view model, 1 returns the promo codes alias string from a
 * TileCatalogMapper's resource manager, and any other kind calls back on a ProductPageViewModel's
 * main navigation and returns Unit. target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.basemaps.container;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.catalog.presentation.mapper.tile.TileCatalogMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel;

public final class MultiBranchAction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiBranchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SelectDeliveryFragment fragment = (SelectDeliveryFragment) this.target;
                int i2 = SelectDeliveryFragment.defaultPeekHeight;
                return fragment.getViewModel().apmSection;
            case 1:
                return ((TileCatalogMapper) this.target).resManager.getString(ru.melvilor.dmbonus.zoo.R.string.catalog_root_catalog_promocodes_alias);
            default:
                ((ProductPageViewModel) this.target).navMain.back();
                return Unit.INSTANCE;
        }
    }
}
