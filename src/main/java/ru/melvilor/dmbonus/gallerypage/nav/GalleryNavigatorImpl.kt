/*
 * Turns gallery and image-open requests into argument bundles and passes them to the navigation
 * host under the global actions registered in GalleryNavItems. The bundle keys are the ones the
 * opened fragments read, such as PICTURE_STATE_KEY and IMAGE_URI in PicturePageFragment.
 */
package ru.melvilor.dmbonus.gallerypage.nav

import android.net.Uri
import android.os.Bundle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.gallerypage.api.GalleryPageRouter
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class GalleryNavigatorImpl(
    val navigatorDelegate: NavigationHost
): GalleryPageRouter {
    override fun openProductGallery(
        productName: String,
        videos: List<Video>?,
        video: Video?,
        pictures: List<String>?,
        picture: String?,
        format: String?,
        viewType: Analytics.ProductViewFrom?
    ) {
        val bundle = Bundle()
        // Optional lists and items are written only when they are non-null, so the opened screen
        // finds the key absent rather than holding null. Each list is wrapped in a new ArrayList
        // because the Bundle putters take that type.
        if (videos != null) {
            bundle.putParcelableArrayList("VIDEOS_STATE_KEY", ArrayList(videos))
        }
        if (pictures != null) {
            bundle.putStringArrayList("PICTURES_STATE_KEY", ArrayList(pictures))
        }
        if (video != null) {
            bundle.putParcelable("VIDEO_STATE_KEY", video)
        }
        if (picture != null) {
            bundle.putString("PICTURE_STATE_KEY", picture)
        }
        bundle.putString("ARG_PRODUCT_NAME", productName)
        // Unlike the fields above, format and viewType are always stored, even when their value is
        // null.
        bundle.putString("FORMAT_KEY", format)
        bundle.putParcelable("ARG_VIEW_TYPE", viewType)

        navigatorDelegate.navigateWithArgs(R.id.action_global_open_gallery, bundle)
    }

    override fun openImage(uri: Uri?) {
        val bundle = Bundle()
        if (uri != null) {
            // A null uri leaves the bundle empty, and PicturePageFragment then reads imageUri as
            // null.
            bundle.putString("IMAGE_URI", uri.toString())
        }

        navigatorDelegate.navigateWithArgs(R.id.action_global_open_image, bundle)
    }
}
