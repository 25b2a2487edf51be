package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileItemView;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Tile layout with image, badge, title and a ShimmerFrameLayout for the shimmer effect. The root
 * is the CatalogTileItemView itself.
 */
public final class CatalogTileBinding implements ViewBinding {
    @NonNull
    public final CatalogTileItemView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final BadgeItemView badgeView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final DmTextView titleView;

    /**
     * References are kept exactly as passed. Nothing is inflated, looked up or null-checked here.
     */
    public CatalogTileBinding(@NonNull CatalogTileItemView rootView,
                              @NonNull ImageView imageView,
                              @NonNull BadgeItemView badgeView,
                              @NonNull ShimmerFrameLayout shimmerLayout,
                              @NonNull DmTextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.shimmerLayout = shimmerLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
