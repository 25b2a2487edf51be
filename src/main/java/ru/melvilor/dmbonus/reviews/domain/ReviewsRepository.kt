package ru.melvilor.dmbonus.reviews.domain

import java.io.File
import okhttp3.MultipartBody
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewSortSelectionsResponse
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.PostReviewAnswer
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest

/**
 * Results are typed Any?, and their shape is set by the implementation. Parameter names are not
 * binding: ReviewsInteractorImpl passes an order item id to getReviewStatus and a product id to
 * fetchReviewById.
 */
interface ReviewsRepository {

    fun setUploadingFlag(value: Boolean)

    suspend fun uploadImagePart(part: MultipartBody.Part, progressListener: (Float) -> Unit): Any?

    suspend fun uploadPart(part: MultipartBody.Part): Any?

    suspend fun uploadVideoPart(part: MultipartBody.Part, progressListener: (Float) -> Unit): Any?

    suspend fun postReview(request: ReviewPostRequest): PostReviewAnswer

    suspend fun fetchReviewsPage(
        page: Int,
        online: Int?,
        sort: String?,
        cursor: String?,
        filter: Boolean,
        sortSelections: NewReviewSortSelectionsResponse?,
        useSort: Boolean,
        clearFlag: Boolean,
        productId: String?,
        fromMe: Boolean
    ): Any?

    suspend fun fetchReviewsStats(): Any?

    suspend fun fetchReviewFilters(productId: String): Any?

    suspend fun fetchReviewById(productId: String): Any?

    suspend fun getReviewStatus(productId: String): Any?

    fun trackTempFiles(files: List<File>)

    /**
     * ReviewsInteractorImpl passes a review id here, not a product id.
     */
    suspend fun estimateReview(productId: String, evaluationRequest: ReviewEstimateRequest): Any?

    suspend fun fetchProductsForReview(offset: Int, limit: Int, withMedia: Boolean, cursor: String?): Any?

    suspend fun removeDemandProductReviews()
}
