/*
 * Manages the media attached to a review, question or answer: it opens a media chooser, listens on
 * a DataMediator for the picked option and the results, keeps the list in mediaItems, and then
 * uploads photos or validates, compresses and uploads a video, updating each item's request state
 * as it goes. Control starts in start(), which observes the selection key; the option observer
 * then registers a per-type observer on a result key. Helper classes built with this delegate as
 * owner (observers, listeners, coroutines, reducers) read and write its public fields, so those
 * fields act as shared state. saveState and restoreState2 persist item uris and the pending
 * observer so work can be resumed after the screen state is restored.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.MediaChooserNavigator
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption as MediaChooseOption
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.PermissionsStatus
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.reviews.delegates.state.ChosenMediaState
import ru.melvilor.dmbonus.reviews.delegates.state.MediaObserverState
import ru.melvilor.dmbonus.reviews.delegates.state.SavedStateStore
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.domain.SaveBitmapToFile
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements SavedStateStore so the host can call saveState and restoreState2; the screen it
 * reports to is parentListener, cast to MediaDelegateView.
 */
class ReviewMediaDelegate(
    feature: FeatureFlagManager,
    internal val nav: AppNavigator,
    internal val navExternal: ExternalNavigator,
    internal val navDialog: DialogNavigator,
    private val navMediaChooser: MediaChooserNavigator,
    internal val exchanger: DataMediator,
    internal val resManager: ResourceProvider,
    private val permissionsManager: PermissionChecker,
    internal val reviewInteractor: ReviewsInteractor,
    private val apm: MonitoringApi,
    internal val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate(), SavedStateStore {

    /**
     * List order is display order: new items go at the view's insertPosition, and updateMediaItem
     * finds items by mediaUri, so with two items sharing a uri only the first can be updated.
     */
    val mediaItems: ArrayList<ReviewMediaItem.State> = ArrayList()

    /**
     * mediaUri, sourceFile and compressedFile describe the single video being compressed.
     * VideoCompressionListener uses mediaUri to find the item it updates, and deleteMediaClicked
     * deletes both files and nulls them.
     */
    var mediaUri: Uri? = null
    var compressedFile: File? = null
    var sourceFile: File? = null
    var pendingFileName: String? = null
    /**
     * Set true in onMediaSelected and in the compression listener's onStart, and set false by the
     * upload success and failure handlers.
     */
    var isUploading: Boolean = false
    /**
     * Records which exchanger key is awaiting a result, so saveState can persist it; it is set to
     * null once a photo or video is added.
     */
    var observerState: MediaObserverState? = null
    /**
     * Highest halved compression percentage seen so far. Progress callbacks forward only
     * increases, and deleteMediaClicked resets it to 0.
     */
    var compressionProgress: Int = 0

    /**
     * An IO scope until attachScope replaces it; every launch uses whichever scope is current at
     * call time.
     */
    internal var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Evaluated once, on first use. When true, onMediaSelected uploads through
     * checkAndUploadPhoto; otherwise it launches SaveReviewFileToUri.
     */
    internal val isVideoCompressionEnabled = lazy {
        feature.isEnabled(FeatureFlag.NotCompressPhotoInReview)
    }

    /**
     * Data that is not a MediaChooseOption casts to null and falls into the empty branch together
     * with DELETE_PHOTO.
     */
    private val selectionOptionObserver = lazy {
        Observer<Any?> { data ->
            when (data as? MediaChooseOption) {
                MediaChooseOption.GALLERY_PHOTO -> {
                    // observerState is written before observing, so a restore can re-attach the
                    // image observer to the same key.
                    observerState = MediaObserverState("CHOSEN_FILES_URI_KEY", null, MediaObserverState.ObserverType.Image)
                    exchanger.removeKey("CHOSEN_FILES_URI_KEY")
                    exchanger.observeKey("CHOSEN_FILES_URI_KEY", imageObserver.value)
                    if (!navExternal.isLoggedIn()) nav.showSnackbarText(resManager.getString(R.string.no_app_for_intent_open_message), true)
                }

                MediaChooseOption.GALLERY_VIDEO -> {
                    observerState = MediaObserverState("CHOSEN_FILES_URI_KEY", null, MediaObserverState.ObserverType.Video)
                    exchanger.removeKey("CHOSEN_FILES_URI_KEY")
                    exchanger.observeKey("CHOSEN_FILES_URI_KEY", videoObserver.value)
                    if (!navExternal.isEnabled()) nav.showSnackbarText(resManager.getString(R.string.no_app_for_intent_open_message), true)
                }

                // The camera first goes through the permission result key; the camera image key is
                // registered separately, in launchCamera.
                MediaChooseOption.CAMERA -> {
                    exchanger.removeKey("CAMERA_PERMISSIONS_KEY")
                    exchanger.observeKey("CAMERA_PERMISSIONS_KEY", cameraPermissionObserver.value)
                    navExternal.clearCache()
                }

                MediaChooseOption.DELETE_PHOTO, null -> {
                }
            }
        }
    }

    /** The picker answers with the chosen uris (ExternalNavigator's result callbacks). */
    private val imageObserver = lazy { ChosenFilesObserver2(this) }

    /**
     * Both observers are lazy, so the same instance is reused by every observeKey call, including
     * the re-registration in restoreState2.
     */
    private val videoObserver = lazy { ChosenFilesObserver(this) }

    /**
     * A single listener instance is shared by every compression run that startVideoCompression
     * starts.
     */
    private val compressionListener = lazy {
        VideoCompressionListener(this)
    }

    /**
     * Nothing reacts to the chooser's selection until this registers the option observer.
     */
    override fun start() {
        exchanger.observeKey("SELECTION_OPTION", selectionOptionObserver.value)
    }

    override fun attachScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun getDelegateScope(): CoroutineScope {
        return scope
    }

    /**
     * Returns null when there is no parent or the parent is not a MediaDelegateView; most methods
     * then return early.
     */
    fun getDelegateView(): MediaDelegateView? {
        return parentListener as? MediaDelegateView
    }

    /** Opens the media chooser; a video is offered only while the list holds none. */
    fun addMedia() {
        // Example: with one photo and one video already in the list, only GALLERY_PHOTO and CAMERA
        // are offered.
        val options = if (mediaItems.none { it.videoPreview != null }) {
            listOf(MediaChooseOption.GALLERY_PHOTO, MediaChooseOption.GALLERY_VIDEO, MediaChooseOption.CAMERA)
        } else {
            listOf(MediaChooseOption.GALLERY_PHOTO, MediaChooseOption.CAMERA)
        }
        navMediaChooser.open(MediaChooserArguments(null, options))
    }

    /**
     * Inserts a photo item in the Progress state, starts its upload and notifies the parent. When
     * the list already holds maxItemCount items, for example 5 of 5, the pick is dropped without a
     * message, though observerState is still cleared.
     */
    fun addMediaItem(mediaUri: Uri, sourceFile: File, sourceUri: Uri?) {
        val view = getDelegateView() ?: return
        val maxItemCount = view.maxItemCount
        val insertPos = view.insertPosition
        val designVersion = view.designVersion
        observerState = null
        if (mediaItems.size < maxItemCount) {
            mediaItems.add(
                insertPos,
                createMediaItem(
                    removeMediaItem = ::deleteMediaClicked,
                    retryMediaItem = { uri, file ->
                        if (uri != null && file != null) {
                            // Retry runs the same upload path again, and does nothing if either
                            // argument is null.
                            onMediaSelected(uri, file)
                        }
                    },
                    mediaUri = mediaUri,
                    progress = RequestState.Progress(),
                    sourceFile = sourceFile,
                    design = designVersion,
                    sourceUri = sourceUri,
                    miniatureBitmap = null
                )
            )
            // The item is inserted first so that updateMediaItem inside onMediaSelected can find
            // it by uri.
            onMediaSelected(mediaUri, sourceFile)
            parentListener?.onSuccess()
        }
    }

    private val cameraPermissionObserver = lazy { CameraPermissionObserver(this) }

    /**
     * Only each item's sourceUri and its media kind, decided by isVideoUri, are saved; upload ids
     * and files are not, so restoreState2 starts the work again from the uris.
     */
    override fun saveState(savedStateHandle: SavedStateHandle) {
        savedStateHandle["MEDIA_FILES_STATE_KEY"] = ArrayList(mediaItems.map {
            val uri = it.sourceUri
            val type = if (reviewInteractor.isVideoUri(it.sourceUri)) {
                ChosenMediaState.MediaType.Video
            } else {
                ChosenMediaState.MediaType.Image
            }
            ChosenMediaState(uri, type)
        })
        // Persisting observerState lets restoreState2 re-observe a result key that was still
        // pending when the state was saved.
        savedStateHandle.set("MEDIA_OBSERVER_STATE_KEY", observerState)
    }

    /**
     * Removes all four exchanger keys this delegate observes before the base cleanup runs.
     */
    override fun onCleared() {
        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
        exchanger.removeKey("CAMERA_IMAGE_SUCCED_KEY")
        exchanger.removeKey("CAMERA_PERMISSIONS_KEY")
        exchanger.removeKey("SELECTION_OPTION")
        super.onCleared()
    }

    /**
     * Creates a target image file and its uri, then observes the camera result key with an
     * observer bound to that uri and file. Any exception, for example from file creation, is
     * reported instead of thrown.
     */
    fun launchCamera() {
        try {
            val file = reviewInteractor.createImageFile()
            file.let { imageFile ->
                val uri = reviewInteractor.getFileUri(imageFile)
                // isUriSupported is compared with true, so a null answer also takes the snackbar
                // branch.
                if (uri != null && navExternal.isUriSupported(uri) == true) {
                    // Storing the file uri in observerState lets restoreState2 resume handling the
                    // camera result.
                    observerState = MediaObserverState("CAMERA_IMAGE_SUCCED_KEY", uri, MediaObserverState.ObserverType.Camera)
                    exchanger.removeKey("CAMERA_IMAGE_SUCCED_KEY")
                    exchanger.observeKey("CAMERA_IMAGE_SUCCED_KEY", CameraImageObserver(this, uri, imageFile))
                } else {
                    nav.showSnackbarText(resManager.getString(R.string.no_app_for_intent_open_message), true)
                }
            }
        } catch (throwable: Throwable) {
            generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
        }
    }

    fun checkAndUploadPhoto(mediaUri: Uri, sourceFile: File) {
        val maxFileSize = 8L
        val fileSize = reviewInteractor.getFileSize(sourceFile)
        // A null size marks the item as failed and shows the view's error text; with no view
        // attached, the method returns and the item is left unchanged.
        if (fileSize == null) {
            val view = getDelegateView() ?: return
            updateMediaItem(mediaUri, SetErrorStateReducer())
            nav.showSnackbarText(view.getErrorText(), true)
            return
        }
        // A size equal to or above the limit fails the item before any upload, and the limit is
        // formatted into the snackbar subtitle.
        if (fileSize >= maxFileSize) {
            updateMediaItem(mediaUri) { it.copy(requestState = RequestState.Error()) }
            nav.showSnackbarWithSubtitle(
                resManager.getString(R.string.photo_error_file_size_title),
                resManager.getFormattedString(R.string.photo_error_file_size_subtitle, maxFileSize.toString()),
                false
            )
            return
        }
        val view = getDelegateView() ?: return
        val tag = when (view.reviewTarget) {
            ReviewTarget.REVIEW -> "upload_picture_to_review"
            ReviewTarget.QUESTION -> "upload_picture_to_question"
            ReviewTarget.ANSWER -> "upload_picture_to_answer"
        }
        // On success the returned upload id is stored on the item, the local source file is
        // deleted and a normal message is logged. On failure the error is logged under the same
        // tag, the item is marked failed, and the file is left in place.
        scope.launch {
            runCatching {
                view.uploadFile(sourceFile, OpenReviewCallback(this@ReviewMediaDelegate, mediaUri))
            }.onSuccess {
                isUploading = false
                updateMediaItem(mediaUri) { state -> state.copy(imageUploadId = it, requestState = RequestState.Idle) }
                val filesToDelete = listOf(sourceFile)
                reviewInteractor.deleteFiles(filesToDelete)
                logError(tag, null)
            }.onFailure { error ->
                error.let { logError(tag, it) }
                nav.showSnackbarText(view.getErrorText(), true)
                isUploading = false
                updateMediaItem(mediaUri, SetErrorStateReducer())
            }
        }
    }

    /**
     * For each saved item with a non-null uri, launches its own coroutine: SaveImageWithTempFile
     * for images, AttachMediaCoroutine for videos. Items with a null uri are skipped.
     */
    override fun restoreState2(savedStateHandle: SavedStateHandle?) {
        scope.launch {
            savedStateHandle?.get<List<ChosenMediaState>>("MEDIA_FILES_STATE_KEY")?.forEach { item ->
                when (item.type) {
                    ChosenMediaState.MediaType.Image -> {
                        item.uri?.let {
                            scope.launch { SaveImageWithTempFile(this@ReviewMediaDelegate, it)() }
                        }
                    }

                    ChosenMediaState.MediaType.Video -> {
                        item.uri?.let {
                            scope.launch { AttachMediaCoroutine(this@ReviewMediaDelegate, it)() }
                        }
                    }
                }
            }
            // Re-attaches the pending picker observer. For a camera result it instead launches
            // MediaObserverLoadCoroutine with the saved file uri, and does nothing if that uri is
            // null.
            savedStateHandle?.get<MediaObserverState>("MEDIA_OBSERVER_STATE_KEY")?.let { observerState ->
                exchanger.removeKey(observerState.observerKey)
                when (observerState.observerType) {
                    MediaObserverState.ObserverType.Image -> exchanger.observeKey(observerState.observerKey, imageObserver.value)
                    MediaObserverState.ObserverType.Video -> exchanger.observeKey(observerState.observerKey, videoObserver.value)
                    MediaObserverState.ObserverType.Camera -> {
                        observerState.fileUri?.let { uri ->
                            scope.launch { MediaObserverLoadCoroutine(this@ReviewMediaDelegate, uri, observerState)() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Contract for the host screen: list limit and insert position, design, target, message texts,
     * and the suspend upload calls. The string that uploadFile returns is stored as the item's
     * imageUploadId.
     */
    interface MediaDelegateView : ScreenController.ScreenListener {
        val maxItemCount: Int
        val insertPosition: Int
        val designVersion: ReviewMediaItem.State.Design.Version2
        val reviewTarget: ReviewTarget
        fun getErrorText(): String
        fun getFallbackMessage(): String?
        fun getExtraMessage(): String?
        fun refresh3()
        suspend fun uploadFile(file: File, callback: OpenReviewCallback): String
        suspend fun compressAndUpload(file: File, callback: ConditionalOpenReviewCallback): String
        suspend fun uploadMedia(file: File): String
    }

    /**
     * Selects the monitoring tag in checkAndUploadPhoto; video uploads are logged only for REVIEW.
     */
    enum class ReviewTarget { REVIEW, QUESTION, ANSWER }
    
    /**
     * Writes the bitmap into the file and uploads it. A failure in either step is reported and the
     * method returns false; the upload's callback does nothing.
     */
    suspend fun uploadPhoto(bitmap: Bitmap, file: File): Boolean {
        return runCatching {
            SaveBitmapToFile(bitmap, file)()
            reviewInteractor.uploadPhoto(file) {}
            true
        }.getOrElse { e ->
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            false
        }
    }

    /**
     * The item id embeds the uri's string form, so ids are only as distinct as the uris are.
     */
    private fun createMediaItem(
        removeMediaItem: (ReviewMediaItem.State) -> Unit,
        retryMediaItem: (Uri?, File?) -> Unit,
        mediaUri: Uri?,
        sourceFile: File?,
        progress: RequestState.Progress,
        design: ReviewMediaItem.State.Design,
        sourceUri: Uri?,
        miniatureBitmap: Bitmap?
    ): ReviewMediaItem.State {
        return ReviewMediaItem.State(
            id = "NewReviewsPhotoRecyclerItem.$mediaUri",
            onItemDeleteClick = removeMediaItem,
            onItemRetryClick = retryMediaItem,
            mediaUri = mediaUri,
            requestState = progress,
            file = sourceFile,
            design = design,
            videoPreview = miniatureBitmap,
            sourceUri = sourceUri
        )
    }

    /**
     * Validates a picked video and, if it passes, inserts it at the view's position and starts
     * compression; otherwise the view's fallback message is shown, if there is one.
     */
    internal fun onVideoPicked(mediaUri: Uri, sourceFile: File, miniatureBitmap: Bitmap?, sourceUri: Uri?) {
        val view = getDelegateView() ?: return
        val maxFileSize = 500L
        val maxDuration = 30L
        val insertPos = view.insertPosition
        // Size is counted in units of 1024 * 1000 bytes, duration in seconds
        val isVideoValid = kotlin.runCatching {
            // Example: 300000000 bytes / 1024000 = 292 after integer division, which is within the
            // 500 limit.
            val fileSizeMB = sourceFile.length() / (1024 * 1000)
            val retriever = MediaMetadataRetriever()
            val duration = try {
                retriever.setDataSource(sourceFile.absolutePath)
                // A missing duration becomes Long.MAX_VALUE and fails the check. Example: 30999 ms
                // truncates to 30 s and passes, while 31000 ms gives 31 s and fails.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
                    ?.let { TimeUnit.MILLISECONDS.toSeconds(it) } ?: Long.MAX_VALUE
            } finally {
                // release runs even when setDataSource throws; any exception in the block makes
                // the check false through getOrDefault.
                retriever.release()
            }
            fileSizeMB <= maxFileSize && duration <= maxDuration
        }.getOrDefault(false)
        observerState = null
        if (isVideoValid) {
            mediaItems.add(
                insertPos,
                createMediaItem(
                    removeMediaItem = ::deleteMediaClicked,
                    retryMediaItem = VideoRetryFunction(this),
                    mediaUri = mediaUri,
                    progress = RequestState.Progress(),
                    sourceFile = sourceFile,
                    design = ReviewMediaItem.State.Design.Version2,
                    miniatureBitmap = miniatureBitmap,
                    sourceUri = sourceUri
                )
            )
            // The listener updates the item found through the owner's mediaUri field, not this
            // argument, so that field must refer to this video for progress to reach its item.
            startVideoCompression(mediaUri)
            parentListener?.onSuccess()
        } else {
            view.getFallbackMessage()?.let { message ->
                nav.showSnackbarText(message, true)
            }
        }
    }

    /**
     * Runs reduceVideo on the scope with the shared listener. Only a thrown exception shows the
     * error text here; results arrive through the listener callbacks.
     */
    fun startVideoCompression(mediaUri: Uri) {
        val delegateView = getDelegateView() ?: return
        scope.launch {
            runCatching {
                reviewInteractor.reduceVideo(
                    uri = mediaUri,
                    compressorListener = compressionListener.value
                )
            }.onFailure {
                nav.showSnackbarText(delegateView.getErrorText(), true)
            }
        }
    }

    /**
     * Replaces the first item whose mediaUri matches with the updater's result and notifies the
     * parent. refresh3 is called even when no item matched.
     */
    fun updateMediaItem(mediaUri: Uri, updater: (ReviewMediaItem.State) -> ReviewMediaItem.State) {
        val item = mediaItems.find { it.mediaUri == mediaUri }
        if (item != null) {
            val index = mediaItems.indexOf(item)
            mediaItems[index] = updater(item)
            parentListener?.onSuccess()
        }
        getDelegateView()?.refresh3()
    }

    /**
     * An item with a videoPreview is treated as the video in progress: compression is stopped, and
     * both files are deleted and cleared. remove() then removes the first item equal to the given
     * state.
     */
    fun deleteMediaClicked(mediaItemState: ReviewMediaItem.State) {
        if (mediaItemState.videoPreview != null) {
            reviewInteractor.stopCompressing()
            compressedFile?.delete()
            compressedFile = null
            sourceFile?.delete()
            sourceFile = null
            compressionProgress = 0
            pendingFileName = null
        }
        mediaItems.remove(mediaItemState)
        parentListener?.onSuccess()
    }

    /**
     * Sets the uploading flag and resets the item's progress before the feature flag chooses the
     * upload path.
     */
    fun onMediaSelected(mediaUri: Uri, sourceFile: File) {
        isUploading = true
        updateMediaItem(mediaUri, ResetProgressMapper())
        if (isVideoCompressionEnabled.value) {
            checkAndUploadPhoto(mediaUri, sourceFile)
        } else {
            scope.launch { SaveReviewFileToUri(this@ReviewMediaDelegate, sourceFile, mediaUri)() }
        }
    }

    /**
     * A null error sends a NormalMessage, which the upload success paths use; both message kinds
     * use CRITICAL importance.
     */
    fun logError(
        tag: String,
        error: Throwable?
    ) {
        apm.sendMessage(
            message = if (error != null) {
                LogMessage.ErrorMessage(
                    name = tag,
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = error
                )
            } else {
                LogMessage.NormalMessage(
                    name = tag,
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            }
        )
    }

    /**
     * Waits two seconds, then compresses and uploads through the view, passing isConverted into
     * the callback. On success the item is updated through MediaStateResetter with the returned
     * value; on failure it is marked as failed. Monitoring messages are sent only for the REVIEW
     * target.
     */
    fun uploadVideoFile(mediaUri: Uri, sourceFile: File, isConverted: Boolean) {
        val view = getDelegateView() ?: return
        scope.launch {
            runCatching {
                delay(2000)
                view.compressAndUpload(sourceFile, ConditionalOpenReviewCallback(isConverted, this@ReviewMediaDelegate, mediaUri))
            }.onSuccess {
                isUploading = false
                updateMediaItem(mediaUri, MediaStateResetter(this@ReviewMediaDelegate, it))
                if (view.reviewTarget == ReviewTarget.REVIEW) {
                    logError("upload_video_to_review", null)
                }
            }.onFailure {
                if (view.reviewTarget == ReviewTarget.REVIEW) {
                    logError("upload_video_to_review", it)
                }
                nav.showSnackbarText(view.getErrorText(), true)
                isUploading = false
                updateMediaItem(mediaUri) { state -> state.copy(requestState = RequestState.Error()) }
            }
        }
    }
}
