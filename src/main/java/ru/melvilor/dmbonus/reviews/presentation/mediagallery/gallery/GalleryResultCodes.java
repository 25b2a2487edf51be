/*
 * Defines zero as the default result code for gallery.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery;

public final class GalleryResultCodes {
    public static final int DEFAULT_CODE = 0;
}
