/*
 * Drives a screen that shows one product question and the answers to it, read from saved-state
 * arguments. start() and the adapter's loadRange() launch loaders in viewModelScope, and the
 * loaded answers build up in the questions list across pages. Page 0 clears that list, and
 * loadQuestionPage() rebuilds the recycler items from it. The loaded question, product, canAnswer
 * and subscriptions fields feed the click handlers, which either navigate or ask for authorization
 * first. The companion functions take the view model as a parameter and handle subscribing,
 * opening question photos and reporting errors.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.LongUtils
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinetsettings.api.SettingsActions
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.NavigateWithCheckCanAuthData
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswersResponse
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.QuestionBottomSheetArgs
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull3
import ru.melvilor.dmbonus.zoo.R

/**
 * Serves as ScrollKeeper.Provider through a simple provider, and as the adapter's operations
 * callback, which asks for pages through loadRange.
 */
class AllQuestionsViewModel(
    savedStateHandle: SavedStateHandle,
    val navigator: AppNavigator,
    val productNavigator: ProductNavigator,
    val navCabinetSettings: SettingsActions,
    val reviewNavigator: ReviewsNavigator,
    val resourceManager: ResourceProvider,
    val questionsMapper: QuestionItemMapper,
    val reviewsInteractor: ReviewsRepository,
    val exchanger: DataMediator,
    val productCardInteractor: ProductRepositoryImpl,
    val reviewDelegate: ReviewActionsDelegate,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val notificationManager: PushNotificationBuilder,
    val subscriptionsInteractor: SubscriptionsInteractor,
    val questionAnswerNavigation: ReviewQuestionNavigator,
    val exceptionHandler: ErrorReporter,
    val apm: MonitoringApi,
    val feature: FeatureFlagManager,
) : DelegatingViewModel(savedStateHandle), ScrollKeeper.Provider, RecyclerAdapter.OperationsCallBack {

    /**
     * Every scrollKeeperFor call is forwarded here, so scroll positions are kept per id for the
     * life of the view model.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String) = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Read once under "KEY_ARGS" and may be null; when it is, start() and loadQuestions() launch
     * nothing.
     */
    val args = savedStateHandle.get<ProductQuestionArgs>("KEY_ARGS")

    private val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarStateFlow = toolbarState.asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    /** Whether the answer and subscribe buttons also stand in a row of their own under the question card. */
    val showButtonContainer = MutableStateFlow(false)

    /**
     * Passed unchanged, possibly null, into the navigation data built by onCreateAnswerClick.
     */
    var canAnswer: CanAnswer? = null

    val questionsLiveData = RecyclerInfinityLiveData(InfinityState())

    /**
     * loadQuestionPage treats null or any value of 0 or below as the empty state.
     */
    var totalCount: Int? = 0
    /**
     * Answers build up here across pages; only loadQuestions(0) clears them.
     */
    val questions = arrayListOf<Answer>()

    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Shows progress and the empty toolbar variant before launching the loader, so both show up
     * before any data arrives.
     */
    override fun start() {
        requestState.value = RequestState.Progress()
        updateToolbar(true)
        args?.let {
            viewModelScope.launch {
                with(QuestionsLoader(this@AllQuestionsViewModel, it)) { load() }
            }
        }
    }

    fun getQuestions() = questionsLiveData

    var sortType: QuestionsSortType = QuestionsSortType.POPULARITY
    var goods: Goods? = null
    var question: Question? = null
    var product: ReviewProduct? = null
    var subscriptions: UserSubscriptionsModel? = null
    val loadMoreListener = SortTypeObserver(this)
    var loadedPage = 0
    var isLoaded = false

    /**
     * Three cases. If the requested page is the one already loaded, the list is rebuilt from
     * cached answers with no request. If nothing is loaded and page 0 is asked for, progress is
     * set and the list is reset. Otherwise that page is fetched. For example, with isLoaded false,
     * page 0 resets and loads; page 3 just loads page 3.
     */
    override fun loadRange(page: Int) {
        if (isLoaded && loadedPage == page) {
            loadQuestionPage(questions)
        } else {
            if (page == 0 && !isLoaded) {
                requestState.value = RequestState.Progress()
                loadQuestions(source = 0)
            } else {
                loadQuestions(source = page)
            }
        }
    }

    /**
     * The clear happens before the args check, so with null args page 0 still empties the list but
     * nothing is fetched.
     */
    fun loadQuestions(source: Int) {
        if (source == 0) {
            questions.clear()
        }
        args?.let {
            requestState.value = RequestState.Progress()
            questionsLiveData.toPageLoading(source)
            viewModelScope.launch {
                QuestionsLoadAction(this@AllQuestionsViewModel, it, page = source).load()
            }
        }
    }

    /**
     * Builds a per-instance tag by appending a fixed suffix to the view model's uuid, so two
     * instances of this screen get different tags.
     */
    class TagFactory {

        companion object {
            fun tagFor(baseViewModel: DelegatingViewModel): String {
                return baseViewModel.uuid + "AllQuestionsViewModel"
            }
        }
    }

    /**
     * Returns quietly unless both the question and the product are loaded.
     */
    fun onCreateAnswerClick() {
        val questionVal = question ?: return
        val reviewProduct = product ?: return

        // A question id that cannot be read as a number becomes 0 through toLongOrZero, and a null
        // question text becomes an empty string.
        val writeProductQuestionArgs =
            WriteProductQuestionArgs(
                ReviewProduct(
                    productId = reviewProduct.productId,
                    imageUrl = reviewProduct.imageUrl,
                    title = reviewProduct.title
                ),
                type = WriteProductQuestionArgs.Type.Answer(
                    LongUtils.toLongOrZero(questionVal.questionId), questionVal.text.orEmpty()
                )
            )
        val productVal = product
        val canAnswer = canAnswer
        if (productVal != null) {
            // can write answer
            questionAnswerNavigation.apply {
                // Signed-in users go straight to handleCanAnswer. Other users are sent to
                // authorization with a WriteAnswer reason, which carries the same answer arguments
                // and check data for the step after login.
                if (isAuthorizedUseCase.execute()) {
                    // authorized
                    handleCanAnswer(
                        writeProductQuestionArgs = writeProductQuestionArgs,
                        navigateWithCheckCanAuthData = NavigateWithCheckCanAuthData(
                            canAnswer = canAnswer,
                            question = questionVal,
                            reviewProduct = productVal
                        )
                    )
                } else {
                    // unauthorized
                    showAuthorization(
                        nextAction = AuthorizationReason.WriteAnswer(
                            writeProductQuestionArgs = WriteProductQuestionArgs(
                                product = ReviewProduct(
                                    productId = productVal.productId,
                                    imageUrl = productVal.imageUrl,
                                    title = productVal.title
                                ),
                                type = WriteProductQuestionArgs.Type.Answer(
                                    LongUtils.toLongOrZero(questionVal.questionId),
                                    questionVal.text.orEmpty()
                                )
                            ),
                            navigateWithCheckCanAuthData = NavigateWithCheckCanAuthData(
                                canAnswer = canAnswer,
                                question = questionVal,
                                reviewProduct = productVal
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * A null argument falls back to the stored answers.
     */
    fun loadQuestionPage(questions: List<Answer>?) {
        val cQuestions = questions ?: this.questions
        val data = ArrayList<RecyclerItem>()
        val count = totalCount
        // For example, totalCount 0 or null gives the empty state and 5 does not.
        val isEmpty = count == null || count <= 0
        // The builder gets a fresh item list, the empty flag and the answers, together with the
        // current question, product and args.
        withNonNull3(
            question,
            product,
            args,
        ) { question, product, args ->
            QuestionListBuilder(
                viewModel = this,
                items = data,
                isEmptyState = isEmpty,
                answers = cQuestions
            ).invoke(question, product, args)
        }
        // Set after the build call whatever it did, so a later loadRange for the same page reuses
        // the cache.
        isLoaded = true
    }

    /**
     * The empty variant has a blank title and a create-answer text button, and no overflow icon.
     * The full variant shows the hint title and the overflow icon, and no right text. Both pop the
     * navigator from the back arrow.
     */
    fun updateToolbar(isEmpty: Boolean) {
        toolbarState.value = DmToolbar.ToolbarState(
            title = if (isEmpty) "" else resourceManager.getString(R.string.write_product_answer_hint),
            type = DmToolbar.Type.CART_CENTER,
            rightTextStyle = R.style.Bold_100B_Secondary,
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = navigator::pop,
            rightTextTitle = if (isEmpty) resourceManager.getString(R.string.product_card_questions_create_answer) else null,
            rightTextClicked = ::onCreateAnswerClick,
            rightTextEnabled = true,
            rightIcon = if (!isEmpty) ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more else null,
            rightClicked = ::onMoreQuestionClick,
        )
    }

    /**
     * Opens the question bottom sheet using the ids from args. The author flag is false when the
     * question has not loaded yet.
     */
    private fun onMoreQuestionClick(view: View) {
        args?.let {
            reviewNavigator.openQuestionBottomSheet(
                QuestionBottomSheetArgs.ByQuestion(
                    id = it.questionId,
                    isCurrentCustomerAuthor = question?.isCurrentCustomerAuthor == true,
                    productId = it.productId
                )
            )
        }
    }

    /**
     * Groups the answers response, the question and the answer permission into one value.
     */
    data class RequestResult(
        val answersResponse: AnswersResponse,
        val question: Question,
        val canAnswer: CanAnswer
    )

    /**
     * Each listener is given this view model so it can call back into it.
     */
    val clickListener = QuestionStartObserver(this)
    val actionListener = QuestionPopObserver(this)

    /**
     * The screen starts marked as initialized and not refreshing.
     */
    var isInitialized: Boolean = true
    var isRefreshing: Boolean = false

    private val uuidTag by lazy(LazyThreadSafetyMode.NONE) { TagFactory.tagFor(this) }

    /**
     * Navigation-delegate flows exposed to the view for collection.
     */
    val answersPushFlow = questionAnswerNavigation.pendingEvents
    val subscriptionFlow = questionAnswerNavigation.navigationEventsFlow

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Both branches use the same tag and CRITICAL importance. An ErrorMessage carrying the
         * throwable is sent only when one is given, and a plain NormalMessage is sent otherwise.
         */
        fun reportError(viewModel: AllQuestionsViewModel, e: Throwable?) {
            viewModel.apm.sendMessage(
                if (e != null) {
                    LogMessage.ErrorMessage(
                        tag = "question_answer_list",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        throwable = e
                    )
                } else {
                    LogMessage.NormalMessage(
                        tag = "question_answer_list",
                        importance = LogMessage.MessageImportance.CRITICAL
                    )
                }
            )
        }

        /**
         * Does nothing until the question and product are loaded. A signed-in user goes on to
         * onSubscribeClick, and anyone else is sent to authorization with a QuestionWithSubscribe
         * reason that holds both values.
         */
        fun onSubscribeClickAuthorized(viewModel: AllQuestionsViewModel) {
            val navigationDelegate = viewModel.questionAnswerNavigation
            val question = viewModel.question
            val product = viewModel.product
            if (question == null || product == null) {
                return
            }
            if (viewModel.isAuthorizedUseCase.execute()) {
                onSubscribeClick(viewModel)
                return
            }
            navigationDelegate.showAuthorization(AuthorizationReason.QuestionWithSubscribe(question, product))
        }

        /**
         * The checks run in order, and only the first match acts: system notifications off, then
         * answer pushes not enabled, then an existing subscription, then a new subscription.
         */
        fun onSubscribeClick(viewModel: AllQuestionsViewModel) {
            with(viewModel) {
                when {
                    !notificationManager.notificationsManager.areNotificationsEnabled() -> {
                        navigator.showSnackbarItem(
                            SnackbarItemArgs(
                                id = "info_snackbar_subscribe_all_notifications_disabled",
                                title = resourceManager.getString(R.string.question_subscribe_notifications_disabled_snack_title),
                                theme = SnackbarItemArgs.SnackbarType.WARNING
                            )
                        )
                    }
                    // A null subscriptions model counts as pushes disabled, because the comparison
                    // is with != true.
                    subscriptions?.answersPush?.isEnabled != true -> {
                        navCabinetSettings.dismiss()
                        navigator.showSnackbarItem(
                            SnackbarItemArgs(
                                id = "info_snackbar_subscribe_all_show_answer_push",
                                title = resourceManager.getString(R.string.question_subscribe_notifications_disabled_push_snack_title),
                                theme = SnackbarItemArgs.SnackbarType.WARNING,
                            )
                        )
                    }
                    // An already subscribed question is unsubscribed. The network work runs in
                    // viewModelScope, so it stops with the view model.
                    question?.isCurrentCustomerSubscribed == true -> {
                        question?.let { question ->
                            viewModel.viewModelScope.launch { UnsubscribeQuestionAction(viewModel, question).invoke() }
                        }
                    }
                    else -> {
                        question?.let { question ->
                            viewModel.viewModelScope.launch {
                                QuestionSubscribeAction(viewModel, question).subscribe()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Does nothing when the state carries no question photo data.
         */
        fun onQuestionPhotosClick(viewModel: AllQuestionsViewModel, state: NewReviewsMediaRecyclerItem.State) {
            state.questionPhotoData?.let { data ->
                val productId: String = data.productId
                val questionId: String = data.questionId
                val likeCount: Int = data.likes
                val disLikeCount: Int = data.dislikes
                val images: List<String?> = data.images
                val mediaPosition: Int = state.mediaPosition
                // Each photo gets the question id plus its index as its id. For example, question
                // "100" with three images gives ids 100, 101 and 102. A non-numeric questionId
                // makes toLong throw. A null url becomes an empty string.
                val photos: List<ReviewPhoto> = images.mapIndexed { index: Int, url: String? ->
                    ReviewPhoto(
                        0,
                        questionId.toLong() + index,
                        "",
                        likeCount,
                        disLikeCount,
                        url.orEmpty()
                    )
                }
                // Passes the tapped media position and the photo count to the media viewer.
                viewModel.reviewNavigator.openReviewMediaViewer(
                    productId,
                    photos,
                    mediaPosition,
                    photos.size,
                    0,
                    false
                )
            }
        }
    }

    /**
     * Placed after every property declaration, so the navigation delegate is registered once all
     * fields above are initialized.
     */
    init {
        initDelegates(questionAnswerNavigation)
    }
}
