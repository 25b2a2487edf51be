/*
 * Lets a review screen attach photos from the gallery or camera and a video from the gallery, then
 * compresses and uploads each one while keeping a list of item states for the UI. Choices,
 * permission results and picked URIs arrive as values under Exchanger keys; observers open the
 * pickers, copy content into temp files and bind new items into mediaFilesList. Photos go through
 * optional compression, then mediaLoadPostPhoto. A video is checked for size and duration,
 * compressed through videoCompressorListener, then its preview image is uploaded and then the
 * video itself. The host implements Parent, supplying limits, design and uploads, and each state
 * change refreshes the view and the send button. start must run before chooser selections are
 * handled.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import android.Manifest
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.Observer
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateContent
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class MediaLoadDelegate(
    feature: FeatureFlags,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val permissionsManager: PermissionChecker,
    val reviewInteractor: ReviewInteractor,
): BaseDelegate() {

    /**
     * Ordered item states shown by the host. updateMedia finds entries by mediaUri, so each item's
     * URI acts as its key.
     */
    private val mediaFilesList = mutableListOf<ReviewMediaItem.State>()

    /**
     * Set by the compressor listener on success. videoRetryClicked reads null here as "compression
     * never finished" and recompresses.
     */
    var compressedVideoFile: File? = null

    /**
     * File-provider URI of the copied video, set before bindVideo. Every listener callback finds
     * the video item through it, so only one video's progress can be tracked at a time.
     */
    var originalVideoUri: Uri? = null

    /**
     * JPEG of the video's first frame, set only if writing it succeeded. If it is null when
     * compression succeeds, the loading flag is cleared and nothing is uploaded.
     */
    var videoPreviewFile: File? = null

    var videoCompressingPercent = 0

    /**
     * Id returned by the preview upload. When set, a retry skips the preview upload and copies
     * this id into the item's uploadedMediaId.
     */
    var uploadedVideoPreviewId: String? = null

    /**
     * Read once on first use; when true, photos and video previews are uploaded without
     * compression.
     */
    private val isNotCompressPhotoInReview by lazy {
        feature.isNotCompressPhotoInReview()
    }

    /**
     * One flag shared by all items, so whichever photo or video step finishes or fails last
     * decides its value. Only code in this delegate can change it.
     */
    var isAnyMediaLoading = false
        private set

    /**
     * The item must be inserted before sendOrCompressImage runs, because updateMedia looks it up
     * by URI. When the list already holds mediaLoadGetMaxMedia items, the photo is silently
     * skipped: with a max of 5 and 5 items, nothing is added and no message is shown.
     */
    private fun bindImage(uri: Uri, file: File) {
        parent?.apply {
            val maxMedia = mediaLoadGetMaxMedia()
            val mediaPositionToAdd = mediaLoadGetMediaPositionToAdd()
            val designVersion = mediaLoadGetDesignVersion()
            if (mediaFilesList.size < maxMedia) {
                mediaFilesList.add(mediaPositionToAdd, buildMediaRecyclerItem(
                        uri = uri,
                        requestState = RequestState.Progress(),
                        file = file,
                        design = designVersion,
                        videoPreview = null, //photo
                        onDeleteClicked = ::deleteMediaClicked,
                        retryClicked = ::photoRetryClicked))
                sendOrCompressImage(uri, file)
                buildList()
            }
        }
    }

    /**
     * Unlike photos, no max-count check is made here. The non-null videoPreview is what marks the
     * item as a video for deleteMedia and isVideoAlreadyAdded, so if frame extraction returned
     * null the item is treated like a photo.
     */
    private fun bindVideo(originalVideoUri: Uri, originalVideo: File, videoPreview: Bitmap?) {
        parent?.apply {
            val mediaPositionToAdd = mediaLoadGetMediaPositionToAdd()
            if (isOriginalVideoAvailable(originalVideo)) {
                mediaFilesList.add(mediaPositionToAdd, buildMediaRecyclerItem(
                        uri = originalVideoUri,
                        requestState = RequestState.Progress(),
                        file = originalVideo,
                        design = ReviewMediaItem.State.Design.Version2,
                        videoPreview = videoPreview,
                        onDeleteClicked = ::deleteMediaClicked,
                        retryClicked = ::videoRetryClicked))
                compressVideo(originalVideoUri)
                buildList()
            } else {
                // Parent's default returns null, in which case a rejected video gives no feedback.
                unavailableOriginalVideoErrorMessage()?.let {
                    errorSnack(it)
                }
            }
        }
    }

    /**
     * Refresh goes through the provider; Parent's default updateView does nothing.
     */
    private fun buildList() {
        provider?.updateView()
    }

    /**
     * The id is built from the URI alone, so two items with the same URI get the same id.
     */
    private fun buildMediaRecyclerItem(
        uri: Uri,
        requestState: RequestState,
        file: File? = null,
        design: ReviewMediaItem.State.Design,
        videoPreview: Bitmap?,
        onDeleteClicked: ((ReviewMediaItem.State) -> Unit)? = null,
        addMediaClicked: ((ReviewMediaItem.State) -> Unit)? = null,
        retryClicked: ((uri: Uri?, File?) -> Unit)? = null
    ) = ReviewMediaItem.State(
        id = "NewReviewsPhotoRecyclerItem.$uri",
        onDeleteClicked = onDeleteClicked,
        addMediaClicked = addMediaClicked,
        retryClicked = retryClicked,
        mediaUri = uri,
        requestState = requestState,
        file = file,
        design = design,
        videoPreview = videoPreview
    )

    fun buildSendButton() {
        parent?.mediaLoadBuildSendButton()
    }

    /**
     * The observer is registered before the request so the result written under the key is caught.
     */
    private fun checkCameraPermission() {
        if (permissionsManager.isGranted(Manifest.permission.CAMERA)) {
            openCamera()
        } else {
            exchanger.observe("CAMERA_PERMISSIONS_KEY", cameraPermissionObserver)
            nav.requestCameraPermission()
        }
    }

    private fun checkStorageReadingPermission() {
        // From API 33 the check uses READ_MEDIA_VIDEO, because this path only opens the video
        // gallery. Below API 33 it uses READ_EXTERNAL_STORAGE.
        val readExternalStoragePermissionIsGranted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionsManager.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsManager.isGranted(Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            false
        }
        if (readExternalStoragePermissionIsGranted) {
            openVideoGallery()
        } else {
            exchanger.observe("READ_EXTERNAL_PERMISSIONS_KEY", storageReadingPermissionObserver)
            nav.requestStoragePermission()
        }
    }

    /**
     * The photo gallery opens without a permission check. Values not matched here are ignored.
     */
    private fun chooserSelected(selectionOption: ReviewBottomSheetViewModel.Companion.SelectionOptions) {
        when (selectionOption) {
            ReviewBottomSheetViewModel.Companion.SelectionOptions.PHOTO_GALLERY -> {
                openPhotoGallery()
            }
            ReviewBottomSheetViewModel.Companion.SelectionOptions.VIDEO_GALLERY -> {
                checkStorageReadingPermission()
            }
            ReviewBottomSheetViewModel.Companion.SelectionOptions.CAMERA -> {
                checkCameraPermission()
            }
            else -> {}
        }
    }

    /**
     * On failure only a snackbar is shown and the flag is cleared. The item keeps the Progress
     * state set by sendOrCompressImage and gets no retry action.
     */
    private fun compressAndSendImage(fileUri: Uri, file: File) {
        delegateScope.launch {
            runCatching {
                reviewInteractor.compressPhoto(file)
            }.onSuccess { compressedImage ->
                sendImage(fileUri, compressedImage)
                reviewInteractor.registerFiles(listOf(compressedImage))
            }.onFailure {
                it.printStackTrace()
                errorSnack(resManager.getString(R.string.found_best_price_request_best_price_error), true)
                isAnyMediaLoading = false
                buildSendButton()
            }
        }
    }

    /**
     * Only starting the job is guarded here. Progress, success and failure arrive later through
     * videoCompressorListener.
     */
    private fun compressVideo(uri: Uri) {
        parent?.apply {
            delegateScope.launch {
                runCatching { reviewInteractor.startVideoCompression(uri, videoCompressorListener) }.onFailure {
                    errorSnack(mediaLoadGetErrorMessage())
                }
            }
        }
    }

    /**
     * The compressed preview is registered with the interactor, then the preview upload and the
     * video upload are chained.
     */
    private fun compressVideoPreview(
        originalVideoUri: Uri,
        videoPreviewImageFile: File,
        showOnlyVideoUploadingProgress: Boolean
    ) {
        delegateScope.launch {
            runCatching {
                reviewInteractor.compressPhoto(videoPreviewImageFile)
            }.onSuccess { compressedVideoImage ->
                reviewInteractor.registerFiles(listOf(compressedVideoImage))
                sendVideoPreviewAndItsVideo(originalVideoUri, compressedVideoImage, showOnlyVideoUploadingProgress)
            }.onFailure {
                it.printStackTrace()
                errorSnack(resManager.getString(R.string.found_best_price_request_best_price_error), true)
            }
        }
    }

    fun deleteMediaClicked(state: ReviewMediaItem.State) {
        deleteMedia(state)
    }

    /**
     * For a video this cancels any running compression, deletes the temp files and resets the
     * per-video fields so the next video starts clean. originalVideoUri is left as it was. remove
     * matches by equals, so the state passed must equal the current entry.
     */
    fun deleteMedia(state: ReviewMediaItem.State) {
        if (state.videoPreview != null) {
            VideoCompressor.cancel()
            compressedVideoFile?.delete()
            compressedVideoFile = null
            videoPreviewFile?.delete()
            videoPreviewFile = null
            videoCompressingPercent = 0
            uploadedVideoPreviewId = null
        }
        mediaFilesList.remove(state)
        buildList()
    }

    private fun errorSnack(message: String, atTop: Boolean = true) {
        nav.showSnackbar(message, atTop)
    }

    /**
     * Null when the provider does not implement Parent, and then most operations do nothing.
     */
    private val parent: Parent?
        get() = provider as? Parent

    fun gotoPermissionSettings() {
        nav.openAppSettings()
    }

    /**
     * Integer division truncates, so 101,376,000 bytes gives 99 and passes, and 102,399,999 bytes
     * still gives 99. 102,400,000 bytes gives 100 and fails.
     */
    fun isCompressedVideoAvailable(compressedVideo: File): Boolean {
        val size = compressedVideo.length()/ONE_MB_SIZE
        return size <= MAX_COMPRESSED_VIDEO_SIZE_IN_MB
    }

    /**
     * A missing duration becomes Long.MAX_VALUE and the video is rejected. Seconds are truncated,
     * so a 30,999 ms clip counts as 30 s and passes the 30 s limit. A 512,000,000-byte file gives
     * 500 and passes the 500 limit.
     */
    private fun isOriginalVideoAvailable(originalVideo: File): Boolean {
        val size = originalVideo.length() / ONE_MB_SIZE
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val duration = try {
            mediaMetadataRetriever.setDataSource(originalVideo.absolutePath)
            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        } finally {
            // release runs even when setDataSource throws, but the exception still leaves this
            // method.
            mediaMetadataRetriever.release()
        }
        val durationInSeconds = duration?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: Long.MAX_VALUE
        if (size > MAX_ORIGINAL_VIDEO_SIZE_IN_MB || durationInSeconds > MAX_VIDEO_DURATION_IN_SECONDS) return false
        return true
    }

    /**
     * Returns a snapshot copy, so callers cannot change the internal list.
     */
    val mediaFiles: List<ReviewMediaItem.State> get() = mediaFilesList.toList()

    /**
     * A single lazy instance serves every compression. All callbacks reach the item through
     * originalVideoUri, not through the URI the compressor reports.
     */
    private val videoCompressorListener by lazy {
        object : VideoCompressorListener {

            override fun onStart() {
                isAnyMediaLoading = true
                // Marks the item's preview as loading at 0% as soon as compression begins.
                originalVideoUri?.let { fileUri -> updateVideoState(true, 0, fileUri) } //without percent actually
            }

            /**
             * The order of steps is fixed: store the file, show the final percent with the spinner
             * off, then check the size. Only a file within the size limit moves on to the preview
             * upload and then the video upload.
             */
            override fun onSuccess(fileUri: Uri, percent: Int, index: Int) {
                isAnyMediaLoading = true
                // The returned URI is converted to a File through its path; if there is no path,
                // the callback stops and isAnyMediaLoading stays true.
                val compressedVideo = fileUri.path?.let { File(it) } ?: return
                compressedVideoFile = compressedVideo
                val videoUri = originalVideoUri ?: return
                updateVideoState(false, percent, videoUri)
                if (isCompressedVideoAvailable(compressedVideo)) {
                    videoPreviewFile?.let { sendOrCompressVideoPreview(videoUri, it, false) } ?: run { isAnyMediaLoading = false }
                } else {
                    isAnyMediaLoading = false
                    parent?.unavailableCompressedVideoErrorMessage()?.let { errorSnack(it) }
                }
            }

            /**
             * Stores the percent for the delegate and copies it into the item together with the
             * preview load state.
             */
            fun updateVideoState(showProgress: Boolean, percent: Int, fileUri: Uri) {
                videoCompressingPercent = percent
                updateMedia(fileUri) { state ->
                    state.copy(compressProgressInPercent = percent, videoPreviewLoadState = RequestState.Progress(showProgress = showProgress))
                }
            }

            /**
             * compressedVideoFile stays null here, so the retry wired to the item's retryClicked
             * ends up recompressing from the original.
             */
            override fun onFailure() {
                isAnyMediaLoading = false
                originalVideoUri?.let { fileUri ->
                    updateMedia(fileUri) { state ->
                        state.copy(compressProgressInPercent = null, videoPreviewLoadState = RequestState.Error(onRetry = {
                            state.retryClicked?.invoke(fileUri, state.file)
                        }))
                    }
                }
            }

            override fun onCancelled() {
                isAnyMediaLoading = false
            }

            override fun onProgress(percent: Int, index: Int) {
                originalVideoUri?.let { fileUri ->
                    updateVideoState(true, percent, fileUri)
                }
            }
        }
    }

    /**
     * A temp JPEG is created and turned into a file-provider URI for the camera to write into. If
     * getUri returns null, canOpen is null and the no-app snackbar is shown.
     */
    private fun openCamera() {
        val cameraImageFile = getImage()
        val fileUri = reviewInteractor.getUri(cameraImageFile)
        val canOpen = fileUri?.let { fileProviderUri ->
            nav.canOpenCamera(fileProviderUri)
        }
        if (canOpen == true) {
            // A new lambda observer is registered on each call and is removed only in onCleared.
            // Any value other than true is ignored.
            exchanger.observe("CAMERA_IMAGE_SUCCED_KEY") {
                when (exchanger.get("CAMERA_IMAGE_SUCCED_KEY")) {
                    true -> {
                        fileUri?.let { fileProviderUri -> bindImage(fileProviderUri, cameraImageFile) }
                    }
                    else -> {}
                }
            }
        } else {
            errorSnack(resManager.getString(R.string.no_app_for_intent_open_message))
        }
    }

    /**
     * The observer is registered only when a gallery app exists. The picked URIs then come back
     * under the chosen-files key.
     */
    private fun openPhotoGallery() {
        if (nav.canOpenPhotoGallery()) {
            exchanger.observe("CHOSEN_FILES_URI_KEY", chosenImagesObserver)
        } else {
            errorSnack(resManager.getString(R.string.no_app_for_intent_open_message))
        }
    }

    private fun openVideoGallery() {
        if (nav.canOpenVideoGallery()) {
            exchanger.observe("CHOSEN_FILES_URI_KEY", chosenVideosObserver)
        } else {
            errorSnack(resManager.getString(R.string.no_app_for_intent_open_message))
        }
    }

    /**
     * Retries run only when both values are present; otherwise the tap does nothing.
     */
    fun photoRetryClicked(uri: Uri?, file: File?) {
        if (uri != null && file != null) {
            sendOrCompressImage(uri, file)
        }
    }

    /**
     * Upload progress turns the item's requestState into Data holding the byte count, and on
     * success that Data state stays in place with the uploaded id added. The parent is captured
     * before launching so the whole upload uses the same host.
     */
    private fun sendImage(fileUri: Uri, file: File) {
        val parent = parent ?: return
        delegateScope.launch {
            runCatching {
                parent.mediaLoadPostPhoto(file) { progress -> updateMediaUploadProgress(fileUri, progress) }
            }.onSuccess { uploadedId ->
                isAnyMediaLoading = false
                updateMedia(fileUri) { state -> state.copy(uploadedMediaId = uploadedId) }
            }.onFailure {
                isAnyMediaLoading = false
                updateMedia(fileUri) { state ->
                    state.copy(requestState = RequestState.Error(onRetry = { photoRetryClicked(fileUri, file) }))
                }
            }
        }
    }

    /**
     * Clears any deletion state and shows Progress before starting, so a retry from an Error state
     * looks like a fresh upload.
     */
    private fun sendOrCompressImage(fileUri: Uri, file: File) {
        isAnyMediaLoading = true
        updateMedia(fileUri) { state -> state.copy(requestState = RequestState.Progress(), deletionRequestState = null) }
        if (isNotCompressPhotoInReview) {
            sendImage(fileUri, file)
        } else {
            compressAndSendImage(fileUri, file)
        }
    }

    /**
     * Uses the same feature flag as photos to decide whether the preview image is compressed
     * first.
     */
    fun sendOrCompressVideoPreview(
        originalVideoUri: Uri,
        videoPreviewImageFile: File,
        showOnlyVideoUploadingProgress: Boolean
    ) {
        if (isNotCompressPhotoInReview) {
            sendVideoPreviewAndItsVideo(originalVideoUri, videoPreviewImageFile, showOnlyVideoUploadingProgress)
        } else {
            compressVideoPreview(originalVideoUri, videoPreviewImageFile, showOnlyVideoUploadingProgress)
        }
    }

    /**
     * Failure leaves an Error state on the item whose retry calls videoRetryClicked, which resumes
     * from the video upload while a preview id is stored.
     */
    fun sendVideo(
        originalVideoUri: Uri,
        compressedVideoFile: File,
        showOnlyUploadingProgress: Boolean
    ) {
        val parent = parent ?: return
        delegateScope.launch {
            runCatching {
                parent.mediaLoadPostVideo(compressedVideoFile) { progress ->
                    updateMediaUploadProgress(originalVideoUri, progress)
                }
            }.onSuccess { uploadedId ->
                isAnyMediaLoading = false
                updateMedia(originalVideoUri) { state -> state.copy(uploadedMediaId = uploadedId) }
            }.onFailure {
                isAnyMediaLoading = false
                updateMedia(originalVideoUri) { state ->
                    state.copy(requestState = RequestState.Error(onRetry = {
                        videoRetryClicked(originalVideoUri, compressedVideoFile)
                    }))
                }
            }
        }
    }

    /**
     * The video is uploaded only after the preview succeeds and only when a compressed file
     * exists. A preview failure shows a snackbar and leaves the item's state as it was.
     */
    private fun sendVideoPreviewAndItsVideo(
        originalVideoUri: Uri,
        videoPreviewImageFile: File,
        showOnlyVideoUploadingProgress: Boolean
    ) {
        val parent = parent ?: return
        delegateScope.launch {
            runCatching {
                parent.mediaLoadPostVideoPreviewImage(videoPreviewImageFile)
            }.onSuccess { previewId ->
                uploadedVideoPreviewId = previewId
                compressedVideoFile?.let { sendVideo(originalVideoUri, it, showOnlyVideoUploadingProgress) }
            }.onFailure {
                isAnyMediaLoading = false
                errorSnack(parent.mediaLoadGetErrorMessage())
            }
        }
    }

    private fun showCameraDialog() {
        nav.showDialog(
            title = resManager.getString(R.string.camera_permissions_from_settings_title),
            positiveAnswer = resManager.getString(R.string.camera_permissions_from_settings_positive_button),
            negativeAnswer = resManager.getString(R.string.camera_permissions_from_settings_negative_button),
            positiveListener = { gotoPermissionSettings() })
    }

    private fun showStorageDialog() {
        nav.showDialog(
            title =  resManager.getString(R.string.photo_and_video_permissions_from_settings_title),
            positiveAnswer = resManager.getString(R.string.camera_permissions_from_settings_positive_button),
            negativeAnswer = resManager.getString(R.string.camera_permissions_from_settings_negative_button),
            positiveListener = { gotoPermissionSettings() })
    }

    /**
     * Chooser selections are handled only after this call.
     */
    override fun start() {
        super.start()
        startChooserObserver()
    }

    /**
     * All keys this delegate observes are removed, which also drops the camera lambda observers.
     */
    override fun onCleared() {
        exchanger.remove("CHOSEN_FILES_URI_KEY")
        exchanger.remove("CAMERA_IMAGE_SUCCED_KEY")
        exchanger.remove("CAMERA_PERMISSIONS_KEY")
        exchanger.remove("READ_EXTERNAL_PERMISSIONS_KEY")
        stopChooserObserver()
        super.onCleared()
    }

    private fun startChooserObserver() {
        exchanger.observe("WRITE_RIVEW_BOTTOM_SHEET_CHOSER_SELECTED_EXCHANGER", chooserObserver)
    }

    fun stopChooserObserver() {
        exchanger.remove("WRITE_RIVEW_BOTTOM_SHEET_CHOSER_SELECTED_EXCHANGER")
    }

    /**
     * If no item has this URI, for example one deleted mid-upload, nothing changes and progress
     * callbacks become no-ops. The send button is rebuilt in every case.
     */
    fun updateMedia(
        fileUri: Uri?,
        newStateProducer: (ReviewMediaItem.State) -> ReviewMediaItem.State
    ) {
        val oldMediaState = mediaFilesList.firstOrNull { it.mediaUri == fileUri }
        val index = mediaFilesList.indexOf(oldMediaState)
        oldMediaState?.let { state ->
            mediaFilesList[index] = newStateProducer(state)
            buildList()
        }
        buildSendButton()
    }

    /**
     * Progress is passed on as raw Long data for the item's view to render.
     */
    fun updateMediaUploadProgress(fileUri: Uri, progress: Long) {
        updateMedia(fileUri) { state ->
            state.copy(
                requestState = RequestState.Data(
                    RequestStateContent(data = progress)
                )
            )
        }
    }

    /**
     * Resumes from the step that failed, using the delegate's video fields: with no compressed
     * file it recompresses, with a stored preview id it uploads only the video, and otherwise it
     * uploads the preview and then the video. The item is first reset to progress at 0%.
     */
    fun videoRetryClicked(uri: Uri?, file: File?) {
        val compressedVideo = compressedVideoFile
        val originalVideo = originalVideoUri
        originalVideo?.let { originalVideoUri ->
            updateMedia(originalVideoUri) { state ->
                state.copy(
                    uploadedMediaId = uploadedVideoPreviewId,
                    requestState = RequestState.Progress(),
                    videoPreviewLoadState = RequestState.Progress(),
                    compressProgressInPercent = 0)
            }
            if (compressedVideo != null) {
                if (uploadedVideoPreviewId != null) {
                    sendVideo(originalVideoUri, compressedVideo, true)
                    Log.d("Video retry clicked", "send to server")
                } else {
                    videoPreviewFile?.let { sendOrCompressVideoPreview(originalVideoUri, it, true) }
                }
            } else { //состояние, когда мы провалились в момент компрессии исходного видео
                videoCompressingPercent = 0
                compressVideo(originalVideoUri)
            }
        }
    }

    /**
     * Only enum names are sent, and the selected option comes back through the chooser key.
     */
    fun addMediaClicked(selectionOptions: List<ReviewBottomSheetViewModel.Companion.SelectionOptions>) {
        nav.showOptions(selectionOptions.map { it.name })
    }

    private val chooserObserver by lazy {
        Observer<ReviewBottomSheetViewModel.Companion.SelectionOptions> {
            chooserSelected(it)
        }
    }

    /**
     * Each picked URI is copied into a new temp JPEG before bindImage checks the limit. With a max
     * of 5, 3 items present and 4 picked, all 4 copies are made but only the first 2 are added.
     */
    private val chosenImagesObserver by lazy {
        Observer<Any> {
            @Suppress("UNCHECKED_CAST")
            val chosenFiles = exchanger.get("CHOSEN_FILES_URI_KEY") as? List<Uri>
            if (chosenFiles.isNullOrEmpty().not()) {
                chosenFiles?.forEach { uri ->
                    val cameraImageFile: File = getImage()
                    val fileUri = reviewInteractor.getUri(cameraImageFile)
                    reviewInteractor.copyFile(uri, cameraImageFile)
                    fileUri?.let {
                        bindImage(it, cameraImageFile)
                    }
                }
            }
        }
    }

    /**
     * Statuses other than GRANTED and NEED_RATIONALE are ignored, so a plain denial does nothing.
     */
    private val cameraPermissionObserver by lazy {
        Observer<Any> {
            when (exchanger.get("CAMERA_PERMISSIONS_KEY") as? PermissionsStatus) {
                PermissionsStatus.GRANTED -> {
                    openCamera()
                }
                PermissionsStatus.NEED_RATIONALE -> {
                    showCameraDialog()
                }
                else -> {}
            }
        }
    }

    private val storageReadingPermissionObserver by lazy {
        Observer<Any> {
            when (exchanger.get("READ_EXTERNAL_PERMISSIONS_KEY") as? PermissionsStatus) {
                PermissionsStatus.GRANTED -> {
                    openVideoGallery()
                }
                PermissionsStatus.NEED_RATIONALE -> {
                    showStorageDialog()
                }
                else -> {}
            }
        }
    }

    /**
     * Each picked video is copied into a temp MP4 and its first sync frame is taken as the
     * preview. The video fields hold one video at a time, so each pass of the loop overwrites
     * originalVideoUri and videoPreviewFile.
     */
    private val chosenVideosObserver by lazy {
        Observer<Any> {
            @Suppress("UNCHECKED_CAST")
            val chosenFiles = exchanger.get("CHOSEN_FILES_URI_KEY") as? List<Uri?>
            if (chosenFiles.isNullOrEmpty().not()) {
                chosenFiles?.forEach { uri ->
                    uri?.let { selectedVideoUri ->
                        val originalVideo = getVideo()
                        val originalVideoPreview = getImage()
                        originalVideoUri = reviewInteractor.getUri(originalVideo)
                        reviewInteractor.copyFile(selectedVideoUri, originalVideo)

                        //video preview bitmap creation
                        val videoPath = originalVideo.absolutePath

                        val retriever = MediaMetadataRetriever()
                        val videoPreviewBitmap = try {
                            retriever.setDataSource(videoPath)
                            // OPTION_CLOSEST_SYNC at time 0 returns the nearest key frame, which
                            // can be cheaper to decode than an exact frame.
                            retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        } finally {
                            retriever.release()
                        }
                        // If writing fails, videoPreviewFile keeps its previous value, which may
                        // be null. The bitmap is still shown on the item.
                        if (videoPreviewBitmap != null) {
                            try {
                                val stream = ByteArrayOutputStream()
                                videoPreviewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                val bitmapdata = stream.toByteArray()
                                FileOutputStream(originalVideoPreview).use { out ->
                                    out.write(bitmapdata)
                                }

                                videoPreviewFile = originalVideoPreview
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        originalVideoUri?.let { fileUri ->
                            bindVideo(fileUri, originalVideo, videoPreviewBitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * True if any item carries a preview bitmap, which is the mark of a video item.
     */
    fun isVideoAlreadyAdded() = mediaFilesList.any { it.videoPreview != null }

    /**
     * createTempFile appends a unique suffix, so two calls within the same second do not collide.
     * The file is registered with the interactor on creation.
     */
    private fun getImage(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = reviewInteractor.mediaFileHelper.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
        reviewInteractor.registerFiles(listOf(file))
        return file
    }

    private fun getVideo(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = reviewInteractor.mediaFileHelper.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        val file = File.createTempFile("MP4_${timeStamp}_", ".mp4", storageDir)
        reviewInteractor.registerFiles(listOf(file))
        return file
    }

    /**
     * The host contract. The two error messages and both video uploads default to null, so a host
     * that does not override mediaLoadPostVideo gets a successful upload with a null id.
     */
    interface Parent : BaseDelegate.Provider {
        fun unavailableOriginalVideoErrorMessage(): String? = null

        fun unavailableCompressedVideoErrorMessage(): String? = null

        fun mediaLoadGetErrorMessage(): String

        fun mediaLoadGetMaxMedia(): Int

        fun mediaLoadGetMediaPositionToAdd(): Int

        fun mediaLoadGetDesignVersion(): ReviewMediaItem.State.Design

        fun mediaLoadBuildSendButton()

        /**
         * Must report progress through the callback and return the server id, which is stored in
         * uploadedMediaId.
         */
        suspend fun mediaLoadPostPhoto(file: File, onUploadProgress: (Long) -> Unit): String?

        suspend fun mediaLoadPostVideo(file: File, onUploadProgress: (Long) -> Unit): String? = null

        suspend fun mediaLoadPostVideoPreviewImage(file: File): String? = null

        override fun reload() {}

        override fun updateView() {}
    }

    companion object {
        private const val MAX_ORIGINAL_VIDEO_SIZE_IN_MB = 500

        private const val MAX_COMPRESSED_VIDEO_SIZE_IN_MB = 99

        private const val MAX_VIDEO_DURATION_IN_SECONDS = 30L

        private const val VIDEO_RESOLUTION_WIDTH = 1280

        private const val VIDEO_RESOLUTION_HEIGHT = 720

        /**
         * Divisor for both size checks, for example 512,000,000 / 1,024,000 = 500.
         */
        private const val ONE_MB_SIZE = 1024000L

        private const val IMAGE_CONTENT_TYPE = "image/*"
    }
}
