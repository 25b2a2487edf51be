/*
 * A view model for a screen where the user writes either a question about a product or an answer
 * to an existing question, chosen by the type in the navigation arguments. It publishes toolbar,
 * send button and list item states as state flows, plus one-shot send and error-scroll events as
 * shared flows. Every change to the main text, anonymity, validation errors, media or user data
 * rebuilds the whole item list. A send tap validates the form, then either scrolls to the first
 * errored field or saves user data and posts the request. start must run first so that the
 * toolbar, button and list exist.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.media.MediaUseCase
import ru.melvilor.dmbonus.domain.media.uploadMediaJob
import ru.melvilor.dmbonus.model.media.PostMediaImages
import ru.melvilor.dmbonus.ext.setMembership
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.reviews.delegates.ConditionalOpenReviewCallback
import ru.melvilor.dmbonus.reviews.delegates.OpenReviewCallback
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate
import ru.melvilor.dmbonus.reviews.delegates.ReviewUserFormViewModel
import ru.melvilor.dmbonus.reviews.delegates.LoadUserSelfCoroutine
import ru.melvilor.dmbonus.reviews.domain.review3.ProductAnswerRepositoryHolder
import ru.melvilor.dmbonus.reviews.domain.review3.PostProductQuestionAction
import ru.melvilor.dmbonus.reviews.domain.review3.ProductQuestionRepositoryHolder
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest
import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest
import ru.melvilor.dmbonus.reviews.presentation.mapper.EmailFieldKey
import ru.melvilor.dmbonus.reviews.presentation.mapper.FirstNameFieldKey
import ru.melvilor.dmbonus.reviews.presentation.mapper.LastNameFieldKey
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewFormMapper
import ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMappers
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Acts as the media delegate's view through the overrides below, so upload callbacks such as
 * onSuccess and refresh3 come back here to rebuild the list or the button.
 */
