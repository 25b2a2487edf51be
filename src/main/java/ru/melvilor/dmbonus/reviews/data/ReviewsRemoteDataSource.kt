/*
 * Implements the reviews repository on top of the remote reviews API and maps the responses into
 * domain models. Every API call that writes or deletes first fetches an access token, passes it to
 * the API and maps the reply. Reading a review list sends the filter conditions as one string,
 * fills each product with the region code and turns missing counters into zero and missing flags
 * into false. Temporary media files are tracked in a shared holder, guarded by synchronizing on
 * that holder. trackTempFiles adds files to it and setUploadingState deletes them, with a
 * MediaStore fallback from Android 10 on.
 */
package ru.melvilor.dmbonus.reviews.data

import android.app.Application
import android.os.Build
import android.provider.MediaStore
import okhttp3.MultipartBody
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.reviews.domain.ReviewsRepository
import ru.melvilor.dmbonus.reviews.network.ReviewsApi
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewSortSelectionsResponse
import ru.melvilor.dmbonus.reviews_api.model.PostReviewAnswer
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewAddedPhoto
import ru.melvilor.dmbonus.reviews_api.model.ReviewAddedVideo
import ru.melvilor.dmbonus.reviews_api.model.ReviewFilterAvailabilityModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewStarCounts
import ru.melvilor.dmbonus.reviews_api.model.ReviewStats
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.model.ReviewsCounts
import ru.melvilor.dmbonus.reviews_api.model.ReviewsFacetsModel
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.utils.AppLogger
import java.io.File

