/*
 * Wraps a media reload on the gallery view model as a no-argument callback.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GalleryRefreshAction implements Function0 {
    public final MediaGalleryViewModel presenter;

    public GalleryRefreshAction(MediaGalleryViewModel mediaGalleryViewModel) {
        this.presenter = mediaGalleryViewModel;
    }

    @Override
    public final Object invoke() {
        int initialOffset = MediaGalleryViewModel.INITIAL_OFFSET;
        // Each call starts a fresh loadMedia, and Unit is returned so Kotlin callers get a
        // value-less result.
        this.presenter.loadMedia();
        return Unit.INSTANCE;
    }
}
