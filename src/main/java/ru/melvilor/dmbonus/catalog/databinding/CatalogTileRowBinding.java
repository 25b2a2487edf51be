package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileItemView;
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItemView;

/**
 * A row of exactly three tiles. All three slots share CatalogTileItemView, so swapping arguments
 * compiles but reorders the row.
 */
public final class CatalogTileRowBinding implements ViewBinding {
    @NonNull
    public final CatalogTileRowItemView rootView;

    @NonNull
    public final CatalogTileItemView firstTileView;

    @NonNull
    public final CatalogTileItemView secondTileView;

    @NonNull
    public final CatalogTileItemView thirdTileView;

    public CatalogTileRowBinding(@NonNull CatalogTileRowItemView rootView,
                                 @NonNull CatalogTileItemView firstTileView,
                                 @NonNull CatalogTileItemView secondTileView,
                                 @NonNull CatalogTileItemView thirdTileView) {
        this.rootView = rootView;
        this.firstTileView = firstTileView;
        this.secondTileView = secondTileView;
        this.thirdTileView = thirdTileView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
