/*
 * Wraps the views of the gallery_item_view layout in typed, final fields so callers never look
 * views up by id themselves. Both inflate overloads build the layout with attachToRoot false,
 * optionally add the root to the parent, then pass the layout's own root to bind. bind looks up
 * each of the eight required children in a fixed order and builds an instance only when every
 * lookup succeeds; otherwise it throws, naming the first missing id. Because the constructor is
 * private, every instance comes from bind, so all fields are non-null for its whole life.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.product.ui.mediablocks.MediaBlocksIndicatorsView;

public final class GalleryItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView galleryItemViewBack;

    @NonNull
    public final LinearLayout galleryItemViewButtonsRoot;

    @NonNull
    public final ImageView galleryItemViewFavorite;

    @NonNull
    public final ViewPager2 galleryItemViewPager;

    @NonNull
    public final MediaBlocksIndicatorsView galleryItemViewPagerDots;

    @NonNull
    public final ImageView galleryItemViewSearch;

    /**
     * Кнопка шаринга
     */
    @NonNull
    public final ImageView galleryItemViewShare;

    @NonNull
    public final ImageView galleryItemViewVideo;

    /**
     * Only bind calls this, and only after all eight lookups found their views, so no argument
     * here is ever null.
     */
    private GalleryItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView galleryItemViewBack,
            @NonNull LinearLayout galleryItemViewButtonsRoot, @NonNull ImageView galleryItemViewFavorite,
            @NonNull ViewPager2 galleryItemViewPager,
            @NonNull MediaBlocksIndicatorsView galleryItemViewPagerDots,
            @NonNull ImageView galleryItemViewSearch, @NonNull ImageView galleryItemViewShare,
            @NonNull ImageView galleryItemViewVideo) {
        this.rootView = rootView;
        this.galleryItemViewBack = galleryItemViewBack;
        this.galleryItemViewButtonsRoot = galleryItemViewButtonsRoot;
        this.galleryItemViewFavorite = galleryItemViewFavorite;
        this.galleryItemViewPager = galleryItemViewPager;
        this.galleryItemViewPagerDots = galleryItemViewPagerDots;
        this.galleryItemViewSearch = galleryItemViewSearch;
        this.galleryItemViewShare = galleryItemViewShare;
        this.galleryItemViewVideo = galleryItemViewVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no parent supplies layout params for the root, so the root's
        // own layout_ attributes are not applied until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching happens below by hand; passing parent
        // still lets the inflater create matching layout params for the root. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.gallery_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // root is the layout's own top view, not parent, because attachToRoot was false above.
        return bind(root);
    }

    @NonNull
    public static GalleryItemViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping construction and falling
        // through to the exception below.
        missingId: {
            id = R.id.gallery_item_view_back;
            // The cast throws ClassCastException, not the NullPointerException below, if a view
            // with this id exists but is not an ImageView.
            ImageView galleryItemViewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewBack == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_buttons_root;
            LinearLayout galleryItemViewButtonsRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewButtonsRoot == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_favorite;
            ImageView galleryItemViewFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewFavorite == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_pager;
            ViewPager2 galleryItemViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewPager == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_pager_dots;
            MediaBlocksIndicatorsView galleryItemViewPagerDots = (MediaBlocksIndicatorsView) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewPagerDots == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_search;
            ImageView galleryItemViewSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewSearch == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_share;
            ImageView galleryItemViewShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewShare == null) {
                break missingId;
            }

            id = R.id.gallery_item_view_video;
            ImageView galleryItemViewVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (galleryItemViewVideo == null) {
                break missingId;
            }

            // The root cast happens only after every child was found, so a missing child is
            // reported before a wrong root type.
            return new GalleryItemViewBinding((ConstraintLayout) rootView, galleryItemViewBack,
                    galleryItemViewButtonsRoot, galleryItemViewFavorite, galleryItemViewPager,
                    galleryItemViewPagerDots, galleryItemViewSearch, galleryItemViewShare,
                    galleryItemViewVideo);
        }
        // Turns the int id back into its resource name; for example, if the share button is
        // absent, the first six lookups succeed, id is left at gallery_item_view_share, and the
        // message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
