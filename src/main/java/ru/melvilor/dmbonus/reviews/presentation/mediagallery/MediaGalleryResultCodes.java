/*
 * Defines zero as the default result code for media gallery.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery;

public final class MediaGalleryResultCodes {
    public static final int DEFAULT_CODE = 0;
}
