/*
 * Wraps an image list and a video list into ReviewMediaData.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaData

class MediaDataCombiner: (List<*>, List<*>) -> ReviewMediaData {
    /**
     * The casts cannot fail at runtime because element types are erased, so elements are not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(images: List<*>, videos: List<*>): ReviewMediaData {
        return ReviewMediaData(
            images as List<Nothing>,
            videos as List<Nothing>
        )
    }
}
