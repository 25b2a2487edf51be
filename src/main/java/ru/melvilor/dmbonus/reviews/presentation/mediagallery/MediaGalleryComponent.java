/*
 * Declares member injection for ReviewsMediaFragment; MediaGalleryBaseFragment casts its component
 * here.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery;

public interface MediaGalleryComponent {
    void inject(ReviewsMediaFragment reviewsMediaFragment);
}