class WriteProductQuestionViewModel(
    savedStateHandle: SavedStateHandle,
    internal val nav: AppNavigator,
    private val navDialog: DialogNavigator,
    internal val navReview: ReviewsNavigator,
    internal val resManager: ResourceProvider,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    private val mapper: WriteReviewMappers,
    private val mediaInteractor: MediaUseCase,
    private val postProductQuestionInteractor: ProductQuestionRepositoryHolder,
    private val postProductAnswerInteractor: ProductAnswerRepositoryHolder,
    internal val userDataDelegate: ReviewUserFormViewModel,
    private val mediaLoadDelegate: ReviewMediaDelegate,
    private val apm: MonitoringApi
) : DelegatingViewModel(savedStateHandle),
    ScreenController.ScreenListener,
    ReviewMediaDelegate.MediaDelegateView,
    ScrollKeeper.Provider {

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    /**
     * A null value makes most methods below return early, so the screen stays empty and does
     * nothing.
     */
    internal val args = savedStateHandle.get<WriteProductQuestionArgs>("KEY_ARGS")

    private val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()
    private val buttonState = MutableStateFlow<ButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()
    private val itemsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val itemsStateFlow = itemsState.asStateFlow()
    /**
     * With a buffer of one, tryEmit from the non-suspending click lambda does not have to suspend;
     * with no replay, an emission made while nobody collects is lost.
     */
    private val sendEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val sendEventsFlow = sendEvents.asSharedFlow()
    /**
     * Carries the list index of the first text field in the error state, or null when no such
     * field is found.
     */
    private val errorPosition = MutableSharedFlow<Int?>(extraBufferCapacity = 1)
    val errorPositionFlow = errorPosition.asSharedFlow()

    private var mainText: String = ""
    /**
     * Each step maps to one field: FourthStep to the main text, and First, Second and Third to
     * email, first name and last name, as in the mapping inside updateContent.
     */
    internal val validationErrors: MutableSet<WriteReviewMappers.FormStep> = mutableSetOf()

    /**
     * While true, the send button is disabled and shows loading.
     */
    internal var isSending = false
    private var isAnonymous = false

    init {
        // Runs in init so that both delegates are registered before start touches them.
        initDelegates(userDataDelegate, mediaLoadDelegate)
    }

    /**
     * Only the Question type yields QUESTION; the Answer type and null args both fall to ANSWER.
     */
    override val reviewTarget: ReviewMediaDelegate.ReviewTarget
        get() =
            if (args?.type is WriteProductQuestionArgs.Type.Question) ReviewMediaDelegate.ReviewTarget.QUESTION
            else ReviewMediaDelegate.ReviewTarget.ANSWER

    override fun getErrorText(): String = resManager.getString(R.string.write_product_question_photo_error)

    /**
     * Forwards each progress value to the callback, then casts the job result to PostMediaImages
     * to read its upload id, so any other result type throws.
     */
    override suspend fun uploadFile(file: File, callback: OpenReviewCallback): String =
        (uploadMediaJob(mediaInteractor, file) { callback.invoke(it) } as PostMediaImages).uploadId

    override suspend fun uploadMedia(file: File): String = ""

    /**
     * Equals the current media count, so each new item goes at the end; with two items the next is
     * inserted at index 2.
     */
    override val insertPosition: Int get() = mediaLoadDelegate.mediaItems.toList().size

    /**
     * Matches the maxMediaCount of 3 passed to buildMediaItems in updateContent.
     */
    override val maxItemCount: Int = 3

    override val designVersion = ReviewMediaItem.State.Design.Version2

    override fun getFallbackMessage(): String? = null

    override fun getExtraMessage(): String? = null

    override fun onSuccess() {
        // Rebuilds the list so that newly uploaded media show up.
        updateContent()
    }

    override fun refresh3() {
        // Upload progress affects the button's enabled and loading state, so only the button is
        // recomputed here.
        updateSendButton()
    }

    override suspend fun compressAndUpload(file: File, callback: ConditionalOpenReviewCallback): String = ""

    override fun reload() {}

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    private fun send() {
        ScopeLauncherReference(this)()
    }

    /**
     * Returns before isSending is set when args or type is null, so in that case the button state
     * does not change.
     */
    internal suspend fun sendQuestionOrAnswer() {
        val activeArgs = args ?: return
        val type = activeArgs.type ?: return

        isSending = true

        // The button is rebuilt right after isSending flips, so the user sees loading before the
        // network call starts.
        updateSendButton()

        // Items without an upload id are skipped; items with ids "a", null and "b" yield ["a",
        // "b"].
        val imagesUploadIds = mediaLoadDelegate.mediaItems.toList().mapNotNull { it.imageUploadId }

        when (type) {
            is WriteProductQuestionArgs.Type.Question -> {
                val request = PostProductQuestionRequest(
                    productId = type.productId,
                    isAnonymous = isAnonymous,
                    question = mainText,
                    images = imagesUploadIds
                )
                // Builds the action with the request and invokes it at once, while an answer goes
                // straight to the repository below.
                PostProductQuestionAction(postProductQuestionInteractor, request)()
            }
            is WriteProductQuestionArgs.Type.Answer -> {
                val request = PostProductAnswerRequest(
                    questionId = type.questionId.toString(),
                    isAnonymous = isAnonymous,
                    answer = mainText,
                    images = imagesUploadIds
                )
                postProductAnswerInteractor.repository.postAnswer(request)
            }
        }

    }

    internal fun updateSendButton() {
        // Computed before the args check, but only used once args is present.
        val isButtonDisabled = isSending || mediaLoadDelegate.isUploading

        val activeArgs = args ?: return
        val buttonTitle = mapper.resManager.getString(
            when (activeArgs.type) {
                is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_button
                else -> R.string.write_product_answer_button
            }
        )

        // Enabled and loading come from the same condition, so the button is either active or
        // disabled with a spinner, never both.
        buttonState.value = mapper.commonMapper.buildSendButton(
            title = buttonTitle,
            enabled = isButtonDisabled.not(),
            visible = true,
            loading = isSending || mediaLoadDelegate.isUploading
        ) {
            // Fires before validation, so collectors hear about every tap, including taps on an
            // invalid form.
            sendEvents.tryEmit(Unit)

            // All four checks run on every tap, before the list is rebuilt, so the rebuilt fields
            // reflect this tap's results.
            validationErrors.setMembership(mainText.isBlank(), WriteReviewMappers.FormStep.FourthStep)
            validationErrors.setMembership(userDataDelegate.isEmailValid(), WriteReviewMappers.FormStep.FirstStep)
            validationErrors.setMembership(userDataDelegate.isNameValid(), WriteReviewMappers.FormStep.SecondStep)
            validationErrors.setMembership(userDataDelegate.isSurnameValid(), WriteReviewMappers.FormStep.ThirdStep)

            // Must come before the index search, which reads the freshly built itemsStateFlow
            // value.
            updateContent()

            if (validationErrors.isNotEmpty()) {
                // Scroll to the first field shown in the error state
                val errorIndex = itemsStateFlow.value.indexOfFirst {
                    // If the list holds product items, a hint and then an errored text field at
                    // index 3, this yields 3; an error on an item that is not a
                    // TextFieldItem.State yields -1 and then null.
                    it is TextFieldItem.State && it.widgetState == WidgetState.ERROR
                }

                errorPosition.tryEmit(if (errorIndex != -1) errorIndex else null)
            }

            // Only a form with no errors is saved, and send runs as saveUser's callback with the
            // current anonymity flag.
            if (validationErrors.isEmpty()) {
                userDataDelegate.saveUser(
                    ::send,
                    isAnonymous
                )
            }
        }
    }

    /**
     * Returns without touching the list when args is null.
     */
    private fun updateContent() {
        val activeArgs = args ?: return

        // These locals shadow the fields as a snapshot for this build; the lambdas below write
        // through this@WriteProductQuestionViewModel to reach the real fields.
        val isAnonymous = isAnonymous
        val imagesToUpload = mediaLoadDelegate.mediaItems.toList()
        val mainText = mainText
        val isUserChanged = userDataDelegate.isUserChanged
        // Despite their names, these flags are true when the profile value is null or empty, and
        // they feed the shouldShow options, so a field appears only when the profile lacks that
        // value.
        val authorizedEmail = userDataDelegate.authorized?.user?.email.isNullOrEmpty()
        val authorizedFirstName = userDataDelegate.getFirstName().isNullOrEmpty()
        val authorizedLastName = userDataDelegate.getLastName().isNullOrEmpty()

        val email = userDataDelegate.email
        val name = userDataDelegate.name
        val surname = userDataDelegate.surname

        val userData = ReviewFormMapper.UserData(
            isLoaded = userDataDelegate.authorized != null,
            shouldShowEmail = authorizedEmail,
            shouldShowFirstName = authorizedFirstName,
            shouldShowLastName = authorizedLastName,
            email = email,
            firstName = name,
            lastName = surname,
            emailOnTextChanged = { _, text, _ ->
                userDataDelegate.onEmailInput(text)
            },
            firstNameOnTextChanged = { _, text, _ ->
                if (userDataDelegate.name != text) {
                    // The raw text is compared with the stored value but the trimmed text is
                    // stored, so typing "Ann " stores "Ann", and the next identical input differs
                    // again and re-stores it.
                    userDataDelegate.name = text.trim()
                    userDataDelegate.notifyFormChanged()
                }
            },
            lastNameOnTextChanged = { _, text, _ ->
                if (userDataDelegate.surname != text) {
                    userDataDelegate.surname = text.trim()
                    userDataDelegate.notifyFormChanged()
                }
            },
            validationEmail = BooleanActionHandler(WriteReviewMappers.FormStep.FirstStep, this),
            validationFirstName = BooleanActionHandler(WriteReviewMappers.FormStep.SecondStep, this),
            validationLastName = BooleanActionHandler(WriteReviewMappers.FormStep.ThirdStep, this)
        )

        // The list is rebuilt whole in this order: product items, the optional question block, the
        // main text field, media, user data fields and the anonymous switch.
        itemsState.value = buildList {
            addAll(mapper.commonMapper.buildProductItems(activeArgs.product))
            // The question block appears only for the Answer type with a non-null question.
            val question = (activeArgs.type as? WriteProductQuestionArgs.Type.Answer)?.question
            if (question != null) {
                add(
                    DmTextItem.State(
                        id = "write_product_question_question_hint",
                        text = mapper.resManager.getString(R.string.write_product_answer_hint),
                        textStyle = TextStyleValue.Res(R.style.Regular_70_BaseNormal),
                        margins = DpRectPresets.presetRect013
                    )
                )
                add(
                    DmTextItem.State(
                        id = "write_product_question_question",
                        text = question,
                        textStyle = TextStyleValue.Res(R.style.Bold_125B_BaseDark),
                        margins = DpRectPresets.presetRect004
                    )
                )
            }
            // Label and error text follow the type, and the field's widget state comes from
            // whether FourthStep is in validationErrors.
            add(
                ReviewFormMapper.createTextFieldState(
                    id = "write_product_question_main_text",
                    input = mainText,
                    label = mapper.resManager.getString(
                        when (activeArgs.type) {
                            is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_text_limit
                            else -> R.string.write_product_answer_text_limit
                        }
                    ),
                    error = mapper.resManager.getString(
                        when (activeArgs.type) {
                            is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_text_error
                            else -> R.string.write_product_answer_text_error
                        }
                    ),
                    margins = DpRectPresets.presetRect013,
                    widgetState = ReviewFormMapper.resolveFieldState(
                        validationErrors,
                        WriteReviewMappers.FormStep.FourthStep
                    ),
                    onTextChanged = { _, text, _ ->
                        if (this@WriteProductQuestionViewModel.mainText != text) {
                            // Guarded by the inequality check, so a rebuilt field echoing the same
                            // text does not start another rebuild; a real change updates the text,
                            // rechecks blankness and rebuilds.
                            this@WriteProductQuestionViewModel.mainText = text
                            validationErrors.setMembership(text.isBlank(), WriteReviewMappers.FormStep.FourthStep)
                            updateContent()
                        }
                    }
                )
            )
            addAll(
                mapper.commonMapper.buildMediaItems(
                    title = mapper.resManager.getString(R.string.write_product_question_photos_title),
                    hint = mapper.resManager.getString(R.string.write_product_question_photos_hint),
                    addMediaHint = mapper.resManager.getString(R.string.write_product_question_add_photo),
                    media = imagesToUpload,
                    maxMediaCount = 3,
                    scrollKeeperProvider = this@WriteProductQuestionViewModel
                ) {
                    // Adding media is handed to the media delegate; its results come back through
                    // the view callbacks above.
                    mediaLoadDelegate.addMedia()
                }
            )
            addAll(
                mapper.commonMapper.buildUserDataItems(
                    data = userData,
                    validationErrors = validationErrors.mapNotNull {
                        when (it) {
                            WriteReviewMappers.FormStep.FirstStep -> EmailFieldKey
                            WriteReviewMappers.FormStep.SecondStep -> FirstNameFieldKey
                            WriteReviewMappers.FormStep.ThirdStep -> LastNameFieldKey
                            WriteReviewMappers.FormStep.FourthStep -> null
                        }
                    }.toSet()
                )
            )
            // Toggling stores the flag and rebuilds, and the switch is built from the current
            // value so it stays in sync.
            add(mapper.commonMapper.buildAnonymousSwitch(
                onAnonymousSwitchChanged = {
                    this@WriteProductQuestionViewModel.isAnonymous = it
                    updateContent()
                },
                isForceAnonymous = isAnonymous
            ))
        }
    }

    /**
     * Returns silently when args or type is null.
     */
    fun onBackPressed() {
        val activeArgs = args ?: return
        val type = activeArgs.type ?: return

        // Only the main text, name and surname count as unsaved input; email and attached media do
        // not. Empty text with name "Ann" still brings up the dialog.
        if (
            mainText.isEmpty() &&
            userDataDelegate.name.isNullOrEmpty() &&
            userDataDelegate.surname.isNullOrEmpty()
        ) {
            nav.pop()
        } else {
            // The title and positive text follow the type, the negative text is shared, and only
            // the positive action leaves the screen.
            navDialog.showDialog(
                title = resManager.getString(when(type) {
                    is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_exit_dialog
                    else -> R.string.write_product_answer_exit_dialog
                }),
                positiveText = resManager.getString(when(type) {
                    is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_exit_dialog_positive
                    else -> R.string.write_product_answer_exit_dialog_positive
                }),
                negativeText = resManager.getString(R.string.review_out_from_write_review_dialog_negative),
                onPositive = { nav.pop() }
            )
        }
    }

    /**
     * The view argument is ignored; a toolbar tap behaves like the back button.
     */
    private fun onToolbarClick(view: View) {
        onBackPressed()
    }

    /**
     * Sends an ErrorMessage when a throwable is present and a NormalMessage otherwise, both marked
     * CRITICAL.
     */
    internal fun logError(message: String, throwable: Throwable?) {
        val logMessage =
            if (throwable != null)
                LogMessage.ErrorMessage(
                    name = message,
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = throwable
                )
            else
                LogMessage.NormalMessage(
                    name = message,
                    importance = LogMessage.MessageImportance.CRITICAL
                )
        apm.sendMessage(logMessage)
    }

    override fun start() {
        super.start()
        // The toolbar is set only when args is present, with its title chosen by type.
        args?.let {
            toolbarState.value = ReviewFormMapper.createToolbarState(
                title = mapper.resManager.getString(
                    when (it.type) {
                        is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_title
                        else -> R.string.write_product_answer_title
                    }
                ),
                onToolbarClick = ::onToolbarClick
            )
        }
        // The button is built before the content, and the user load then runs in the delegate's
        // scope rather than in viewModelScope.
        updateSendButton()
        updateContent()

        userDataDelegate.delegateScope.launch {
            LoadUserSelfCoroutine(userDataDelegate).load()
        }
    }
}
