/*
 * Binds the views of the gallery_item_view layout to typed fields so callers reach them without
 * repeated lookups. inflate places the layout inside a given parent and then binds against that
 * parent, so the parent itself becomes the root that getRoot returns. bind looks up seven required
 * children by resource ID in a fixed order. It builds the binding only when every one is found,
 * and the first absent one ends the lookup with an exception that names it. All fields are final
 * and set once in the private constructor, so a binding never changes which views it points at.
 */
package ru.melvilor.dmbonus.ui.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.melvilor.dmbonus.ui.gallery.R;
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView;

public final class GalleryItemViewBinding implements ViewBinding {

    @NonNull
    public final ComposeView galleryItemComposeDots;

    @NonNull
    public final ViewPager2 galleryItemViewPager;

    @NonNull
    public final MediaBlocksIndicatorsView galleryItemViewPagerDots;

    @NonNull
    public final ImageView galleryItemViewVideo;

    @NonNull
    public final FrameLayout galleryItemViewZoocharityContainer;

    @NonNull
    public final ImageView galleryItemViewZoocharityContainerBack;

    @NonNull
    public final ImageView galleryItemViewZoocharityContainerShare;

    /**
     * Holds the view passed to bind. When inflate is used this is the parent group rather than a
     * view created by the inflater, which is why it is typed as plain View.
     */
    @NonNull
    private final View rootView;

    private GalleryItemViewBinding(@NonNull View rootView, @NonNull ComposeView galleryItemComposeDots, @NonNull ViewPager2 galleryItemViewPager, @NonNull MediaBlocksIndicatorsView galleryItemViewPagerDots, @NonNull ImageView galleryItemViewVideo, @NonNull FrameLayout galleryItemViewZoocharityContainer, @NonNull ImageView galleryItemViewZoocharityContainerBack, @NonNull ImageView galleryItemViewZoocharityContainerShare) {
        this.rootView = rootView;
        this.galleryItemComposeDots = galleryItemComposeDots;
        this.galleryItemViewPager = galleryItemViewPager;
        this.galleryItemViewPagerDots = galleryItemViewPagerDots;
        this.galleryItemViewVideo = galleryItemViewVideo;
        this.galleryItemViewZoocharityContainer = galleryItemViewZoocharityContainer;
        this.galleryItemViewZoocharityContainerBack = galleryItemViewZoocharityContainerBack;
        this.galleryItemViewZoocharityContainerShare = galleryItemViewZoocharityContainerShare;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup runs only after the previous one succeeded, and id always holds the ID being
     * looked up, so the failure message names the first missing view. For example, if the compose
     * dots view is found but gallery_item_view_pager is not, the exception names that pager ID and
     * the remaining five lookups never run. A found view of the wrong class fails its cast with
     * ClassCastException instead.
     */
    @NonNull
    public static GalleryItemViewBinding bind(@NonNull View view) {
        int id = R.id.gallery_item_compose_dots;
        ComposeView galleryItemComposeDots = (ComposeView) ViewBindings.findChildViewById(view, id);
        if (galleryItemComposeDots != null) {
            id = R.id.gallery_item_view_pager;
            ViewPager2 galleryItemViewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (galleryItemViewPager != null) {
                id = R.id.gallery_item_view_pager_dots;
                MediaBlocksIndicatorsView galleryItemViewPagerDots = (MediaBlocksIndicatorsView) ViewBindings.findChildViewById(view, id);
                if (galleryItemViewPagerDots != null) {
                    id = R.id.gallery_item_view_video;
                    ImageView galleryItemViewVideo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (galleryItemViewVideo != null) {
                        id = R.id.gallery_item_view_zoocharity_container;
                        FrameLayout galleryItemViewZoocharityContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (galleryItemViewZoocharityContainer != null) {
                            id = R.id.gallery_item_view_zoocharity_container_back;
                            ImageView galleryItemViewZoocharityContainerBack = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (galleryItemViewZoocharityContainerBack != null) {
                                id = R.id.gallery_item_view_zoocharity_container_share;
                                ImageView galleryItemViewZoocharityContainerShare = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (galleryItemViewZoocharityContainerShare != null) {
                                    return new GalleryItemViewBinding(view, galleryItemComposeDots, galleryItemViewPager, galleryItemViewPagerDots, galleryItemViewVideo, galleryItemViewZoocharityContainer, galleryItemViewZoocharityContainerBack, galleryItemViewZoocharityContainerShare);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GalleryItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is annotated NonNull but is still checked here; a null parent throws
        // NullPointerException with the message parent before any inflation.
        if (parent != null) {
            // The layout is inflated into parent and attached to it, and the binding is then made
            // on parent itself, so its root is the parent and not a new child view.
            inflater.inflate(R.layout.gallery_item_view, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
