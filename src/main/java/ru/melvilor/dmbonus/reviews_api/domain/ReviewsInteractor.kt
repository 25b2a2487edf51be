package ru.melvilor.dmbonus.reviews_api.domain

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.IOException
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews.delegates.VideoCompressionListener
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewFilterAvailabilityModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest

interface ReviewsInteractor {

    /**
     * Each call gets a fresh mutable default for queries. Unlike the repository, page is non-null
     * here.
     */
    suspend fun loadFilteredReviews(
        productId: String?,
        page: Int,
        limit: Int?,
        queries: MutableList<String> = mutableListOf(),
        source: String? = null,
        sortSelections: ReviewSortSelections? = null,
        withFilters: Boolean,
        state: String? = null,
        withPhotos: Boolean = false,
        tab: Boolean,
    ): Response<Pair<List<Review>, Int?>>
    fun clearMediaCache()

    suspend fun loadMediaById(id: Int): Response<MediaSettingsModel?>

    suspend fun loadPhotoRules(): Response<PhotoRulesModel>

    suspend fun loadMediaUrl(url: String): Response<ByteArray>

    suspend fun estimateReview(review:String, model: ReviewEstimateRequest): Response<EstimateReviewModel>

    suspend fun postReview(model: ReviewPostRequest): Response<Unit>

    suspend fun uploadFile(file: File): Response<VideoMediaModel>

    suspend fun uploadPhoto(id: String): Response<ByteArray>

    suspend fun deleteUploadedMedia(id: String): Response<Unit>

    suspend fun loadUploadStatus(id: String): Response<EncodingStatusModel>

    fun setLoading(loading: Boolean)

    fun isGoodsAllowed(goods: Goods?): Boolean

    fun getFileUri(file: File): Uri?
    suspend fun copyFileToUri(file: File, dest: Uri): Response<Unit>
    /**
     * Both the result and the file inside the response may be null.
     */
    suspend fun copyUriToFile(file: Uri): Response<File>?

    fun setMediaEnabled(enabled: Boolean)

    fun isCameraAvailable(): Boolean

    suspend fun loadMediaSettings(): Response<MediaSettings?>

    /**
     * Failures are thrown as IOException rather than returned in a Response.
     */
    @Throws(IOException::class)
    fun createImageFile(): File

    /**
     * The block runs with the listener as its receiver to configure callbacks.
     */
    suspend fun processImage(file: File, block: ProcessImageListener.() -> Unit): Response<Unit>

    suspend fun compressImage(file: File, block: ImageCompressionListener.() -> Unit): Response<File>
    @Throws(IOException::class)
    fun createTempFile(): File
    @Throws(IOException::class)
    fun createVideoFile(): File
    /**
     * Null means the size could not be given.
     */
    fun getFileSize(file: File): Long?
    fun openMediaUri(uri: Uri, listener: VideoCompressionListener)
    fun isFilterAvailable(filter: String, settings: ReviewFilterAvailabilityModel?):Boolean
    fun canHandleUri(uri: Uri?):Boolean

    suspend fun readFileBytes(file: File): Response<ByteArray>

    /**
     * A successful response may still hold no file.
     */
    suspend fun saveBitmap(bitmap: Bitmap, file: File): Response<File?>

    fun deleteFiles(files: List<File>)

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
