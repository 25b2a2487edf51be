/*
 * Binds the catalog tile views, either by inflating the tile layout into a parent or by looking up
 * its children under an existing root. inflate attaches the layout's children to the parent and
 * then calls bind on that parent. bind finds image, badge, shimmer and title in that order and
 * throws NullPointerException naming the first one missing.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileItemView;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Tile layout (catalog_tile, merged into its parent) with image, badge, title and a
 * ShimmerFrameLayout for the shimmer effect. The root is the CatalogTileItemView itself.
 */
public final class CatalogTileBinding implements ViewBinding {
    @NonNull
    public final CatalogTileItemView rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final BadgeItemView countBadge;

    @NonNull
    public final ShimmerFrameLayout tileShimmer;

    @NonNull
    public final DmTextView title;

    public CatalogTileBinding(@NonNull CatalogTileItemView rootView,
                              @NonNull ImageView backgroundImage,
                              @NonNull BadgeItemView countBadge,
                              @NonNull ShimmerFrameLayout tileShimmer,
                              @NonNull DmTextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.countBadge = countBadge;
        this.tileShimmer = tileShimmer;
        this.title = title;
    }

    @NonNull
    public static CatalogTileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, inflate adds the inflated views to the parent; its return value
        // is not used, because the parent itself is bound next.
        inflater.inflate(R.layout.catalog_tile, parent);
        // parent must be a CatalogTileItemView, or the cast in bind throws ClassCastException.
        return bind(parent);
    }

    @NonNull
    public static CatalogTileBinding bind(@NonNull View rootView) {
        // If, for example, tile_shimmer is absent, background_image and count_badge are found
        // first and the message names tile_shimmer.
        int id = R.id.background_image;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = R.id.count_badge;
            BadgeItemView countBadge = ViewBindings.findChildViewById(rootView, id);
            if (countBadge != null) {
                id = R.id.tile_shimmer;
                ShimmerFrameLayout tileShimmer = ViewBindings.findChildViewById(rootView, id);
                if (tileShimmer != null) {
                    id = R.id.title;
                    DmTextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new CatalogTileBinding((CatalogTileItemView) rootView, backgroundImage, countBadge, tileShimmer, title);
                    }
                }
            }
        }
        // The resource name comes from the id assigned last, never from an earlier lookup that
        // succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
