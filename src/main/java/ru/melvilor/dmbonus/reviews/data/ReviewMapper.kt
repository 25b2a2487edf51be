/*
 * Turns nullable network responses for a review and for a page of reviews into the reviews domain
 * models. toReview reads a NewReviewResponse field by field and builds nested author, data, media,
 * reply and criteria objects along the way. toReviewsMeta does the same for paging counters.
 * Neither method throws when the input or any nested part is null; defaults or nulls are used
 * instead. The two methods keep no state between calls, so they can be called in any order.
 */
package ru.melvilor.dmbonus.reviews.data

import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.VideoData
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewResponse
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewsMetaResponse
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewAuthor
import ru.melvilor.dmbonus.reviews_api.model.ReviewData
import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaData
import ru.melvilor.dmbonus.reviews_api.model.ReviewReply
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.ReviewsMeta
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel

/**
 * Apart from the injected FeatureFlagManager, the mapper holds no state, so one instance can map
 * any number of responses.
 */
internal class ReviewMapper(
    val feature: FeatureFlagManager
) {

    /**
     * Author, data, media and reply objects are always built even when their source is null, so
     * callers get non-null containers whose fields may be null; only criterias stays null, when
     * the response or its list is null.
     */
    fun toReview(review: NewReviewResponse?): Review {
        // The id goes through toLongOrZero, while most other fields are copied as they are.
        val id = review
            ?.id
            .toLongOrZero()

        val country = review
            ?.country

        val version = review
            ?.version

        // orEmpty turns a missing response or a missing productId into an empty string.
        val productId = review
            ?.productId
            .orEmpty()

        val product = review
            ?.product

        val productVariantId = review
            ?.productVariantId

        // A plain let (not ?.let) runs the block even for null, which yields a ReviewAuthor with
        // all fields null.
        val author = review
            ?.author
            .let {
                ReviewAuthor(
                    id = it
                        ?.id,
                    name = it
                        ?.name,
                    email = it
                        ?.email,
                )
            }

        // As with the author, a missing data block still produces a ReviewData whose fields are
        // null or defaulted.
        val data = review
            ?.data
            .let {
                // Size names are matched case-sensitively, so "SLIGHTLY_OVERSIZED" becomes
                // ReviewSizes.SLIGHTLY_OVERSIZED.value but "exact" falls to null. For media, null
                // image or video lists become empty lists, and each video gets empty strings for a
                // missing URL or cover.
                ReviewData(
                    status = it
                        ?.status,
                    origin = it
                        ?.origin,
                    // Unknown size names map to null
                    size = when (it?.size) {
                        "UNDERSIZED" -> ReviewSizes.UNDERSIZED.value
                        "SLIGHTLY_OVERSIZED" -> ReviewSizes.SLIGHTLY_OVERSIZED.value
                        "EXACT" -> ReviewSizes.EXACT.value
                        "SLIGHTLY_UNDERSIZED" -> ReviewSizes.SLIGHTLY_UNDERSIZED.value
                        "OVERSIZED" -> ReviewSizes.OVERSIZED.value
                        else -> null
                    },
                    rating = it
                        ?.rating
                        .orZeroInt(),
                    likes = it
                        ?.likes,
                    dislikes = it
                        ?.dislikes,
                    title = it
                        ?.title,
                    text = it
                        ?.text,
                    weaknesses = it
                        ?.weaknesses,
                    strengths = it
                        ?.strengths,
                    published = it
                        ?.published,
                    media = it?.media
                        .let { media ->
                            ReviewMediaData(
                                images = media
                                    ?.images
                                    .orEmpty(),
                                videoData = media
                                    ?.videos
                                    .orEmpty()
                                    .map { video ->
                                        VideoData(
                                            videoUrl = video
                                                ?.videoUrl
                                                .orEmpty(),
                                            previewUrl = video
                                                ?.coverUrl
                                                .orEmpty(),
                                        )
                                    },
                            )
                        }
                )
            }

        // Only the first reply is kept and any later ones are ignored. An empty or null list gives
        // null here, and a ReviewReply with every field null is built.
        val reply = review
            ?.replies
            ?.firstOrNull()
            .let {
                ReviewReply(
                    name = it
                        ?.name,
                    email = it
                        ?.email,
                    text = it
                        ?.text,
                    origin = it
                        ?.origin,
                    target = it
                        ?.target,
                    status = it
                        ?.status,
                    adminComment = it
                        ?.adminComment,
                    time = it
                        ?.time,
                    published = it
                        ?.published
                )
            }

        // isPurchased and isAnonymous are compared with == true, so null becomes false.
        // customerLike, isOwnTradeMark and isMarketplace keep null. created falls back to an empty
        // string.
        return Review(
            id = id,
            country = country,
            version = version,
            productId = productId,
            product = product,
            productVariantId = productVariantId,
            author = author,
            data = data,
            reply = reply,
            created = review
                ?.created
                .orEmpty(),
            updated = review
                ?.updated,
            customerLike = review
                ?.customerLike,
            isOwnTradeMark = review
                ?.isOwnTradeMark,
            isPurchased = review
                    ?.isPurchased == true,
            isMarketplace = review
                ?.isMarketplace,
            isAnonymous = review
                    ?.isAnonymous == true,
            criterias = review
                ?.criterias
                ?.map {
                    // Each element, even a null one, becomes a CriteriaModel, so a list such as
                    // [null, c] yields two models and the first has all fields null.
                    CriteriaModel(
                        id = it?.id,
                        name = it?.name,
                        type = it?.type,
                        values = it?.values,
                    )
                }
        )
    }

    /**
     * A null meta still gives a full ReviewsMeta. The counters go through orZeroInt, and a missing
     * isLastPage becomes false through the == true check.
     */
    fun toReviewsMeta(meta: NewReviewsMetaResponse?): ReviewsMeta =
        ReviewsMeta(
            total = meta?.total
                .orZeroInt(),
            offset = meta?.offset
                .orZeroInt(),
            limit = meta?.limit
                .orZeroInt(),
            isLastPage = meta?.isLastPage == true,
            totalMedia = meta?.totalMedia
                .orZeroInt(),
            totalImages = meta?.totalImages
                .orZeroInt(),
            totalVideos = meta?.totalVideos
                .orZeroInt(),
        )
}
