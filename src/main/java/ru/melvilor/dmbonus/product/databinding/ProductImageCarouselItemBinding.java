/*
 * Binds one carousel item from the product_image_carousel_item layout: a FrameLayout root holding
 * an image, a play button, a video player and the player's container. The inflate overloads
 * inflate without attaching, optionally add the root to a parent, then call bind, which looks up
 * the four children in order and throws on the first missing one, naming its id.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView;

public final class ProductImageCarouselItemBinding implements ViewBinding {
    /**
     * bind casts the root to FrameLayout, so the layout's top element must be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView videoPlay;

    @NonNull
    public final VideoPlayerItemView videoPlayer;

    /**
     * Looked up separately from videoPlayer, so both the container and the player inside it must
     * carry their ids.
     */
    @NonNull
    public final ConstraintLayout videoPlayerRoot;

    /**
     * Called only from bind once all four views were found, so every field is non-null.
     */
    private ProductImageCarouselItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull ImageView videoPlay, @NonNull VideoPlayerItemView videoPlayer,
            @NonNull ConstraintLayout videoPlayerRoot) {
        this.rootView = rootView;
        this.image = image;
        this.videoPlay = videoPlay;
        this.videoPlayer = videoPlayer;
        this.videoPlayerRoot = videoPlayerRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflate; with attachToParent true the root is added below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.product_image_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductImageCarouselItemBinding bind(@NonNull View rootView) {
        // Tracks the id being searched so the exception after a break reports the right view.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.video_play;
            // The play button is a second ImageView; swapping its id with image's would still pass
            // both casts.
            ImageView videoPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            id = R.id.video_player;
            VideoPlayerItemView videoPlayer = (VideoPlayerItemView) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.video_player_root;
            ConstraintLayout videoPlayerRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerRoot == null) {
                break missingId;
            }

            // The root cast runs only after all lookups succeed, so a missing child is reported
            // before a wrong root type.
            return new ProductImageCarouselItemBinding((FrameLayout) rootView, image, videoPlay,
                    videoPlayer, videoPlayerRoot);
        }
        // For example, if video_player_root is missing, three lookups succeed and the message
        // names video_player_root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
