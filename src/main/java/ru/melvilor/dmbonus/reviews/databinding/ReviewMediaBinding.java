/*
 * View binding for a ReviewMediaLayout root holding a zoomable image, a progress/error view and a
 * shimmer layout, all passed in already resolved and kept in final fields.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.ui.ZoomImageView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout;

public final class ReviewMediaBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final ReviewMediaLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final ZoomImageView zoomImage;

    /**
     * Each argument has a distinct type, so passing them out of order fails to compile.
     */
    public ReviewMediaBinding(@NonNull ReviewMediaLayout reviewMediaLayout, @NonNull ZoomImageView zoomImageView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = reviewMediaLayout;
        this.zoomImage = zoomImageView;
        this.progressError = bigProgressErrorView;
        this.shimmer = shimmerFrameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the ReviewMediaLayout root as a plain View, the same instance on every call.
        return this.rootView;
    }
}
