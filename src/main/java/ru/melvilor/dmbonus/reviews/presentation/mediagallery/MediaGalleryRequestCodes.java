/*
 * Defines zero as the default request code for media gallery.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery;

public final class MediaGalleryRequestCodes {
    public static final int DEFAULT_CODE = 0;
}
