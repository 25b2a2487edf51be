/*
 * Binds the three tile views of a catalog tile row to typed fields. inflate merges
 * catalog_tile_row_item_view into the given parent and then binds the parent itself, so that
 * parent has to be the CatalogTileRowItemView. bind looks up the start, end and bottom tiles in
 * that order and throws at the first one that is missing.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileItemView;
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * A row of three tiles (catalog_tile_row_item_view, merged into the row view): start and end on
 * top, the bottom tile under whichever of them is the big one.
 */
public final class CatalogTileRowItemViewBinding implements ViewBinding {
    @NonNull
    public final CatalogTileRowItemView rootView;

    @NonNull
    public final CatalogTileItemView startTile;

    @NonNull
    public final CatalogTileItemView endTile;

    @NonNull
    public final CatalogTileItemView bottomTile;

    public CatalogTileRowItemViewBinding(@NonNull CatalogTileRowItemView rootView,
                                         @NonNull CatalogTileItemView startTile,
                                         @NonNull CatalogTileItemView endTile,
                                         @NonNull CatalogTileItemView bottomTile) {
        this.rootView = rootView;
        this.startTile = startTile;
        this.endTile = endTile;
        this.bottomTile = bottomTile;
    }

    @NonNull
    public static CatalogTileRowItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null root the layout's children are attached straight to parent, which is why
        // bind is given parent and not a newly inflated view.
        inflater.inflate(R.layout.catalog_tile_row_item_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CatalogTileRowItemViewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so the exception below names exactly the view that
        // was not found. For example, if start_tile and end_tile exist but bottom_tile does not,
        // the message names bottom_tile.
        int id = R.id.start_tile;
        CatalogTileItemView startTile = ViewBindings.findChildViewById(rootView, id);
        if (startTile != null) {
            id = R.id.end_tile;
            CatalogTileItemView endTile = ViewBindings.findChildViewById(rootView, id);
            if (endTile != null) {
                id = R.id.bottom_tile;
                CatalogTileItemView bottomTile = ViewBindings.findChildViewById(rootView, id);
                if (bottomTile != null) {
                    // The cast is unchecked. A root of any other type throws ClassCastException
                    // here, not the NullPointerException below.
                    return new CatalogTileRowItemViewBinding((CatalogTileRowItemView) rootView, startTile, endTile, bottomTile);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
