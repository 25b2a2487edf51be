/*
 * Binds the views of the product_image_carousel_item layout, whose root must be a FrameLayout, to
 * typed fields. inflate creates the layout, adds it to a parent if asked, and hands the new root
 * to bind. bind looks up four required children by ID and throws, naming the first one it cannot
 * find. The fields are final and fixed once the private constructor has run.
 */
package ru.melvilor.dmbonus.ui.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.gallery.R;
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView;

public final class ProductImageCarouselItemBinding implements ViewBinding {

    @NonNull
    public final ImageLoadingItemView imageCarousel;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final VideoPlayerItemView videoCarouselPlayer;

    @NonNull
    public final ImageView videoPlayCarousel;

    @NonNull
    public final ConstraintLayout videoPlayerCarouselRoot;

    private ProductImageCarouselItemBinding(@NonNull FrameLayout rootView, @NonNull ImageLoadingItemView imageCarousel, @NonNull VideoPlayerItemView videoCarouselPlayer, @NonNull ImageView videoPlayCarousel, @NonNull ConstraintLayout videoPlayerCarouselRoot) {
        this.rootView = rootView;
        this.imageCarousel = imageCarousel;
        this.videoCarouselPlayer = videoCarouselPlayer;
        this.videoPlayCarousel = videoPlayCarousel;
        this.videoPlayerCarouselRoot = videoPlayerCarouselRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProductImageCarouselItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the exception below reports the first child
        // that was not found, such as video_carousel_player when only image_carousel exists.
        int id = R.id.image_carousel;
        ImageLoadingItemView imageLoadingItemView = (ImageLoadingItemView) ViewBindings.findChildViewById(view, id);
        if (imageLoadingItemView != null) {
            id = R.id.video_carousel_player;
            VideoPlayerItemView videoPlayerItemView = (VideoPlayerItemView) ViewBindings.findChildViewById(view, id);
            if (videoPlayerItemView != null) {
                id = R.id.video_play_carousel;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.video_player_carousel_root;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        // The root is cast to FrameLayout, so bind fails with ClassCastException
                        // on a view of another type even when all four children are present.
                        return new ProductImageCarouselItemBinding((FrameLayout) view, imageLoadingItemView, videoPlayerItemView, imageView, constraintLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Creates the layout detached, with no parent to supply layout parameters.
     */
    @NonNull
    public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view. When attachToParent is true the view is added explicitly right after, which
        // needs a non-null parent or addView throws NullPointerException.
        View inflate = inflater.inflate(R.layout.product_image_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
