/*
 * Declares the data operations the reviews interactor relies on: listing and loading reviews,
 * posting and deleting reviews and estimates, multipart photo and video uploads with progress
 * callbacks, and the products awaiting review. Most calls are suspend functions; setUploadingState
 * and trackTempFiles are plain calls.
 */
package ru.melvilor.dmbonus.reviews.domain

import java.io.File
import okhttp3.MultipartBody
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewSortSelectionsResponse
import ru.melvilor.dmbonus.reviews_api.model.PostReviewAnswer
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewAddedPhoto
import ru.melvilor.dmbonus.reviews_api.model.ReviewAddedVideo
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest

/**
 * The reviews' data: ReviewsRemoteDataSource implements it over ReviewsApi.
 */
interface ReviewsRepository {

    /**
     * estimateReview calls this with a review id in the productId parameter.
     */
    suspend fun postReviewEstimate(productId: String, reviewEstimation: ReviewEstimateRequest)

    suspend fun postReview(reviewPost: ReviewPostRequest): PostReviewAnswer

    /**
     * A page of limit reviews from offset page; filters are "field:value" conditions.
     */
    suspend fun loadReviews(
        page: Int,
        limit: Int?,
        productGid: String?,
        sort: String?,
        isCountsNeeded: Boolean,
        facets: NewReviewSortSelectionsResponse?,
        filters: List<String>,
        hasImages: Boolean,
        hasVideos: Boolean
    ): Reviews

    suspend fun loadReview(id: String): Review

    suspend fun removeReview(id: String)

    suspend fun removeDemandProductReviews()

    suspend fun removeEstimate(productId: String)

    /**
     * Set through ReviewsInteractorImpl.setRepositoryFlag, separately from the interactor's own
     * uploading flag.
     */
    fun setUploadingState(isInProgress: Boolean)

    fun trackTempFiles(files: List<File>)

    /**
     * The interactor calls this on the IO dispatcher, with a part whose field name is "file", and
     * passes its progress callback through unchanged.
     */
    suspend fun addPhoto(page: MultipartBody.Part, setProgress: (Long) -> Unit): ReviewAddedPhoto

    suspend fun addVideo(video: MultipartBody.Part, setProgress: (Long) -> Unit): ReviewAddedVideo

    suspend fun uploadVideoPreview(image: MultipartBody.Part): ReviewAddedVideo

    /**
     * ReviewsInteractorImpl always passes a null sorting; getReviewedModel sets needTotal from
     * withMedia, and getProductsForReview passes false.
     */
    suspend fun fetchProductsForReview(offset: Int, limit: Int, needTotal: Boolean, sorting: String?): ReviewedModel
}
