/*
 * Supplies a value chosen by kind, with the owner cast unchecked, so the owner must match the
 * kind. Kind 0 resolves the grooming salons alias string through a TileCatalogMapper owner's
 * resource manager. Any other kind builds a vertical snap helper through RecyclerStoresSnapHelper
 * for the owner.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.tile;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.RecyclerStoresSnapHelper;

public final class TileResourceOrSnapHelperSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public TileResourceOrSnapHelperSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((TileCatalogMapper) this.owner).resManager.getString(ru.melvilor.dmbonus.zoo.R.string.root_catalog_grooming_salons_alias);
            default:
                return RecyclerStoresSnapHelper.createVerticalHelper((RecyclerView.q_2) this.owner);
        }
    }
}
