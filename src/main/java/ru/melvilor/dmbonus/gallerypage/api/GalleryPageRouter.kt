/*
 * Navigation contract for opening a product's media gallery or a single image; every media
 * argument and the analytics origin may be null.
 */
package ru.melvilor.dmbonus.gallerypage.api

import android.net.Uri
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video

interface GalleryPageRouter {
    fun openProductGallery(
        productId: String,
        videos: List<Video>?,
        video: Video?,
        pictures: List<String>?,
        format: String?,
        name: String?,
        from: Analytics.ProductViewFrom?
    )

    fun openImage(uri: Uri?)
}
