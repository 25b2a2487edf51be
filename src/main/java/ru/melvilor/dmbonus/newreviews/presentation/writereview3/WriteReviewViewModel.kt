/*
 * Drives the write-a-product-review screen: it holds the rating, three review texts, the anonymous
 * flag and a set of validation errors, and turns them through WriteReviewMapper into StateFlows
 * for the toolbar, the send button and the recycler list. User data, media uploads, review
 * criteria and the actual posting are handed to four delegates, which call back through
 * MediaLoadDelegate.Parent and updateView. start() must run first: it subscribes for goods, builds
 * the toolbar and button, and starts the user and criteria loads. The list stays unbuilt until the
 * criteria load reports completion. The send path hides the keyboard, validates, lets the
 * user-data delegate confirm the user, and then posts while isSending locks the button.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3

import android.os.Build
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import java.io.File
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.addIf
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.nav.WriteReviewArgs
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.delegates.MediaLoadDelegate
import ru.melvilor.dmbonus.newreviews.delegates.ReviewCriteriaDelegate
import ru.melvilor.dmbonus.newreviews.delegates.UserDataDelegate
import ru.melvilor.dmbonus.newreviews.delegates.WriteReviewCommonDelegate
import ru.melvilor.dmbonus.newreviews.presentation.mapper.WriteFeedbackCommonMapper
import ru.melvilor.dmbonus.newreviews.presentation.mapper.WriteReviewMapper
import ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.select.SelectItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Acts as the MediaLoadDelegate.Parent, giving the media delegate its upload calls, its limit, its
 * error texts and the list rebuild, and also provides scroll keepers for the list by delegating to
 * a SimpleProvider.
 */
class WriteReviewViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val reviewInteractor: ReviewInteractor,
    private val mapper: WriteReviewMapper,
    private val resManager: ResourceManager,
    private val userDataDelegate: UserDataDelegate,
    private val mediaLoadDelegate: MediaLoadDelegate,
    private val writeReviewCommonDelegate: WriteReviewCommonDelegate,
    private val reviewCriteriaDelegate: ReviewCriteriaDelegate,
    private val feature: FeatureFlags
) : BaseViewModel(), MediaLoadDelegate.Parent, ScrollKeeper.Provider {

    companion object {
        /**
         * Used twice: returned to the media delegate as its limit and passed to the mapper as
         * maxMediaFiles, so the two stay equal.
         */
        private const val MAX_MEDIA = 6
    }
    /**
     * Read by buildList, postReview and the user-data check, so toggling it changes both the
     * rendered form and what gets sent.
     */
    private var isAnonymous = false
    /**
     * Set true and false only by the progress callbacks in postReview; while it is true,
     * buildSendButton disables the button.
     */
    private var isSending = false
    /**
     * Null until initRating copies args.setRating; a value of 0f makes checkValidation stop with a
     * snack, while null passes that check.
     */
    private var rating: Float? = null
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Falls back to getDefaultArgs when the saved state has no "KEY_ARGS" entry, which gives an
     * empty product id and a rating of 0f.
     */
    private var args = savedStateHandle.get<WriteReviewArgs>("KEY_ARGS") ?: getDefaultArgs()

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    private val _sendButton = MutableStateFlow<ButtonItem.State?>(null)
    val sendButton: StateFlow<ButtonItem.State?> = _sendButton.asStateFlow()

    private val _listState = MutableStateFlow<List<RecyclerItem>>(listOf())
    val listState: StateFlow<List<RecyclerItem>> = _listState.asStateFlow()

    private val _hideKeyboard = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val hideKeyboard: SharedFlow<Unit> = _hideKeyboard.asSharedFlow()

    /**
     * extraBufferCapacity = 1 lets tryEmit in checkErrorsAndScroll succeed without suspending
     * while a collector is busy; with no collector the value is dropped. A null value means errors
     * exist but no error text field was found.
     */
    private val _scrollToPosition = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    val scrollToPosition: SharedFlow<Int?> = _scrollToPosition.asSharedFlow()

    /**
     * CONFLATED keeps only the latest unread request and trySend never fails on it; unlike the
     * shared flows, the value waits in the channel until a collector takes it.
     */
    private val _hideKeyboardChannel = Channel<Unit>(Channel.CONFLATED)
    val hideKeyboardChannel = _hideKeyboardChannel.receiveAsFlow()

    /**
     * Passed to the mapper as the list callbacks. Each text handler compares the new value with
     * the stored one before rebuilding, so a field that re-reports unchanged text after a rebuild
     * does not trigger another rebuild.
     */
    inner class WriteReviewClicks {
        fun onToolbarClick(view: View) {
            handleBackPressed()
        }

        fun saveRating(callbackRating: Float) {
            if (rating != callbackRating) {
                rating = callbackRating
                buildList()
            }
        }

        // Re-checks only the ReviewText error on each change, so its error appears or clears while
        // typing. The email and name errors are refreshed only on send.
        fun commonOnTextChanged(
            maskFilled: Boolean,
            inputText: String,
            formattedValue: String
        ) {
            if (generalImpression != inputText) {
                generalImpression = inputText
                checkMainValidation()
                buildList()
            }
        }

        fun strengthsOnTextChanged(
            maskFilled: Boolean,
            inputText: String,
            formattedValue: String
        ) {
            if (strengths != inputText) {
                strengths = inputText
                buildList()
            }
        }

        fun weaknessesOnTextChanged(
            maskFilled: Boolean,
            inputText: String,
            formattedValue: String
        ) {
            if (weaknesses != inputText) {
                weaknesses = inputText
                buildList()
            }
        }

        fun criteriaTextChanged(
            inputText: String,
            criteria: CriteriaModel
        ) {
            reviewCriteriaDelegate.criteriaTextChanged(inputText, criteria)
        }

        // The video option is offered only when no video has been added yet, the Reviews3Videos
        // flag is on and the SDK is above M (API 24 or newer). Otherwise only photo gallery and
        // camera are listed.
        fun addMediaClicked() {
            val sheetItems =
                if (
                    !mediaLoadDelegate.isVideoAlreadyAdded() &&
                    isReviews3VideosEnabled() &&
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                ) {
                    listOf(
                        ReviewBottomSheetViewModel.Companion.SelectionOptions.PHOTO_GALLERY,
                        ReviewBottomSheetViewModel.Companion.SelectionOptions.VIDEO_GALLERY,
                        ReviewBottomSheetViewModel.Companion.SelectionOptions.CAMERA,
                    )
                } else {
                    listOf(
                        ReviewBottomSheetViewModel.Companion.SelectionOptions.PHOTO_GALLERY,
                        ReviewBottomSheetViewModel.Companion.SelectionOptions.CAMERA,
                    )
                }
            mediaLoadDelegate.addMediaClicked(sheetItems)
        }

        // Rebuilds the list right away because the anonymous flag changes what the mapper renders.
        fun switchSelectedChanged(state: SwitcherItem.State) {
            isAnonymous = state.isChecked
            buildList()
        }

        // The three user-data handlers only update the delegate and do not rebuild here; their
        // errors are recomputed in checkUserDataValidation.
        fun emailOnTextChanged(
            maskFilled: Boolean,
            inputText: String,
            formattedValue: String
        ) {
            userDataDelegate.onEmailChanged(inputText)
        }

        fun firstNameOnTextChanged(
            maskFilled: Boolean,
            inputText: String,
            formattedValue: String
        ) {
            userDataDelegate.onFirstNameChanged(inputText)
        }

        fun lastNameOnTextChanged(
            maskFilled: Boolean,
            inputText: String,
            formattedValue: String
        ) {
            userDataDelegate.onLastNameChanged(inputText)
        }

        fun gotoSizeSelection(state: SelectItem.State) {
            reviewCriteriaDelegate.gotoSizeSelection()
        }

        fun gotoCriteriaSelection(criteria: CriteriaModel) {
            reviewCriteriaDelegate.gotoCriteriaSelectionBottomSheet(criteria)
        }

        fun gotoSizeConformitySelection(state: SelectItem.State) {
            reviewCriteriaDelegate.gotoSizeConformitySelection()
        }
    }

    private var generalImpression: String = ""
    private var strengths: String = ""
    private var weaknesses: String = ""
    private var goods: Goods? = null
    /**
     * Rendered by the mapper and emptied or filled by the check functions; an empty set is what
     * lets a send go ahead.
     */
    private val validationErrors: MutableSet<WriteReviewMapper.ValidationError> = mutableSetOf()
    private val writeReviewClicks = WriteReviewClicks()
    /**
     * Keeps buildList from doing anything until onReviewCriteriaLoadComplete clears it.
     */
    private var isWaitingForDataToLoad = true

    /**
     * Stores the goods object published through the exchanger under "GOODS_FOR_WRITE_REVIEW";
     * start() reads it when loading criteria.
     */
    private val goodsObserver: Observer<Goods> = Observer { goods ->
        this.goods = goods
    }

    /**
     * Each flag is read from FeatureFlags at most once per ViewModel, on first use, and cached
     * afterwards.
     */
    private val isReviews3VideosEnabledLazy = lazy {
        feature.isEnabled(FeatureFlag.Reviews3Videos)
    }
    private fun isReviews3VideosEnabled(): Boolean { return isReviews3VideosEnabledLazy.value}

    private val isReviews3CriteriasEnabledLazy = lazy {
        feature.isEnabled(FeatureFlag.Reviews3Criterias)
    }
    private fun isReviews3CriteriasEnabled(): Boolean { return isReviews3CriteriasEnabledLazy.value}

    /**
     * Registers the four delegates with the base class before the rating is seeded from args.
     */
    init {
        initDelegates(
            userDataDelegate,
            mediaLoadDelegate,
            writeReviewCommonDelegate,
            reviewCriteriaDelegate
        )
        initRating()
    }

    /**
     * At construction time rating is always null, so this takes args.setRating; the guard matters
     * only if it runs again.
     */
    private fun initRating() {
        if (rating == null) rating = args.setRating
    }

    override fun mediaLoadGetDesignVersion(): ReviewMediaItem.State.Design {
        return ReviewMediaItem.State.Design.Version2
    }

    override fun mediaLoadBuildSendButton() {
        buildSendButton()
    }

    /**
     * The upload methods return just the server id of the uploaded item; progress is reported in
     * bytes through onUploadProgress.
     */
    override suspend fun mediaLoadPostPhoto(
        file: File,
        onUploadProgress: (Long) -> Unit
    ): String {
        return reviewInteractor.uploadPhoto(file, onUploadProgress).id
    }

    override suspend fun mediaLoadPostVideoPreviewImage(
        file: File
    ): String {
        return reviewInteractor.uploadVideoPreviewImage(file).id
    }

    override suspend fun mediaLoadPostVideo(
        file: File,
        onUploadProgress: (Long) -> Unit
    ): String {
        return reviewInteractor.uploadVideo(file, onUploadProgress).id
    }

    override fun mediaLoadGetMaxMedia(): Int {
        return MAX_MEDIA
    }

    override fun mediaLoadGetErrorMessage(): String {
        return resManager.getString(R.string.write_product_question_photo_error)
    }

    override fun unavailableCompressedVideoErrorMessage(): String {
        return resManager.getString(R.string.new_review_unavailable_compressed_video_error_message)
    }

    override fun unavailableOriginalVideoErrorMessage(): String {
        return resManager.getString(R.string.new_review_unavailable_original_video_error_message)
    }

    /**
     * New media goes after the existing files, so with three files loaded the next one takes
     * position 3.
     */
    override fun mediaLoadGetMediaPositionToAdd(): Int {
        return mediaLoadDelegate.mediaFiles.size
    }

    /**
     * Called by delegates when their state changes; it is still a no-op while criteria are
     * loading.
     */
    override fun updateView() {
        buildList()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Removes the goods entry from the exchanger so it does not outlive the screen.
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.remove("GOODS_FOR_WRITE_REVIEW")
    }

    /**
     * Subscribes before calling load so the goods observer can run first. load receives whatever
     * goods holds at that moment, which is null if the observer has not fired yet. The buildList
     * call here returns early because criteria are still loading.
     */
    override fun start() {
        super.start()
        exchanger.subscribe("GOODS_FOR_WRITE_REVIEW", goodsObserver)
        buildToolbar()
        buildSendButton()
        buildList()
        userDataDelegate.loadUser()
        reviewCriteriaDelegate.load(args.product.productId, args.isOioProduct, goods, ::onReviewCriteriaLoadComplete)
    }

    /**
     * Chooses the MediaLoadDelegate.Parent implementation of reload explicitly instead of the
     * BaseViewModel one.
     */
    override fun reload() {
        super<MediaLoadDelegate.Parent>.reload()
    }

    private fun buildToolbar() {
        _toolbarState.value = mapper.mapToolbar(
            writeReviewClicks::onToolbarClick
        )
    }

    /**
     * The button is disabled while sending or while any media is still uploading. The loading flag
     * is passed separately so the mapper can show it, for example enable = false and loading =
     * true during an upload.
     */
    private fun buildSendButton() {
        val enable = !isSending && !mediaLoadDelegate.isAnyMediaLoading()
        _sendButton.value = mapper.mapSendButton(
            isSending,
            enable,
            mediaLoadDelegate.isAnyMediaLoading(),
            ::onSendButtonClick
        )
    }

    /**
     * Rebuilds the whole list from current state and the delegates' snapshots. The ViewModel
     * itself goes in as writeReviewDelegate and writeReviewClicks as the callbacks.
     */
    private fun buildList() {
        if (isWaitingForDataToLoad) return
        _listState.value = mapper.mapContent(
            args = args,
            isAnonymous = isAnonymous,
            mediaFiles = mediaLoadDelegate.mediaFiles,
            maxMediaFiles = MAX_MEDIA,
            userData = WriteFeedbackCommonMapper.UserData(
                isLoaded = userDataDelegate.isLoaded(),
                isEmailNotFilled = userDataDelegate.currentEmailNotFilled(),
                isFirstNameNotFilled = userDataDelegate.currentFirstName.isNullOrEmpty(),
                isLastNameNotFilled = userDataDelegate.currentLastName.isNullOrEmpty(),
                email = userDataDelegate.email,
                firstName = userDataDelegate.firstName,
                lastName = userDataDelegate.lastName,
                emailOnTextChanged = writeReviewClicks::emailOnTextChanged,
                firstNameOnTextChanged = writeReviewClicks::firstNameOnTextChanged,
                lastNameOnTextChanged = writeReviewClicks::lastNameOnTextChanged,
            ),
            countData = WriteReviewMapper.ReviewData(
                rating = rating,
                generalImpression = generalImpression,
                strengths = strengths,
                defects = weaknesses
            ),
            reviewCriteriaData = WriteReviewMapper.ReviewCriteriaData(
                sizeInputText = reviewCriteriaDelegate.sizeInputText,
                sizeConformityText = reviewCriteriaDelegate.sizeConformityText,
                hasBoughtSizes = reviewCriteriaDelegate.hasBoughtSizes
            ),
            criteriaData = WriteReviewMapper.Review3CriteriaData(
                criteria = reviewCriteriaDelegate.criterias,
                selectedCriteria = reviewCriteriaDelegate.reviewsSelectedCriteria,
            ),
            validationErrors = validationErrors,
            writeReviewDelegate = this,
            callbacks = writeReviewClicks,
        )
    }

    internal fun hideKeyboard() {
        _hideKeyboardChannel.trySend(Unit)
    }

    /**
     * A zero rating returns false at once, without touching the errors or scrolling. Otherwise the
     * errors are recomputed, the list is rebuilt so the items carry their error state, and only
     * then is the new list scanned for a scroll target. For example, a blank general impression
     * leaves ReviewText in the set and the result is false.
     */
    private fun checkValidation(): Boolean {
        if (rating == 0f) {
            showErrorSnack(R.string.write_review_rating_error)
            return false
        }

        checkMainValidation()
        checkUserDataValidation()

        buildList()
        checkErrorsAndScroll()
        return validationErrors.isEmpty()
    }

    /**
     * Remove-then-addIf keeps a single entry that matches the current text: for "   ", isBlank is
     * true and the error is set; for "ok" it is cleared.
     */
    private fun checkMainValidation() {
        validationErrors.remove(WriteReviewMapper.ValidationError.ReviewText)
        validationErrors.addIf(generalImpression.isBlank(), WriteReviewMapper.ValidationError.ReviewText)
    }

    /**
     * Clears and recomputes all three user-data errors, using the delegate's own validity checks.
     */
    private fun checkUserDataValidation() {
        validationErrors.remove(WriteReviewMapper.ValidationError.Email)
        validationErrors.remove(WriteReviewMapper.ValidationError.FirstName)
        validationErrors.remove(WriteReviewMapper.ValidationError.LastName)
        validationErrors.addIf(userDataDelegate.isEmailNotValid(), WriteReviewMapper.ValidationError.Email)
        validationErrors.addIf(userDataDelegate.isFirstNameNotValid(), WriteReviewMapper.ValidationError.FirstName)
        validationErrors.addIf(userDataDelegate.isLastNameNotValid(), WriteReviewMapper.ValidationError.LastName)
    }

    // Scrolls to the first text field shown in the error state.
    private fun checkErrorsAndScroll() {
        // Runs only when errors exist and reads listState after checkValidation has rebuilt it, so
        // the indices match the items on screen.
        if (validationErrors.isNotEmpty()) {
            val items = listState.value
            val errIndex = items.indexOfFirst {
                it is TextFieldItem.State && it.widgetState == WidgetState.ERROR
            }
            _scrollToPosition.tryEmit(if (errIndex != -1) errIndex else null)
        }
    }

    /**
     * Positional placeholder arguments: an empty ReviewProduct, a null selectedProductId and a 0f
     * rating.
     */
    private fun getDefaultArgs(): WriteReviewArgs {
        return WriteReviewArgs(
            ReviewProduct("", "", ""),
            null,
            false,
            0f,
            false,
            ""
        )
    }

    /**
     * The delegate drives isSending through checkProgress and defaultProgress, and each call
     * refreshes the button. Selected criteria are sent only when the Reviews3Criterias flag is on;
     * otherwise null is sent.
     */
    internal fun postReview() {
        writeReviewCommonDelegate.postReview(
            checkProgress = {
                isSending = true
                buildSendButton()
            },
            defaultProgress = {
                isSending = false
                buildSendButton()
            },
            mediaFiles = mediaLoadDelegate.mediaFiles,
            productId = args.product.productId,
            selectedProductId = args.selectedProductId,
            isAnonymous = isAnonymous,
            rating = rating,
            generalImpression = generalImpression,
            strengths = strengths,
            defects = weaknesses,
            reviewFrom = args.from,
            sizeConformity = reviewCriteriaDelegate.selectedConformity,
            reviewSelectedCriterias = if (isReviews3CriteriasEnabled()) {
                reviewCriteriaDelegate.reviewsSelectedCriteria
            } else {
                null
            }
        )
    }

    /**
     * The keyboard is hidden first on every tap. The user-data check and postReview run only after
     * local validation passes.
     */
    internal fun onSendButtonClick(
        state: ButtonItem.State
    ) {
        hideKeyboard()
        if (checkValidation())
            userDataDelegate.checkUserData(
                isAnonymous = isAnonymous,
                success = ::postReview
            )
    }

    /**
     * Resolves the string resource and shows it through the navigator as an error message.
     */
    private fun showErrorSnack(@StringRes messageId: Int) {
        val msg = resManager.getString(messageId)
        nav.showMessage(
            msg,
            isError = true
        )
    }

    fun deleteAllFilesForCompression() {
        writeReviewCommonDelegate.deleteAllFilesForCompression()
    }

    /**
     * Hands the current texts, the names and the product id to the common delegate, which decides
     * how to leave the screen, plus hideKeyboard as a callback.
     */
    fun handleBackPressed() {
        writeReviewCommonDelegate.handleBackPressed(
            generalImpression,
            strengths,
            weaknesses,
            userDataDelegate.firstName,
            userDataDelegate.lastName,
            args.product.productId,
            ::hideKeyboard
        )
    }

    /**
     * Lifts the gate set at construction, and the list is built for the first time with the loaded
     * criteria.
     */
    internal fun onReviewCriteriaLoadComplete() {
        isWaitingForDataToLoad = false
        buildList()
    }
}
