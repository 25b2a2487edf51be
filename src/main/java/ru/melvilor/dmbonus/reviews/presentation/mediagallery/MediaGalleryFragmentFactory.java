/*
 * Lazily builds the orientation listener for a ReviewsMediaFragment, tied to the fragment and its
 * host activity.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery;

import kotlin.jvm.functions.Function0;

public final class MediaGalleryFragmentFactory implements Function0<ReviewsMediaFragment.DeviceOrientationListener> {
    public final ReviewsMediaFragment fragment;

    public MediaGalleryFragmentFactory(ReviewsMediaFragment reviewsMediaFragment) {
        this.fragment = reviewsMediaFragment;
    }

    @Override
    public final ReviewsMediaFragment.DeviceOrientationListener invoke() {
        ReviewsMediaFragment fragment = this.fragment;
        // Each call makes a new listener; requireActivity throws IllegalStateException if the
        // fragment has no activity yet.
        return new ReviewsMediaFragment.DeviceOrientationListener(fragment, fragment.requireActivity());
    }
}
