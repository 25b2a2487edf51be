/*
 * Drives a screen that shows one product question with its answers, loaded page by page. start
 * fetches the review product and the user's subscriptions. loadAnswers then requests a page of
 * answers together with the question and whether the user can answer, appends the page to the
 * shared answers list, and has showAnswers map the list into recycler items. loadRange serves
 * later page requests either from that cached list or by fetching. Toolbar clicks open the
 * question bottom sheet or the write-answer flow, and subscribeToAnswerPush toggles answer
 * notifications for the question.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.os.Build
import android.view.View

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.CabinetNavigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.QuestionBottomSheetArgs
import ru.melvilor.dmbonus.notifications.NotificationManager2
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.reviews.delegates.ReviewsDelegate
import ru.melvilor.dmbonus.reviews.nav.QuestionAnswerNavigationDelegateImpl
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionsMapper
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.answer.AnswersResponse
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UiKitR

/**
 * Scroll position keeping is delegated to a ScrollKeeper.SimpleProvider created for each instance,
 * and start and loadRange are the overrides through which the screen drives loading.
 */
class QuestionViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val navCabinet: CabinetNavigator,
    private val resManager: ResourceManager,
    private val questionsMapper: QuestionsMapper,
    private val reviews3Interactor: ReviewsInteractor,
    private val exchanger: Exchanger,
    private val productCardInteractor: ProductCardInteractor,
    private val reviewDelegate: ReviewsDelegate,
    private val authStateInteractor: AuthStateInteractor,
    private val notificationManager: NotificationManager2,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val questionAnswerNavigationDelegate: QuestionAnswerNavigationDelegateImpl,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val apmManager: ApmManager,
) : BaseViewModel(), RecyclerAdapter.c_2, ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {

    /**
     * Null when the saved state has no entry under this key; then start loads nothing and leaves
     * the progress state it set, and loadAnswers and the more-button click do nothing.
     */
    private val args = savedStateHandle.get<ProductQuestionArgs>("KEY_ARGS")

    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState = _toolbarState.asStateFlow()

    private val _loadingState = MutableStateFlow(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Receives the page-loading, page-error and items transitions; items are sent with a flag
     * telling whether they form the first page.
     */
    val answersLiveData = RecyclerInfinityLiveData(InfinityState())
    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Both page fields are set to the page that just loaded: loadRange compares against
     * currentPage to decide whether to replay the cache, while showAnswers reads currentPageOrNull
     * to choose the first-page flag.
     */
    var currentPage = 0
    private var currentPageOrNull: Int? = 0
    var isLoading = false
    /**
     * Becomes true after the first showAnswers call even if no items could be built; until then
     * loadRange treats a request for page 0 as the initial load.
     */
    private var hasLoadedAnswers = false

    /**
     * Accumulates answers across pages in load order and is cleared only when page 0 is requested.
     */
    private val answers = arrayListOf<Answer>()

    private var sortType: QuestionsSortType = QuestionsSortType.POPULARITY
    private var isFirstPage = true

    var question: Question? = null
    var goods: Goods? = null
    var reviewProduct: ReviewProduct? = null
    var userSubscriptions: UserSubscriptionsModel? = null
    private val answersObserver = { state: NewReviewsMediaRecyclerItem.State -> rateQuestionPhoto(state) }
    private val questionObserver = { subscribeToAnswerPush() }

    /**
     * Reloading from page 0 discards the loaded answers, so the list restarts in the new order
     * instead of mixing orders.
     */
    private val sortObserver = { sort: QuestionsSortType ->
        sortType = sort
        loadAnswers(0)
    }

    val canAnswerFlow = questionAnswerNavigationDelegate.canAnswerEvent
    val navigateFlow = questionAnswerNavigationDelegate.navigateWithCheckCanAuthEvent
    var canAnswer: CanAnswer? = null

    init {
        initDelegates(questionAnswerNavigationDelegate)
    }

    /**
     * Answer mode is set before anything loads, so until the first page arrives the toolbar has an
     * empty title and shows the create-answer text.
     */
    override fun start() {
        requestState.value = RequestState.Progress()
        setupToolbar(isAnswerMode = true)
        args?.let { loadQuestion(it) }
    }

    /**
     * Three cases, for example after page 2 has loaded: a request for page 2 redraws the cached
     * list with no request; page 0 before any load also raises the progress state; anything else,
     * including page 0 after a load, is fetched, and page 0 clears the list first.
     */
    override fun loadRange(page: Int) {
        val loaded = hasLoadedAnswers
        if (loaded && currentPage == page) {
            showAnswers(answers)
        } else if (page == 0 && !loaded) {
            requestState.value = RequestState.Progress()
            loadAnswers(0)
        } else {
            loadAnswers(page)
        }
    }

    /**
     * The two modes are mutually exclusive: answer mode shows only the create-answer text, while
     * question mode shows the hint title and the more icon without that text.
     */
    private fun setupToolbar(isAnswerMode: Boolean) {
        _toolbarState.value = DmToolbar.ToolbarState(
            title = if (isAnswerMode) "" else resManager.getString(R.string.write_product_answer_hint),
            navIcon = UiKitR.drawable.ic_24_arrow_long_left,
            leftIcon = if (!isAnswerMode) UiKitR.drawable.ic_24_more else null,
            onNavIconClick = nav::pop,
            onToolbarLeftClick = ::onMoreQuestionClick,
            rightText = if (isAnswerMode) resManager.getString(R.string.product_card_questions_create_answer) else null,
            onRightTextViewClick = ::onCreateAnswerClick,
            rightIsPoint = true,
            rightTextStyle = R.style.Bold_100B_Secondary,
            toolbarType = DmToolbar.Type.CART_CENTER
        )
    }

    /**
     * A missing isCurrentCustomerAuthor value counts as not being the author.
     */
    private fun onMoreQuestionClick(view: View) {
        args?.let {
            nav.openQuestionBottomSheet(
                QuestionBottomSheetArgs.ByQuestion(
                    it.questionId,
                    question?.isCurrentCustomerAuthor == true,
                    it.productId
                )
            )
        }
    }

    /**
     * Nothing happens until both the question and the review product are loaded; a missing
     * question id is sent as 0 and missing text as an empty string.
     */
    private fun onCreateAnswerClick() {
        question?.let { question ->
            reviewProduct?.let { reviewProduct ->
                questionAnswerNavigationDelegate.navigateToWriteAnswer(
                    WriteProductQuestionArgs(
                        ReviewProduct(
                            reviewProduct.productId,
                            reviewProduct.imageUrl,
                            reviewProduct.title
                        ),
                        WriteProductQuestionArgs.Type.Answer(
                            question.questionId ?: 0,
                            question.text.orEmpty()
                        )
                    ),
                    question,
                    this.reviewProduct,
                    this.canAnswer
                )
            }
        }
    }

    /**
     * The review product is needed before answers are shown because showAnswers builds items only
     * when it is present; if either call fails, page 0 is marked failed and no answers are
     * requested.
     */
    private fun loadQuestion(args: ProductQuestionArgs) {
        viewModelScope.launch {
            try {
                reviewProduct = reviews3Interactor.getReviewProduct(args.productId)
                userSubscriptions = subscriptionsInteractor.getUserSubscriptions()
                loadAnswers(0)
            } catch (e: Exception) {
                answersLiveData.toPageError(0)
                requestState.value = RequestState.Idle
            }
        }
    }

    private fun loadAnswers(page: Int) {
        // Clearing on page 0 makes a reload replace the list rather than append to it; because the
        // clear happens before the request, a failed page 0 leaves the list empty.
        if (page == 0) answers.clear()
        val args = args
        // With no args nothing is requested and no loading state is shown.
        if (args != null) {
            requestState.value = RequestState.Progress()
            answersLiveData.toPageLoading(page)
            viewModelScope.launch {
                try {
                    // The three calls run one after another; an exception from any of them leaves
                    // the question, page counters and list as they were (apart from the earlier
                    // clear) and marks only this page as failed.
                    val result = RequestResult(
                        answersResponse = reviews3Interactor.getAnswers(args.questionId, page, sortType),
                        question = reviews3Interactor.getQuestion(args.questionId),
                        canAnswer = reviews3Interactor.getCanAnswer(args.questionId)
                    )
                    question = result.question
                    canAnswer = result.canAnswer
                    currentPage = page
                    currentPageOrNull = page
                    isFirstPage = false
                    answers.addAll(result.answersResponse.answers)
                    showAnswers(answers)
                    // Every successful page switches the toolbar to question mode.
                    setupToolbar(isAnswerMode = false)
                    requestState.value = RequestState.Idle
                } catch (e: Exception) {
                    answersLiveData.toPageError(page)
                    requestState.value = RequestState.Idle
                }
            }
        }
    }

    private fun showAnswers(items: List<Answer>?) {
        val products = items ?: answers
        val questions = ArrayList<RecyclerItem>()
        val page = currentPageOrNull
        // This local shadows the field of the same name; for example, page 0 gives true so the
        // adapter takes the list as a first page, while page 2 gives false.
        val isFirstPage = page == null || (page ?: 0) <= 0
        // Items are built only when the question, its product and the screen args are all present
        safeLet(question, reviewProduct, args) { question, product, _ ->
            products.forEachIndexed { index, answer ->
                questions.add(questionsMapper.mapAnswer(question, answer, product, index, products))
            }
            answersLiveData.toItems(questions, isFirstPage)
        }
        // Set even when safeLet skipped the items, so loadRange will later replay the cache
        // instead of loading page 0 again.
        hasLoadedAnswers = true
    }

    /**
     * Media taps without question photo data are ignored; otherwise the photos open at the tapped
     * position along with their like and dislike counts.
     */
    private fun rateQuestionPhoto(state: NewReviewsMediaRecyclerItem.State) {
        state.questionPhotoData?.let {
            reviewDelegate.openQuestionPhotos(
                it.productId,
                it.questionId,
                it.images,
                it.likes,
                it.dislikes,
                state.mediaPosition
            )
        }
    }

    /**
     * The subscription is toggled only on Android O or later, with app notifications enabled and
     * the user's answer-push setting on: a subscribed question is unsubscribed and an unsubscribed
     * one is subscribed, in a coroutine that is not awaited.
     */
    private fun subscribeToAnswerPush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.notificationSettings.areNotificationsEnabled()) {
            if (userSubscriptions?.answersPush?.isEnabled == true) {
                if (question?.isCurrentCustomerSubscribed == true) {
                    question?.let {
                        viewModelScope.launch { reviews3Interactor.unsubscribeFromQuestion(it.questionId) }
                    }
                } else {
                    question?.let {
                        viewModelScope.launch { reviews3Interactor.subscribeToQuestion(it.questionId) }
                    }
                }
                return
            }
            // Reached when notifications are on but answer push is off: push settings open and a
            // warning snackbar replaces any current one.
            navCabinet.openPushSettings()
            val dmSnackBarArgs = DmSnackbarArgs(
                "info_snackbar_subscribe_all_show_answer_push",
                resManager.getString(R.string.question_subscribe_notifications_disabled_push_snack_title),
                DmSnackbarArgs.Theme.WARNING
            )
            nav.showSnackbar(dmSnackBarArgs, replaceCurrent = true)
        } else {
            // Below Android O this branch is always taken, whatever the notification settings are.
            val dmSnackBarArgs = DmSnackbarArgs(
                "info_snackbar_subscribe_all_notifications_disabled",
                resManager.getString(R.string.question_subscribe_notifications_disabled_snack_title),
                DmSnackbarArgs.Theme.WARNING
            )
            nav.showSnackbar(dmSnackBarArgs, replaceCurrent = true)
        }
    }

    companion object {
        const val DEFAULT_SORT_INDEX = 0
    }

    /**
     * Holds the three responses of one page load so that they are applied together, only after all
     * of them have succeeded.
     */
    data class RequestResult(
        val answersResponse: AnswersResponse,
        val question: Question,
        val canAnswer: CanAnswer
    )

    /**
     * Prefixing the tag with the instance's uuid makes it distinct for each view model instance,
     * while the suffix stays fixed.
     */
    object ViewModelTags {
        @JvmStatic
        fun tagFor(baseViewModel: BaseViewModel): String = baseViewModel.uuid + "AllQuestionsViewModel"
    }
}