internal class ReviewsRemoteDataSource(
    private val tokenRepository: TokenRepository,
    private val reviewsApi: ReviewsApi,
    private val reviewsMediaFilesDataSource: ReviewFilesHolder,
    private val reviewsMapper: ReviewMapper,
    private val app: Application,
    regionsRepository: RegionRepository
) : ReviewsRepository {

    /**
     * Read once when the object is built; every later loadReviews call uses this same code.
     */
    private val regionIso = regionsRepository.getCurrentRegion().iso

    /**
     * Passing forceReload = false asks the token repository for a token without forcing a reload.
     */
    suspend fun getAccessToken(): String = tokenRepository.fetchToken(forceReload = false)

    override suspend fun postReviewEstimate(
        productId: String,
        reviewEstimation: ReviewEstimateRequest
    ) {
        val accessToken = getAccessToken()
        reviewsApi.setReviewEstimate(accessToken, productId, reviewEstimation)
    }

    override suspend fun postReview(reviewPost: ReviewPostRequest): PostReviewAnswer {
        val token = getAccessToken()
        val review = reviewsApi.setReviewNew(token, reviewPost)
        return PostReviewAnswer.Converter.fromDto(review)
    }

    override suspend fun loadReviews(
        page: Int,
        limit: Int?,
        productGid: String?,
        sort: String?,
        isCountsNeeded: Boolean,
        facets: NewReviewSortSelectionsResponse?,
        filters: List<String>,
        hasImages: Boolean,
        hasVideos: Boolean
    ): Reviews {
        // The conditions go as one "field:value;field:value" filter; the page value is sent as
        // the offset unchanged, and sort is the list's mode ("lk" for the user's own reviews).
        val conditions = buildList {
            // An empty product id adds no condition. For example, productGid "42", hasImages true
            // and filters ["rating:5"] give "product.id:42;images.has:true;rating:5".
            productGid?.takeIf { it.isNotEmpty() }?.let { add("product.id:$it") }
            if (hasImages) add("images.has:true")
            if (hasVideos) add("videos.has:true")
            addAll(filters)
        }
        // With no conditions the filter is null rather than an empty string. isCountsNeeded turns
        // the stats, counters and total flags on or off together, and the sort order comes from
        // the selected facet's value.
        val response = reviewsApi.getReviewsNew(
            mode = sort,
            limit = limit ?: DEFAULT_LIMIT,
            offset = page,
            filter = conditions.joinToString(";").ifEmpty { null },
            stats = isCountsNeeded,
            order = facets?.value,
            counters = isCountsNeeded,
            total = isCountsNeeded
        )

        // Runs on each product before the mapping below, so toReview receives products that
        // fillAfter has already handled with the region code.
        response.reviews.forEach { review ->
            review.product?.fillAfter(regionIso)
        }

        // Missing counters and star counts become 0 through orZeroInt. Stats total and mean stay
        // nullable, and each availability flag is true only when the response says true, so null
        // gives false.
        return Reviews(
            meta = reviewsMapper.toReviewsMeta(response.meta),
            counts = ReviewsCounts(
                new = response.counts?.new.orZeroInt(),
                declined = response.counts?.declined.orZeroInt(),
                replied = response.counts?.replied.orZeroInt(),
                published = response.counts?.published.orZeroInt(),
                total = response.counts?.total.orZeroInt()
            ),
            reviews = response.reviews.map { review -> reviewsMapper.toReview(review) },
            stats = ReviewStats(
                total = response.stats?.total,
                mean = response.stats?.mean,
                counts = ReviewStarCounts(
                    five = response.stats?.counts?.five.orZeroInt(),
                    four = response.stats?.counts?.four.orZeroInt(),
                    three = response.stats?.counts?.three.orZeroInt(),
                    two = response.stats?.counts?.two.orZeroInt(),
                    one = response.stats?.counts?.one.orZeroInt()
                )
            ),
            facets = ReviewsFacetsModel(
                filterAvailability = ReviewFilterAvailabilityModel(
                    images = response.facets?.filterAvailability?.images == true,
                    videos = response.facets?.filterAvailability?.videos == true,
                    one = response.facets?.filterAvailability?.ratings?.one == true,
                    two = response.facets?.filterAvailability?.ratings?.two == true,
                    three = response.facets?.filterAvailability?.ratings?.three == true,
                    four = response.facets?.filterAvailability?.ratings?.four == true,
                    five = response.facets?.filterAvailability?.ratings?.five == true
                )
            )
        )
    }

    /**
     * Unlike the calls that write, reading one review sends no access token.
     */
    override suspend fun loadReview(id: String): Review {
        val response = reviewsApi.getReviewNew(id = id)
        return reviewsMapper.toReview(response)
    }

    override suspend fun removeReview(id: String) {
        val accessToken = getAccessToken()
        reviewsApi.deleteReviewNew(accessToken, id)
    }

    override suspend fun removeDemandProductReviews() {
        val accessToken = getAccessToken()
        reviewsApi.deleteDemandProductReviews(accessToken)
    }

    override suspend fun removeEstimate(productId: String) {
        val accessToken = getAccessToken()
        reviewsApi.deleteEstimate(accessToken, productId)
    }

    override fun setUploadingState(isInProgress: Boolean) {
        // Takes the tracked set under the holder's lock and then iterates outside it.
        val files = synchronized(reviewsMediaFilesDataSource) { reviewsMediaFilesDataSource.files }
        files?.let {
            for (file in files) {
                run direct@{
                    // When isInProgress is true every tracked file is deleted. When it is false,
                    // names containing "_PHOTO_CACHE" are kept; for example, "a_PHOTO_CACHE.jpg"
                    // survives and "clip.mp4" is deleted.
                    if (!(file.name.contains("_PHOTO_CACHE") && !isInProgress)) {
                        if (!file.delete()) {
                            // Files that can't be deleted directly are removed through MediaStore
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    // Deletes the MediaStore rows whose _data column equals the
                                    // file's absolute path. A row count above zero counts as
                                    // success.
                                    if (app.contentResolver.delete(
                                            MediaStore.Files.getContentUri("external"),
                                            "_data = ?",
                                            arrayOf(file.absolutePath)
                                        ) > 0
                                    ) {
                                        AppLogger.v("Local file removed. ${file.absolutePath}")
                                        // Leaves the labelled run block, which skips the "not
                                        // removed" log for this file and goes on to the next one.
                                        return@direct
                                    }
                                    AppLogger.v("Local file not removed. ${file.absolutePath}")
                                } catch (e: Exception) {
                                    // A failure is only logged, so one bad file does not stop the
                                    // loop over the rest.
                                    AppLogger.v("Local file exception: ${e.message}. ${file.absolutePath}")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds each file to the holder's set. A null or empty set is replaced by a set with just that
     * file. The inner synchronized blocks take the same monitor again, which JVM monitors allow
     * without blocking.
     */
    override fun trackTempFiles(files: List<File>) {
        files.forEach { file ->
            synchronized(reviewsMediaFilesDataSource) {
            val trackedFiles = reviewsMediaFilesDataSource.files
            if (!trackedFiles.isNullOrEmpty()) {
                val updatedFiles = trackedFiles + file
                synchronized(reviewsMediaFilesDataSource) {
                    reviewsMediaFilesDataSource.files = updatedFiles
                }
            } else {
                val updatedFiles = setOf(file)
                synchronized(reviewsMediaFilesDataSource) {
                    reviewsMediaFilesDataSource.files = updatedFiles
                }
            }
            }
        }
    }

    override suspend fun addPhoto(
        page: MultipartBody.Part,
        setProgress: (Long) -> Unit
    ): ReviewAddedPhoto {
        val accessToken = getAccessToken()
        val pair = reviewsApi.postReviewPhoto(
            accessToken,
            page,
            LongCallbackAdapter(setProgress)
        )
        // A null response gives empty strings for both the status and the media id, not an
        // exception.
        return ReviewAddedPhoto(
            pair?.status.orEmpty(),
            pair?.media?.id.orEmpty()
        )
    }

    override suspend fun addVideo(
        video: MultipartBody.Part,
        setProgress: (Long) -> Unit
    ): ReviewAddedVideo {
        val accessToken = getAccessToken()
        // The adapter wraps the caller's progress lambda in the form the API call expects.
        val pair = reviewsApi.postReviewVideo(
            accessToken,
            video,
            LongCallbackAdapter(setProgress)
        )
        // Only the media id is kept, and it falls back to an empty string when the response is
        // null.
        return ReviewAddedVideo(
            id = pair?.media?.id.orEmpty()
        )
    }

    override suspend fun uploadVideoPreview(image: MultipartBody.Part): ReviewAddedVideo {
        val accessToken = getAccessToken()
        // The preview image upload has no progress callback, unlike the photo and video uploads.
        val pair = reviewsApi.postVideoPreviewImage(
            accessToken,
            image
        )
        return ReviewAddedVideo(
            id = pair?.media?.id.orEmpty()
        )
    }
    
    override suspend fun fetchProductsForReview(
        offset: Int,
        limit: Int,
        needTotal: Boolean,
        sorting: String?
    ): ReviewedModel {
        // The API takes limit before offset. This call sends no access token.
        val response = reviewsApi.pendingReviewGoods(limit, offset, needTotal, sorting)
        return ReviewedModel(
            meta = reviewsMapper.toReviewsMeta(response.meta),
            products = response.products
        )
    }

    private companion object {
        /**
         * Page size used by loadReviews when the caller passes a null limit.
         */
        const val DEFAULT_LIMIT = 20
    }
}
