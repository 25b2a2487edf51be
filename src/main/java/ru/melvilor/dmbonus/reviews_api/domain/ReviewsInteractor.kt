package ru.melvilor.dmbonus.reviews_api.domain

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import ru.melvilor.dmbonus.reviews_api.model.PostReviewAnswer
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewAddedPhoto
import ru.melvilor.dmbonus.reviews_api.model.ReviewAddedVideo
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.model.ReviewFilterAvailabilityModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest

interface ReviewsInteractor {

    fun setRepositoryFlag(value: Boolean)

    fun getUploading(): Boolean

    fun setUploading(value: Boolean)

    fun isVideoUri(uri: Uri?): Boolean

    /**
     * Null means the size could not be given.
     */
    fun getFileSize(file: File): Long?

    fun getFileUri(file: File): Uri?

    /**
     * Failures are thrown as IOException rather than returned.
     */
    @Throws(IOException::class)
    fun createImageFile(): File

    @Throws(IOException::class)
    fun createVideoFile(): File

    /**
     * A temporary image file that a picked image is copied into.
     */
    @Throws(IOException::class)
    fun createTempFile(): File

    fun trackTempFiles(files: List<File>)

    /** Copies what uri points to into file; a null uri copies nothing. */
    suspend fun copyFromUri(file: File, uri: Uri?)

    /** A JPEG copy of the photo, smaller than the original, tracked as temporary. */
    suspend fun compressFile(file: File): File

    fun deleteFiles(files: List<File>)

    fun isClothesGoods(goods: Goods?): Boolean

    fun isFilterAvailable(filter: String, settings: ReviewFilterAvailabilityModel?): Boolean

    fun reduceVideo(uri: Uri, compressorListener: CompressionListener)

    fun stopCompressing()

    /**
     * Uploads a review photo; onProgress gets the bytes sent so far.
     */
    suspend fun uploadPhoto(file: File, onProgress: (Long) -> Unit): ReviewAddedPhoto

    suspend fun uploadVideo(file: File, onProgress: (Long) -> Unit): ReviewAddedVideo

    suspend fun uploadVideoPreviewImage(file: File): ReviewAddedVideo

    suspend fun postReview(model: ReviewPostRequest): PostReviewAnswer

    suspend fun estimateReview(review: String, model: ReviewEstimateRequest)

    /**
     * Sends the estimate value of reviewId (a review of the product parentId) as the user clicked
     * it: isChecked is the click's state, haveRatedBefore whether the user had estimated it before.
     */
    suspend fun sendReviewAnswer(value: String, reviewId: String, parentId: String?, haveRatedBefore: Boolean, isChecked: Boolean)

    /**
     * Whether the review form for the goods asks the size questions (the goods are clothes).
     */
    fun canWriteReview(goods: Goods?): Boolean

    /**
     * A page of limit reviews from offset (a product's, or the user's own with mode "lk"); filters
     * are "field:value" conditions, and the first page also asks for the counts and stats.
     */
    suspend fun getReviews(
        productId: String?,
        limit: Int,
        offset: Int,
        filters: List<String>? = null,
        mode: String? = null,
        sortSelections: ReviewSortSelections? = null,
        withImages: Boolean = false,
        withVideos: Boolean = false,
        isFirstPage: Boolean = false
    ): Reviews

    suspend fun getReview(reviewId: String): Review

    suspend fun deleteReview(reviewId: String)

    suspend fun getProductsForReview(limit: Int): ReviewedModel

    /**
     * The main page sets this once it has offered the review prompt, so it is offered only once.
     */
    fun setMediaEnabled(enabled: Boolean)

    /**
     * True once setMediaEnabled(true) was called.
     */
    fun isCameraAvailable(): Boolean

    /**
     * The products bought and not yet reviewed, a page of limit from offset.
     */
    suspend fun getReviewedModel(limit: Int = PENDING_REVIEWS_LIMIT, offset: Int = 0, withMedia: Boolean = false): ReviewedModel

    /**
     * Dismisses the pending reviews on the server, so they are not offered again.
     */
    suspend fun loadReviews()

    fun setPendingReviewsActive(active: Boolean)

    fun setHasPendingReviews(hasPendingReviews: Boolean)

    /**
     * Whether the goods can get a review from the pending list (it has an id and is not blocked
     * from reviews).
     */
    fun isReviewable(goods: Goods): Boolean

    /**
     * The store's own trade mark is shown beside the goods' title.
     */
    fun shouldShowTradeMark(goods: Goods): Boolean

    companion object {
        const val PENDING_REVIEWS_LIMIT = 20
    }
}
