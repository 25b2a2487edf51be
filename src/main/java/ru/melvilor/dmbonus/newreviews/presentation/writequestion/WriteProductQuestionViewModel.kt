/*
 * Drives a form screen for writing either a question about a product or an answer to a question,
 * with optional photos, an anonymous switch and user name and email fields. User input callbacks
 * update private fields and the validation set, then ask the mapper to rebuild the list, toolbar
 * or send button state, which the view reads from state flows. One-shot keyboard and scroll events
 * go out through shared flows. start() has to run to produce the first state and load the user.
 * Sending runs validation and then the user data delegate's check, and after that posts the
 * request on the IO dispatcher. On success it pops the screen and opens the success screen; on
 * failure it shows an error snackbar.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writequestion

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.media.MediaInteractor
import ru.melvilor.dmbonus.domain.review3.PostProductAnswerInteractor
import ru.melvilor.dmbonus.domain.review3.PostProductQuestionInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.ext.updateValidation
import ru.melvilor.dmbonus.model.nav.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.model.reviews3.questions.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.model.reviews3.questions.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.delegates.MediaLoadDelegate
import ru.melvilor.dmbonus.newreviews.delegates.UserDataDelegate
import ru.melvilor.dmbonus.newreviews.presentation.mapper.WriteFeedbackCommonMapper
import ru.melvilor.dmbonus.newreviews.presentation.mapper.WriteProductQuestionMapper
import ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet.ReviewBottomSheetViewModel
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Also acts as the media delegate's parent: it supplies the photo limit, texts and upload call,
 * and is itself the ScrollKeeper provider (via SimpleProvider) handed to the mapper.
 */
class WriteProductQuestionViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,

    private val mapper: WriteProductQuestionMapper,

    private val mediaInteractor: MediaInteractor,

    private val postProductQuestionInteractor: PostProductQuestionInteractor,
    private val postProductAnswerInteractor: PostProductAnswerInteractor,

    private val userDataDelegate: UserDataDelegate,
    private val mediaLoadDelegate: MediaLoadDelegate,
) : BaseViewModel(), BaseDelegate.Provider,
    ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(),
    MediaLoadDelegate.Parent {

    /**
     * Sent in the request and passed to the user data check, so it affects which user data
     * checkUserData requires.
     */
    private var isAnonymous: Boolean = false
    /**
     * True only between showLoading(true) and showLoading(false), or until a cancelled send resets
     * it; it drives the button's progress state.
     */
    private var isSending: Boolean = false

    /**
     * Read once from saved state; when it is null, every build method, doSend, navigateToSuccess
     * and handleBackPressed return early, so the screen shows nothing and back does nothing.
     */
    private var args: WriteProductQuestionArgs? = savedStateHandle.get("KEY_ARGS")

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: StateFlow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    private val _sendButton = MutableStateFlow<ButtonItem.State?>(null)
    val sendButton: StateFlow<ButtonItem.State?> = _sendButton.asStateFlow()

    private val _listState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(listOf())
    val listState: StateFlow<List<RecyclerItem>> = _listState.asStateFlow()

    /**
     * With extraBufferCapacity 1, tryEmit succeeds without suspending while a collector is slow;
     * emissions made with no collector are dropped.
     */
    private val _hideKeyboard: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val hideKeyboard: SharedFlow<Unit> = _hideKeyboard.asSharedFlow()

    private val _scrollToPosition: MutableSharedFlow<Int?> = MutableSharedFlow(extraBufferCapacity = 1)
    val scrollToPosition: SharedFlow<Int?> = _scrollToPosition.asSharedFlow()

    private var mainText: String = ""
    /**
     * MainText is recomputed on every main-text change, but the email and name errors are
     * recomputed only when send is clicked.
     */
    private val validationErrors: MutableSet<WriteProductQuestionMapper.ValidationError> = mutableSetOf()

    init {
        // Registers both delegates before start() can use them.
        initDelegates(userDataDelegate, mediaLoadDelegate)
    }

    private fun buildButton() {
        _sendButton.value = mapper.mapSendButton(
            args = args ?: return,
            isSending = isSending,
            fieldsValid = !isSending && !mediaLoadDelegate.isAnyMediaLoading(),
            isMediaLoading = mediaLoadDelegate.isAnyMediaLoading(),
            ::onSendButtonClick
        )
    }

    private fun buildList() {
        _listState.value = mapper.mapContent(
            args = args ?: return,
            isAnonymous = isAnonymous,
            mediaFiles = mediaLoadDelegate.mediaFiles,
            maxPhotoCount = MAX_PHOTO,
            mainText = mainText,
            userData = WriteFeedbackCommonMapper.UserData(
                userDataLoaded = userDataDelegate.isLoaded(),
                isPrefill = userDataDelegate.currentEmailNotFilled(),
                isFilledFirstName = userDataDelegate.currentFirstName.isNullOrEmpty(),
                isFilledLastName = userDataDelegate.currentLastName.isNullOrEmpty(),
                userEmail = userDataDelegate.email,
                userFirstName = userDataDelegate.firstName,
                userLastName = userDataDelegate.lastName,
                onEmailChanged = ::emailOnTextChanged,
                onFirstNameChanged = ::firstNameOnTextChanged,
                onLastNameChanged = ::lastNameOnTextChanged,
            ),
            validationErrors = validationErrors,
            scrollKeeperProvider = this,
            onMainTextChanged = ::onMainTextChanged,
            onAnonymousSwitchChanged = ::onAnonymousSwitchChanged,
            onAddMediaClick = ::addMediaClicked,
        )
    }

    private fun buildToolbar() {
        _toolbarState.value = mapper.mapToolbar(
            args = args ?: return,
            onNavigationClick = ::onToolbarClick
        )
    }

    /**
     * Emits the index of the first text field in ERROR state, or null when errors exist but no
     * such item is found; emits nothing when there are no errors.
     */
    private fun checkErrorsAndScroll() {
        if (validationErrors.isNotEmpty()) {
            // Scroll to the first text field in error state, if any
            _scrollToPosition.tryEmit(
                listState.value
                    .indexOfFirst { (it as? TextFieldItem.State)?.widgetState == WidgetState.ERROR }
                    .takeIf { it != -1 }
            )
        }
    }

    private fun checkMainValidation() {
        val isMainTextInvalid = mainText.isBlank()
        validationErrors.updateValidation(isMainTextInvalid, WriteProductQuestionMapper.ValidationError.MainText)
    }

    private fun checkUserDataValidation() {
        val isEmailInvalid = userDataDelegate.isEmailNotValid()
        validationErrors.updateValidation(isEmailInvalid, WriteProductQuestionMapper.ValidationError.Email)

        val isFirstNameInvalid = userDataDelegate.isFirstNameNotValid()
        validationErrors.updateValidation(isFirstNameInvalid, WriteProductQuestionMapper.ValidationError.FirstName)

        val isLastNameInvalid = userDataDelegate.isLastNameNotValid()
        validationErrors.updateValidation(isLastNameInvalid, WriteProductQuestionMapper.ValidationError.LastName)
    }

    /**
     * Order matters: the validation set is updated first, then the list is rebuilt so the fields
     * show errors, and only then is the scroll index searched in listState, which would be stale
     * if buildList ran later.
     */
    private fun checkValidation(): Boolean {
        checkMainValidation()
        checkUserDataValidation()
        buildList()
        checkErrorsAndScroll()
        return validationErrors.isEmpty()
    }

    private suspend fun doSend() {
        // Returns without posting when args or type is missing; send then treats that as a normal
        // completion.
        val type = args?.type ?: return
        showLoading(true)
        // Media without an imageUploadId is left out, so only files whose upload produced an id
        // are attached.
        val mediaIds = mediaLoadDelegate.mediaFiles.mapNotNull { it.imageUploadId }
        when (type) {
            is WriteProductQuestionArgs.Type.Question -> {
                val request = PostProductQuestionRequest(
                    productId = type.productId,
                    isAnonymous = isAnonymous,
                    questionText = mainText,
                    uploadIds = mediaIds
                )
                withContext(Dispatchers.IO) {
                    postProductQuestionInteractor.postQuestion(request)
                }
            }
            is WriteProductQuestionArgs.Type.Answer -> {
                val request = PostProductAnswerRequest(
                    questionId = type.questionId.toString(),
                    isAnonymous = isAnonymous,
                    answerText = mainText,
                    uploadIds = mediaIds
                )
                withContext(Dispatchers.IO) {
                    postProductAnswerInteractor.postAnswer(request)
                }
            }
        }
    }

    /**
     * Only the raw input goes to the delegate; the mask flags and formatted value are ignored, and
     * the list is not rebuilt here.
     */
    private fun emailOnTextChanged(maskFilled: Boolean, inputText: String, formattedValue: String) {
        userDataDelegate.onEmailChanged(inputText)
    }

    private fun firstNameOnTextChanged(maskFilled: Boolean, inputText: String, formattedValue: String) {
        userDataDelegate.onFirstNameChanged(inputText)
    }

    private fun lastNameOnTextChanged(maskFilled: Boolean, inputText: String, formattedValue: String) {
        userDataDelegate.onLastNameChanged(inputText)
    }

    private fun navigateToSuccess() {
        val type = args?.type ?: return
        val productQuestionArgs = SuccessfullySentProductQuestionArgs(
            type = when (type) {
                is WriteProductQuestionArgs.Type.Question -> SuccessfullySentProductQuestionArgs.Type.Question
                is WriteProductQuestionArgs.Type.Answer -> SuccessfullySentProductQuestionArgs.Type.Answer
            }
        )
        // Success screen type mirrors the args type, for example Answer args give Type.Answer.
        nav.openSuccessScreen(productQuestionArgs)
    }

    private fun onAnonymousSwitchChanged(state: SwitcherItem.State) {
        isAnonymous = state.isChecked
        buildList()
    }

    private fun onMainTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        // Skips callbacks that repeat the current text, so they neither revalidate nor rebuild the
        // list.
        if (mainText != extractedValue) {
            mainText = extractedValue
            checkMainValidation()
            buildList()
        }
    }

    private fun onSendButtonClick(state: ButtonItem.State) {
        // The keyboard is hidden before validation, so it closes even when validation fails.
        _hideKeyboard.tryEmit(Unit)
        if (checkValidation()) {
            // send is handed over as a callback; whether and when it runs is decided by
            // checkUserData.
            userDataDelegate.checkUserData(isAnonymous, ::send)
        }
    }

    private fun onSendError() {
        showLoading(false)
        // Resets the button's progress state before the snackbar, so the user can retry.
        showErrorSnack(R.string.found_best_price_request_best_price_error)
    }

    private fun onSendSuccess() {
        showLoading(false)
        // The writing screen is popped first, then the success screen is opened.
        nav.pop()
        navigateToSuccess()
    }

    private fun onToolbarClick(view: View) {
        handleBackPressed()
    }

    /**
     * runCatching also catches CancellationException; it is rethrown, so if viewModelScope is
     * cancelled during the request, the failure path does not run.
     */
    private fun send() {
        // Exceptions from doSend, including the interactors' failures, are caught here rather than
        // inside doSend.
        viewModelScope.launch {
            runCatching {
                doSend()
            }.onSuccess {
                onSendSuccess()
            }.onFailure {
                if (it is kotlinx.coroutines.CancellationException) { isSending = false; throw it }
                // The general handler gets the error first, then onSendError restores the button
                // and shows the snackbar.
                generalExceptionHandlerDelegate.handleException(
                    e = it,
                    analyticsTraceId = ErrorAnalyticsUtils.getErrorPlace(),
                    showProgress = true,
                    withoutInternetDialog = true,
                )
                onSendError()
            }
        }
    }

    private fun showErrorSnack(messageResId: Int) {
        val message = resManager.getString(messageResId)
        nav.showSnackbar(message, true)
    }

    private fun showLoading(isLoading: Boolean) {
        // Sets the flag and rebuilds the button so the progress state appears at once.
        isSending = isLoading
        buildButton()
    }

    fun handleBackPressed() {
        val type = args?.type ?: return
        // Email and attached media are not counted, so a form with only photos or only an email
        // closes without the confirmation dialog.
        val hasTextInput = mainText.isNotEmpty() || userDataDelegate.firstName.isNullOrEmpty().not() || userDataDelegate.lastName.isNullOrEmpty().not()
        if (hasTextInput) {
            // The type picks the question or the answer texts for the dialog message and its
            // positive button.
            val isQuestion = type is WriteProductQuestionArgs.Type.Question
            val message = resManager.getString(
                if (isQuestion)
                    R.string.write_product_question_exit_dialog
                else
                    R.string.write_product_answer_exit_dialog
            )
            val positiveText = resManager.getString(
                if (isQuestion)
                    R.string.write_product_question_exit_dialog_positive
                else
                    R.string.write_product_answer_exit_dialog_positive
            )
            // Only the positive choice pops the screen; the negative text comes from the review
            // exit dialog.
            nav.showDialog(
                title = message,
                positiveAnswer = positiveText,
                negativeAnswer = resManager.getString(R.string.review_out_from_write_review_dialog_negative),
                positiveListener = { nav.pop() },
                positiveTextColor = R.color.focus
            )
        } else {
            nav.pop()
        }
    }

    /**
     * Lets the media delegate refresh the button when loading starts or ends, since the button's
     * state depends on isAnyMediaLoading.
     */
    override fun mediaLoadBuildSendButton() {
        buildButton()
    }

    override fun mediaLoadGetDesignVersion(): ReviewMediaItem.State.Design {
        return ReviewMediaItem.State.Design.Version2
    }

    override fun mediaLoadGetErrorMessage(): String {
        return resManager.getString(R.string.write_product_question_photo_error)
    }

    override fun mediaLoadGetMaxMedia(): Int {
        return MAX_PHOTO
    }

    /**
     * Returns the current count, so a new media item is added after the existing ones; with two
     * photos it is placed at position 2.
     */
    override fun mediaLoadGetMediaPositionToAdd(): Int {
        return mediaLoadDelegate.mediaFiles.size
    }

    /**
     * Uploads on the IO dispatcher and returns only the uploadId from the interactor's result;
     * upload progress is forwarded to the caller's callback.
     */
    override suspend fun mediaLoadPostPhoto(file: File, onUploadProgress: (Long) -> Unit): String {
        return withContext(Dispatchers.IO) {
            mediaInteractor.postImage(file, onUploadProgress)
        }.uploadId
    }

    override fun reload() {

    }

    override fun start() {
        super.start()

        // Toolbar, button and list are built before loadUser, so the first list is built with
        // userDataLoaded taken before the load starts.
        buildToolbar()
        buildButton()
        buildList()

        userDataDelegate.loadUser()
    }

    /**
     * Rebuilds only the list; the toolbar and button keep their last state.
     */
    override fun updateView() {
        buildList()
    }

    private fun addMediaClicked() {
        mediaLoadDelegate.addMediaClicked(
            options = listOf(
                ReviewBottomSheetViewModel.Companion.SelectionOptions.PHOTO_GALLERY,
                ReviewBottomSheetViewModel.Companion.SelectionOptions.CAMERA,
            )
        )
    }

    companion object {
        /**
         * Used both as the mapper's maxPhotoCount and as the media delegate's limit, so the screen
         * and the picker agree on three photos.
         */
        private const val MAX_PHOTO = 3
    }
}
