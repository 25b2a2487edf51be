/*
 * Defines zero as the default request code for gallery.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery;

public final class GalleryRequestCodes {
    public static final int DEFAULT_CODE = 0;
}
