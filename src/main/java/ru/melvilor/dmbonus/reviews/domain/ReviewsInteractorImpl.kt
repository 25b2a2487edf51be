/*
 * Implements the reviews interactor by running repository calls on the IO dispatcher and handing
 * media work to MediaFileManager and the LightCompressor VideoCompressor. Temp image and video
 * files are created in the cache and passed to trackTempFiles. Photos are re-encoded as JPEG and
 * videos reduced before filePart wraps them as a multipart "file" part for upload. A few in-memory
 * flags (uploading, the pending-review pair, media enabled) live only here: setters and
 * getReviewedModel change them, and loadReviews clears the pending pair. The flags are plain vars
 * with no synchronization, and whether goods can be reviewed depends on their categories and on
 * the build.
 */
package ru.melvilor.dmbonus.reviews.domain

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews.domain.partition.ReviewPartitionResolver
import ru.melvilor.dmbonus.reviews.network.model.response.NewReviewSortSelectionsResponse
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewFilterAvailabilityModel
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewEstimateRequest
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.CopyUriToFile
import ru.melvilor.dmbonus.utils.domain.MediaFileManager

class ReviewsInteractorImpl(
    private val reviewsRepository: ReviewsRepository,
    private val fileHelper: MediaFileManager,
    private val buildConfigProvider: BuildConfigProvider,
    private val getReviewsPartitionUseCase: ReviewPartitionResolver
) : ReviewsInteractor {

    /**
     * This flag is separate from the repository's uploading state that setRepositoryFlag sets;
     * getUploading reads only this copy.
     */
    private var uploading = false

    private var pendingReviewsActive = false

    private var hasPendingReviews = false

    private var mediaEnabled = false

    override fun setRepositoryFlag(value: Boolean) {
        reviewsRepository.setUploadingState(value)
    }

    override fun getUploading(): Boolean = uploading

    override fun setUploading(value: Boolean) {
        uploading = value
    }

    /**
     * Resolves the MIME type through the app's ContentResolver and checks the part before the
     * slash, so "video/mp4" gives true; a null uri or an unknown type gives false.
     */
    override fun isVideoUri(uri: Uri?): Boolean {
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

    override fun createVideoFile(): File {
        // createTempFile adds its own random part after this prefix (of the form
        // MP4_yyyyMMdd_HHmmss_), so two calls in the same second still get distinct files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = File(fileHelper.app.cacheDir, "review_video")
        // The result of mkdirs is ignored; if the directory cannot be made, createTempFile throws
        // IOException.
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

    override suspend fun copyFromUri(file: File, uri: Uri?) {
        // A null uri leaves the file untouched; the copy runs through CopyUriToFile's invoke
        // operator.
        uri?.let { CopyUriToFile(fileHelper, it, file)() }
    }

    override suspend fun compressFile(file: File): File = withContext(Dispatchers.IO) {
        // decodeFile returns null for content it cannot decode as an image, and that null is
        // turned into an IOException for the caller.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: throw IOException("Not an image: $file")
        // Output goes to a new tracked temp file, so the source file is left as it was; JPEG
        // quality 80 of 100 trades size for detail.
        val compressed = createTempFile()
        compressed.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        compressed
    }

    /**
     * When BuildConfigChecks.isEsheBuild is true, goods qualify if any category alias matches one
     * of two aliases; otherwise they qualify if a categoriesIds entry equals a fixed id. Null
     * goods or null category lists give false in both branches.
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
     * Maps filter ids "1" to "4" onto the matching model fields; any other id reads five, not only
     * "5". A null model or a null field gives false.
     */
    override fun isFilterAvailable(filterId: String, model: ReviewFilterAvailabilityModel?): Boolean =
        when (filterId) {
            "1" -> model?.one
            "2" -> model?.two
            "3" -> model?.three
            "4" -> model?.four
            else -> model?.five
        } ?: false

    /**
     * Unlike createImageFile, this passes true to createTempImageFile; both results go to
     * trackTempFiles.
     */
    override fun createTempFile(): File {
        val file = fileHelper.createTempImageFile(true)
        trackTempFiles(listOf(file))
        return file
    }

    /**
     * Starts asynchronous compression of one video at LOW quality, asking for 1280x720 output in
     * app-specific storage, and results arrive through the listener. Any exception thrown while
     * validating the uri or starting the job is reported to the same listener through onFailure,
     * with an empty message when the exception has none.
     */
    override fun reduceVideo(uri: Uri, compressorListener: CompressionListener) {
        val quality = VideoQuality.LOW
        try {
            fileHelper.validateUri(uri)
            val uris = listOf(uri)
            // The output name is the last path segment without its extension, so a segment
            // "clip.mp4" becomes "clip"; a uri with no segments gets "video".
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
        // Cancels through VideoCompressor's static cancel, which takes no reference to the job
        // that reduceVideo started.
        VideoCompressor.cancel()
    }

    /**
     * Every upload sends the file under the form field "file", with the file's own name as
     * filename; asRequestBody gets no media type.
     */
    private fun filePart(file: File) = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())

    /**
     * onProgress is passed to the repository unchanged, so it may be invoked from the IO
     * dispatcher.
     */
    override suspend fun uploadPhoto(file: File, onProgress: (Long) -> Unit) = withContext(Dispatchers.IO) {
        reviewsRepository.addPhoto(filePart(file), onProgress)
    }

    override suspend fun uploadVideo(file: File, onProgress: (Long) -> Unit) = withContext(Dispatchers.IO) {
        reviewsRepository.addVideo(filePart(file), onProgress)
    }

    override suspend fun uploadVideoPreviewImage(file: File) = withContext(Dispatchers.IO) {
        reviewsRepository.uploadVideoPreview(filePart(file))
    }

    override suspend fun postReview(model: ReviewPostRequest) = withContext(Dispatchers.IO) {
        reviewsRepository.postReview(model)
    }

    /**
     * Delegates to estimateReview with reviewId, wrapping value in a ReviewEstimateRequest; the
     * other parameters do not affect the request.
     */
    override suspend fun sendReviewAnswer(value: String, reviewId: String, parentId: String?, haveRatedBefore: Boolean, isChecked: Boolean) =
        estimateReview(reviewId, ReviewEstimateRequest(value))

    override fun canWriteReview(goods: Goods?): Boolean = isClothesGoods(goods)

    override suspend fun estimateReview(review: String, model: ReviewEstimateRequest) {
        withContext(Dispatchers.IO) {
            reviewsRepository.postReviewEstimate(review, model)
        }
    }

    override suspend fun getReviews(
        productId: String?,
        limit: Int,
        offset: Int,
        filters: List<String>?,
        mode: String?,
        sortSelections: ReviewSortSelections?,
        withImages: Boolean,
        withVideos: Boolean,
        isFirstPage: Boolean
    ) = withContext(Dispatchers.IO) {
        // offset is passed as the page number, and counts are requested only for the first page.
        // Sort selections are converted to the network facets type, and a null filters list
        // becomes empty.
        reviewsRepository.loadReviews(
            page = offset,
            limit = limit,
            productGid = productId,
            sort = mode,
            isCountsNeeded = isFirstPage,
            facets = sortSelections?.let { NewReviewSortSelectionsResponse.fromModel(it) },
            filters = filters.orEmpty(),
            hasImages = withImages,
            hasVideos = withVideos
        )
    }

    override suspend fun getReview(reviewId: String) = withContext(Dispatchers.IO) {
        reviewsRepository.loadReview(reviewId)
    }

    override suspend fun deleteReview(reviewId: String) {
        withContext(Dispatchers.IO) {
            reviewsRepository.removeReview(reviewId)
        }
    }

    override suspend fun getProductsForReview(limit: Int) = withContext(Dispatchers.IO) {
        // Always asks for the first page, with needTotal false and no sorting.
        reviewsRepository.fetchProductsForReview(0, limit, false, null)
    }

    override suspend fun getReviewedModel(limit: Int, offset: Int, withMedia: Boolean) = withContext(Dispatchers.IO) {
        reviewsRepository.fetchProductsForReview(offset, limit, withMedia, null).also {
            // A non-empty products list marks pending reviews as present and active; an empty or
            // null list clears both flags.
            hasPendingReviews = !it.products.isNullOrEmpty()
            pendingReviewsActive = hasPendingReviews
        }
    }

    /**
     * Removes demand-product reviews through the repository, then clears both pending flags; the
     * flags stay as they were if the removal throws.
     */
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

    /**
     * Only an explicit true counts, so a null isOwnTradeMark gives false.
     */
    override fun shouldShowTradeMark(goods: Goods): Boolean = goods.isOwnTradeMark == true

    override fun setMediaEnabled(enabled: Boolean) {
        mediaEnabled = enabled
    }

    /**
     * Reports the flag set by setMediaEnabled; the device camera is not checked here.
     */
    override fun isCameraAvailable(): Boolean = mediaEnabled

    override fun deleteFiles(files: List<File>) {
        // The result of each delete is ignored, so a file that cannot be deleted stays and no
        // error is raised.
        files.forEach { it.delete() }
    }

    private fun appendSplitPlatform(builder: StringBuilder, splitPlatform: String?) {
        if (!splitPlatform.isNullOrEmpty()) {
            builder.append("splitPlatform:").append(splitPlatform).append(";")
        }
    }

}
