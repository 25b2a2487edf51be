/*
 * Declares member injection for ReviewsPhotoGalleryFragment; GalleryBaseFragment casts its
 * component here.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery;

public interface GalleryComponent {
    void inject(ReviewsPhotoGalleryFragment reviewsPhotoGalleryFragment);
}
