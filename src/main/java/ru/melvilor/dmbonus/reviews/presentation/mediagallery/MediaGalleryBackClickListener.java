/*
 * Handles a back click on the media screen by popping navigation.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery;

import android.view.View;

public final class MediaGalleryBackClickListener implements View.OnClickListener {
    public final ReviewsMediaFragment fragment;

    public MediaGalleryBackClickListener(ReviewsMediaFragment reviewsMediaFragment) {
        this.fragment = reviewsMediaFragment;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is ignored; the pop goes through the view model's navigator.
        this.fragment.getViewModel().navigator.pop();
    }
}
