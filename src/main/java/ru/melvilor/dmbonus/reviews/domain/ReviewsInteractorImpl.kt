package ru.melvilor.dmbonus.reviews.domain

import android.graphics.Bitmap
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews.domain.partition.ReviewPartitionResolver
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewFilterAvailabilityModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.MediaFileManager

class ReviewsInteractorImpl(
    private val reviewsRepository: ReviewsRepository,
    private val fileHelper: MediaFileManager,
    private val buildConfigProvider: BuildConfigProvider,
    private val getReviewsPartitionUseCase: ReviewPartitionResolver
) : ReviewsInteractor {

    /**
     * Kept only in this instance; setRepositoryFlag writes a separate flag in the repository, and
     * neither call touches the other.
     */
    private var uploading = false

    private var pendingReviewsActive = false

    private var hasPendingReviews = false

    private var mediaEnabled = false

    override fun setRepositoryFlag(value: Boolean) {
        reviewsRepository.setUploadingFlag(value)
    }

    override fun getUploading(): Boolean = uploading

    override fun setUploading(value: Boolean) {
        uploading = value
    }

    override fun isVideoUri(uri: Uri?): Boolean {
        // Null uri or unknown MIME type gives false; "video/mp4" gives "video", so true.
        val mime = uri?.let { fileHelper.app.applicationContext.contentResolver.getType(it) }
        val type = mime?.substringBefore('/')
        return type?.startsWith("video") ?: false
    }

    override fun getFileSize(file: File): Long? = MediaFileManager.fileSizeMb(file)

    override fun getFileUri(file: File): Uri? = fileHelper.getUriForFile(file)

    override fun createImageFile(): File {
        val file = fileHelper.createTempImageFile(false)
        trackTempFiles(listOf(file))
        return file
    }

    /**
     * Files go under cacheDir/review_video, created if missing. createTempFile adds a unique part
     * to the name, so two calls in the same timestamp do not collide. The file is tracked as
     * temporary like the image files.
     */
    override fun createVideoFile(): File {
        val timeStamp = fileHelper.dateFormat.format(Date())
        val storageDir = File(fileHelper.app.cacheDir, "review_video")
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        val file = File.createTempFile("MP4_" + timeStamp + "_", ".mp4", storageDir)
        trackTempFiles(listOf(file))
        return file
    }

    override fun trackTempFiles(files: List<File>) {
        reviewsRepository.trackTempFiles(files)
    }

    /**
     * Null goods gives false in both branches. In the else branch a null categoriesIds skips the
     * filter, and isNullOrEmpty().not() turns that null into false.
     */
    override fun isClothesGoods(goods: Goods?): Boolean =
        if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) {
            goods?.let {
                it.categories?.any { category ->
                    category.alias == "odezhda_obuv_eshche" ||
                            category.alias == "children_clothes"
                }
            } ?: false
        } else {
            goods?.categoriesIds?.filter { it == "4572" }
                .isNullOrEmpty().not()
        }

    /**
     * "1" to "4" map to their own fields; any other id, unknown ones included, reads five. A null
     * model or null field gives false.
     */
    override fun isFilterAvailable(filterId: String, model: ReviewFilterAvailabilityModel?): Boolean =
        when (filterId) {
            "1" -> model?.one
            "2" -> model?.two
            "3" -> model?.three
            "4" -> model?.four
            else -> model?.five
        } ?: false

    override suspend fun copyUriContent(uri: Uri): File = withContext(Dispatchers.IO) {
        fileHelper.copyUriContentToTempFile(uri)
    }

    override suspend fun createImageFileFromBitmapWithAspectRatio(bitmap: Bitmap, file: File) {
        withContext(Dispatchers.IO) {
            MediaFileManager.saveBitmapWithAspectRatioKeeping(bitmap, file)
        }
    }

    override fun createTempFile(): File {
        val file = fileHelper.createTempImageFile(true)
        trackTempFiles(listOf(file))
        return file
    }

    override suspend fun copyUriToFile(file: File, uri: Uri): File? =
        withContext(Dispatchers.IO) {
            fileHelper.copyUriContentToFile(uri, file)
        }

    override suspend fun getVideoFrame(path: String) = withContext(Dispatchers.IO) {
        MediaFileManager.extractVideoFrame(path)
    }

    /**
     * Frames are always compressed at LOW quality to 1280x720. The result arrives asynchronously
     * through the listener. Only exceptions thrown while starting are caught here; they are passed
     * to onFailure with an empty string when there is no message.
     */
    override fun reduceVideo(uri: Uri, compressorListener: CompressionListener) {
        val quality = VideoQuality.LOW
        try {
            fileHelper.ensureVideoFileExists(uri)
            val uris = listOf(uri)
            VideoCompressor.start(
                context = fileHelper.app.applicationContext,
                uris = uris,
                storageConfiguration = AppSpecificStorageConfiguration("dm-compressed-videos"),
                configureWith = Configuration(
                    quality = quality,
                    videoHeight = 720.toDouble(),
                    videoWidth = 1280.toDouble(),
                    videoNames = uris.map { uri ->
                        uri.pathSegments.lastOrNull()?.substringBeforeLast(".") ?: "video"
                    }
                ),
                listener = compressorListener
            )
        } catch (e: Exception) {
            compressorListener.onFailure(e.message ?: "")
        }
    }

    override fun stopCompressing() {
        // The library's static cancel takes no uri, so it is not scoped to one call of
        // reduceVideo.
        VideoCompressor.cancel()
    }

    /**
     * Every upload sends the file as multipart field "file" under its own name, with no media type
     * on the body.
     */
    override suspend fun uploadImage(file: File) = withContext(Dispatchers.IO) {
        reviewsRepository.uploadPart(
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())
        )
    }

    override suspend fun uploadVideo(file: File) = withContext(Dispatchers.IO) {
        reviewsRepository.uploadPart(
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())
        )
    }

    override suspend fun uploadImageWithProgress(file: File, progressListener: (Float) -> Unit) =
        withContext(Dispatchers.IO) {
            reviewsRepository.uploadImagePart(
                MultipartBody.Part.createFormData("file", file.name, file.asRequestBody()),
                progressListener
            )
        }

    override suspend fun uploadVideoWithProgress(file: File, progressListener: (Float) -> Unit) =
        withContext(Dispatchers.IO) {
            reviewsRepository.uploadVideoPart(
                MultipartBody.Part.createFormData("file", file.name, file.asRequestBody()),
                progressListener
            )
        }

    override suspend fun postReview(model: ReviewPostRequest) = withContext(Dispatchers.IO) {
        reviewsRepository.postReview(model)
    }

    override suspend fun estimateReview(review: String, model: ReviewEstimateRequest) {
        withContext(Dispatchers.IO) {
            reviewsRepository.estimateReview(review, model)
        }
    }

    override suspend fun getReviews(
        productId: String?,
        page: Int,
        online: Int?,
        filterIds: List<String>,
        sort: String?,
        reviewsPartition: ReviewSortSelections?,
        useSort: Boolean,
        cursor: String?,
        clearFlag: Boolean,
        fromMe: Boolean
    ) = withContext(Dispatchers.IO) {
        // Only whether filterIds is empty is forwarded; the ids themselves are not sent. The
        // partition is first mapped by the resolver.
        reviewsRepository.fetchReviewsPage(
            page = page,
            online = online,
            sort = sort,
            cursor = cursor,
            filter = filterIds.isNotEmpty(),
            sortSelections = getReviewsPartitionUseCase(reviewsPartition),
            useSort = useSort,
            clearFlag = clearFlag,
            productId = productId,
            fromMe = fromMe
        )
    }

    override suspend fun checkReviewStatus(orderItemId: String) {
        withContext(Dispatchers.IO) {
            reviewsRepository.getReviewStatus(orderItemId)
        }
    }

    override suspend fun loadReviewFilters(productId: String) {
        withContext(Dispatchers.IO) {
            reviewsRepository.fetchReviewFilters(productId)
        }
    }

    override suspend fun getReviewForProduct(productId: String) = withContext(Dispatchers.IO) {
        reviewsRepository.fetchReviewById(productId)
    }

    override suspend fun getReviewsStats() = withContext(Dispatchers.IO) {
        reviewsRepository.fetchReviewsStats()
    }

    override suspend fun updateReviewsStats() {
        withContext(Dispatchers.IO) {
            reviewsRepository.fetchReviewsStats()
        }
    }

    override suspend fun getProductsForReview(limit: Int) = withContext(Dispatchers.IO) {
        // Always asks for offset 0, no media and no cursor, so only the first page up to limit.
        reviewsRepository.fetchProductsForReview(0, limit, false, null) as ReviewedModel
    }

    override suspend fun getReviewedModel(limit: Int, offset: Int, withMedia: Boolean) = withContext(Dispatchers.IO) {
        (reviewsRepository.fetchProductsForReview(offset, limit, withMedia, null) as ReviewedModel).also {
            hasPendingReviews = !it.products.isNullOrEmpty()
            pendingReviewsActive = hasPendingReviews
        }
    }

    override suspend fun loadReviews() {
        withContext(Dispatchers.IO) {
            reviewsRepository.removeDemandProductReviews()
        }
        hasPendingReviews = false
        pendingReviewsActive = false
    }

    override fun setPendingReviewsActive(active: Boolean) {
        pendingReviewsActive = active
    }

    override fun setHasPendingReviews(hasPendingReviews: Boolean) {
        this.hasPendingReviews = hasPendingReviews
    }

    /**
     * Clothes are reviewed with their size, which the parent product's variants give.
     */
    override fun isReviewable(goods: Goods): Boolean = isClothesGoods(goods)

    override fun shouldShowTradeMark(goods: Goods): Boolean = goods.isOwnTradeMark == true

    override fun setMediaEnabled(enabled: Boolean) {
        mediaEnabled = enabled
    }

    override fun isCameraAvailable(): Boolean = mediaEnabled

    override fun deleteFiles(files: List<File>) {
        files.forEach { it.delete() }
    }

    private fun appendSplitPlatform(builder: StringBuilder, splitPlatform: String?) {
        if (!splitPlatform.isNullOrEmpty()) {
            builder.append("splitPlatform:").append(splitPlatform).append(";")
        }
    }

}
