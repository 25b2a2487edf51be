/*
 * Binds the single review media page layout, whose root is a ReviewMediaLayout containing a
 * ZoomImageView, a BigProgressErrorView and a ShimmerFrameLayout. Both inflate overloads create
 * the tree and defer to bind. bind finds each child by id before constructing the binding. Any
 * missing child aborts with a NullPointerException carrying that id's resource name.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.ZoomImageView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout;

public final class FragmentReviewsPhotoItemBinding implements ViewBinding {
    @NonNull
    private final ReviewMediaLayout rootView;

    @NonNull
    public final ZoomImageView fragmentReviewsPhotoItemImage;

    @NonNull
    public final BigProgressErrorView fragmentReviewsPhotoItemProgress;

    @NonNull
    public final ShimmerFrameLayout fragmentReviewsPhotoItemShimmer;

    /**
     * Only bind creates instances, after confirming the image, progress and shimmer views all
     * exist.
     */
    private FragmentReviewsPhotoItemBinding(@NonNull ReviewMediaLayout rootView,
            @NonNull ZoomImageView fragmentReviewsPhotoItemImage,
            @NonNull BigProgressErrorView fragmentReviewsPhotoItemProgress,
            @NonNull ShimmerFrameLayout fragmentReviewsPhotoItemShimmer) {
        this.rootView = rootView;
        this.fragmentReviewsPhotoItemImage = fragmentReviewsPhotoItemImage;
        this.fragmentReviewsPhotoItemProgress = fragmentReviewsPhotoItemProgress;
        this.fragmentReviewsPhotoItemShimmer = fragmentReviewsPhotoItemShimmer;
    }

    @Override
    @NonNull
    public ReviewMediaLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReviewsPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching. The result is detached until
        // the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReviewsPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the ReviewMediaLayout itself, which bind needs as
        // its root. A true attachToParent then adds it to parent by hand and fails on a null
        // parent.
        View root = inflater.inflate(R.layout.fragment_reviews_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReviewsPhotoItemBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run image, progress, shimmer. If the shimmer is missing, the first two
        // succeed, id ends at R.id.fragment_reviews_photo_item_shimmer, and that name is what the
        // exception reports.
        missingId: {
            id = R.id.fragment_reviews_photo_item_image;
            ZoomImageView fragmentReviewsPhotoItemImage = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemImage == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_progress;
            BigProgressErrorView fragmentReviewsPhotoItemProgress = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemProgress == null) {
                break missingId;
            }

            id = R.id.fragment_reviews_photo_item_shimmer;
            ShimmerFrameLayout fragmentReviewsPhotoItemShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentReviewsPhotoItemShimmer == null) {
                break missingId;
            }

            // ClassCastException follows if the root view is not a ReviewMediaLayout.
            return new FragmentReviewsPhotoItemBinding((ReviewMediaLayout) rootView, fragmentReviewsPhotoItemImage,
                    fragmentReviewsPhotoItemProgress, fragmentReviewsPhotoItemShimmer);
        }
        // Only reachable by breaking out of the block above. It converts the failing integer id
        // into a readable package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
