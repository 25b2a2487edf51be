/*
 * Drives a screen for one product question. It loads the question, a page of its answers and
 * whether the user may answer, plus the product's goods and the user's subscriptions, and turns
 * them into recycler items. start() shows progress and sets the toolbar, then loadGoods() fetches
 * goods and subscriptions and hands off to loadRange(), which either re-renders the cached answers
 * or calls load() for a page. load() stores the results and calls updateState(), which builds the
 * list and publishes it. Fields such as question, answersItems, lastLoadedPage and
 * wasProductsInited are shared by these steps and by the click handlers, which patch them after
 * server calls and re-render.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import android.os.Build
import android.view.View
import androidx.compose.foundation.lazy.layout.m
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.internal.ads.cn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.nav.NavigateWithCheckCanAuthData
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Answer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.toCustomerReaction
import ru.melvilor.dmbonus.model.reviews3.answers.AnswersResponse
import ru.melvilor.dmbonus.model.reviews3.questions.CanAnswerReason
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType
import ru.melvilor.dmbonus.nav.CabinetNavRouter
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarModel
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.QuestionBottomSheetArgs
import ru.melvilor.dmbonus.newreviews.api.QuestionAnswerNavigationDelegate
import ru.melvilor.dmbonus.newreviews.delegates.NewReviewDelegate
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.notifications.NotificationManager2
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.QuestionProductUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Acts as the recycler adapter's paging callback through loadRange() and as a scroll keeper
 * provider. Navigation, auth checks and the can-answer snackbar events are handed to
 * questionAnswerNavigationDelegate.
 */
class QuestionViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val navCabinet: CabinetNavRouter,
    private val resManager: ResourceManager,
    private val questionsMapper: QuestionsMapper,
    private val reviews3Interactor: Reviews3Interactor,
    private val exchanger: Exchanger,
    private val productCardInteractor: ProductCardInteractor,
    private val reviewDelegate: NewReviewDelegate,
    private val authStateInteractor: AuthStateInteractor,
    private val notificationManager: NotificationManager2,
    private val subscriptionsInteractor: SubscriptionsInteractor,
    private val questionAnswerNavigationDelegate: QuestionAnswerNavigationDelegate,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel(), ScrollKeeper.Provider, RecyclerAdapter.OperationsCallBack {

    /**
     * Hands out scroll keepers by id, so the list's scroll position is kept per recycler.
     */
    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()

    /**
     * Screen arguments restored from the saved state. While they are null, load(), loadGoods() and
     * onMoreQuestionClick() do nothing, and updateState() passes null args to the helper that
     * guards its list building.
     */
    private var args: ProductQuestionArgs? = savedStateHandle["KEY_ARGS"]
    /**
     * Set by loadGoods() before any answers load, so getReviewProduct() can take the picture and
     * title from it for ProductQuestionArgs.ByQuestionId.
     */
    private var goods: Goods? = null
    /**
     * Derived once, on the first successful load(), and then kept. Reaction, subscribe and answer
     * actions return early or are skipped while it is null.
     */
    private var product: ReviewProduct? = null
    /**
     * Replaced by every successful load, reaction, subscribe or unsubscribe call with the question
     * the server returns.
     */
    private var question: Question? = null
    /**
     * Last can-answer result. gotoWriteProductQuestion() reads it to choose between opening the
     * answer editor and showing the reason snackbar.
     */
    private var canAnswer: CanAnswer? = null
    /**
     * Subscriptions loaded in loadGoods(), or null when signed out. Its answersPush flag decides
     * whether subscribing is offered or notification settings are opened instead.
     */
    private var savedSubscriptions: UserSubscriptionsModel? = null

    /**
     * Page number of the last successful load(). loadRange() compares it with the requested page
     * to skip a repeat request.
     */
    private var lastLoadedPage = 0
    /**
     * Set to true after each updateState(). It is cleared whenever paging must restart from page
     * 0, such as after a sort change or an answer deletion.
     */
    private var wasProductsInited = false
    /**
     * Taken from the server's isLastPage. It is passed to the recycler state so paging stops
     * there.
     */
    private var endReached = false

    /**
     * Published as a read-only flow. It stays null until start() calls updateToolbarState().
     */
    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    private val toolbarState: Flow<DmToolbar.ToolbarState?> = _toolbarState.asStateFlow()

    /**
     * True when the question has images. updateState() uses it to drop the top spacer in the empty
     * state.
     */
    private val _hasImages = MutableStateFlow(false)
    private val hasImages: Flow<Boolean> = _hasImages.asStateFlow()

    /**
     * Paging list state. Each load() marks its page as loading, and updateState() sets it back to
     * idle with the full item list.
     */
    private val recyclerState = RecyclerInfinityLiveData(InfinityState())
    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    /**
     * A var, because setRequestState() can swap it. After a swap, getRequestState() returns the
     * new flow, while this class keeps writing to _requestState.
     */
    private var requestState: StateFlow<RequestState> = _requestState.asStateFlow()

    /**
     * Both event flows come from the navigation delegate and are exposed to the view unchanged.
     */
    private val showCanAnswerSnack = questionAnswerNavigationDelegate.showCanAnswerSnack
    private val navigateWithCheckCanAuth = questionAnswerNavigationDelegate.navigateWithCheckCanAuth

    /**
     * Total answer count from the server. Both null and values of zero or less make updateState()
     * render the empty state.
     */
    private var answersCount: Int? = 0
    /**
     * All answers loaded so far, in page order. Page 0 clears it, and each later page is appended
     * to it.
     */
    private var answersItems = mutableListOf<Answer>()
    private var questionsSortType: QuestionsSortType = QuestionsSortType.POPULARITY
    /**
     * Makes the replay of pending actions from ProductQuestionArgs.ByQuestion happen on the first
     * successful load only, not on later pages or reloads.
     */
    private var isFirstLoad = true

    /**
     * Receives the sort type picked in the sort dialog, under the same exchanger key as the dialog
     * id used in onSortClick().
     */
    private var sortObserver: Observer<QuestionsSortType> = Observer { sortType ->
        if (sortType != questionsSortType) {
            // Only a real change of sort type resets paging. Re-selecting the current type does
            // nothing.
            questionsSortType = sortType
            lastLoadedPage = 0
            wasProductsInited = false
            answersItems.clear()
            // start() reloads goods and then page 0. With wasProductsInited false, loadRange(0)
            // takes the fresh-load branch.
            start()
        }
    }

    /**
     * Fires when an answer is deleted elsewhere. It resets paging the same way a sort change does
     * and reloads from the first page.
     */
    private var removeAnswerObserver: Observer<Boolean> = Observer {
        lastLoadedPage = 0
        wasProductsInited = false
        answersItems.clear()
        start()
    }

    /**
     * When the question itself is deleted, the screen is closed instead of reloaded.
     */
    private var removeQuestionObserver: Observer<Boolean> = Observer {
        nav.pop()
    }

    init {
        // Hooks the navigation delegate into the base view model.
        initDelegates(questionAnswerNavigationDelegate)
    }

    /**
     * Opens the answer actions sheet. The author flag tells the sheet whether the current customer
     * wrote this answer.
     */
    private fun answerOnMoreActionClick(answerId: Long?, isCurrentCustomerAuthor: Boolean?) {
        nav.showBottomSheet(QuestionBottomSheetArgs.ByAnswer(answerId.toString(), cn.b(isCurrentCustomerAuthor)))
    }

    /**
     * Returns null when there are no args. ByQuestion already carries a product. ByQuestionId
     * builds one from goods, with empty image and title when goods has not loaded.
     */
    private fun getReviewProduct(): ReviewProduct? =
        args?.let {
            when (it) {
                is ProductQuestionArgs.ByQuestionId -> {
                    val imageUrl = goods?.pictures?.firstOrNull()?.thumbnail ?: ""
                    val title = goods?.title ?: ""

                    ReviewProduct(
                        productId = it.productId,
                        imageUrl = imageUrl,
                        title = title
                    )
                }

                is ProductQuestionArgs.ByQuestion -> { it.product }
            }
        }

    /**
     * Called when an answer's reaction is cleared. On success, the cached answer is patched in
     * place and the list is re-rendered, without reloading the page.
     */
    private fun onDeleteAnswerReactionClick(answerId: Long) {
        viewModelScope.launch {
            runCatching {
                reviews3Interactor.deleteAnswerReaction(answerId.toString())
            }.onSuccess { answer ->
                answersItems.firstOrNull { it.id == answerId }?.let { answer1 ->
                    answer1.currentCustomerReaction = null
                    answer1.likes = answer.likes
                    answer1.dislikes = answer.dislikes
                }
                updateState()
            }.onFailure {
                // On failure, the screen moves to the error state, and its retry runs start(),
                // which reloads everything.
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                _requestState.value = RequestState.Error { start() }
            }
        }
    }

    /**
     * Needs both question and product. Without either it returns at once.
     */
    private fun gotoWriteProductQuestion() {
        val question = question ?: return
        val product = product ?: return
        if (canAnswer?.canAnswer == true) {

            val questionText = question.text.orEmpty()

            nav.writeProductQuestion(
                WriteProductQuestionArgs(
                    reviewProduct = ReviewProduct(
                        productId = product.productId,
                        imageUrl = product.imageUrl,
                        title = product.title
                    ),
                    type = WriteProductQuestionArgs.Type.Answer(
                        questionId = m.c(question.questionId),
                        questionText = questionText
                    )
                )
            )
        } else {
            // Only these two reason names show a snackbar. Any other reason, or a null canAnswer,
            // does nothing.
            when (canAnswer?.reason) {
                CanAnswerReason.PRODUCT_NOT_BOUGHT.name -> {
                    nav.showSnackbarText(resManager.getString(R.string.questions_can_answer_reason_buy), angry = true)
                }
                CanAnswerReason.OVER_100_REPLIES.name -> {
                    nav.showSnackbarText(resManager.getString(R.string.questions_can_answer_reason_reply_100), angry = true)
                }
            }
        }
    }

    /**
     * Page 0 starts from an empty list. Any other page appends to the answers already held.
     */
    private fun load(curPage: Int) {
        if (curPage == 0) {
            answersItems.clear()
        }

        args?.let { startData ->
            _requestState.value = RequestState.Progress()
            // Marks the requested page as loading before the request starts, so the list can show
            // its paging indicator.
            recyclerState.toPageLoading(curPage)

            viewModelScope.launch {
                runCatching {
                    // Answers, question and can-answer are fetched one after another on the IO
                    // dispatcher. All three must succeed for onSuccess to run.
                    withContext(Dispatchers.IO) {
                        RequestResult(
                            answersResponse = reviews3Interactor.getAnswers(
                                startData.questionId,
                                curPage,
                                QUESTIONS_LIMITS,
                                questionsSortType
                            ),
                            question = reviews3Interactor.getQuestion(startData.questionId),
                            canAnswer = reviews3Interactor.getCanAnswer(startData.questionId)
                        )
                    }
                }.onFailure {
                    // runCatching also catches coroutine cancellation, for example when
                    // viewModelScope is cleared. Rethrowing it keeps a cancelled load from showing
                    // an error state.
                    if (it is kotlinx.coroutines.CancellationException) throw it
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    _requestState.value = RequestState.Error { start() }
                }.onSuccess { result ->
                    lastLoadedPage = curPage

                    // For example, a second page of 50 answers out of a total of 120 sets
                    // answersCount to 120, grows answersItems from 50 to 100, and leaves
                    // endReached false unless the server marks the page as last.
                    answersCount = result.answersResponse.meta.total
                    answersItems.addAll(result.answersResponse.items ?: emptyList())
                    endReached = result.answersResponse.meta.isLastPage
                    canAnswer = result.canAnswer
                    question = result.question

                    // The product is built only once, after goods has loaded, and kept for all
                    // later pages.
                    if (product == null) {
                        product = getReviewProduct()
                    }

                    // ByQuestion args can carry actions started before sign-in, such as a
                    // reaction, a subscribe request or an answer intent. They are replayed once,
                    // after the data they need has loaded.
                    if (args is ProductQuestionArgs.ByQuestion && isFirstLoad) {
                        val byQuestion = args as ProductQuestionArgs.ByQuestion
                        if (byQuestion.canAnswer != null) {
                            // The can-answer value passed in the args replaces the one just
                            // fetched. It decides whether the answer editor opens right away.
                            canAnswer = args?.canAnswer
                            questionAnswerNavigationDelegate.showCanAnswerSnack(result.canAnswer)

                            if (byQuestion.canAnswer?.canAnswer == true) {
                                gotoWriteProductQuestion()
                            }
                        }

                        // Repeat the reaction that was requested before authorization
                        QuestionProductUtils.withQuestionAndProduct(
                            { questionId, customerReaction -> onCustomerReactionOnQuestionClick(questionId, customerReaction) },
                            byQuestion.questionId,
                            byQuestion.customerReaction
                        )
                        // The same stored reaction is applied to the answer id, if one is present.
                        QuestionProductUtils.withQuestionAndProduct(
                            { answerId, customerReaction -> onCustomerReactionOnAnswerClick(answerId, customerReaction) },
                            byQuestion.answerId,
                            byQuestion.customerReaction
                        )

                        // Repeats a subscribe toggle that was pending before sign-in.
                        if (byQuestion.isSubscribed == true) {
                            onSubscribeClick()
                        }
                    }

                    // Cleared before updateState(), so later pages and reloads skip the replay
                    // above.
                    isFirstLoad = false

                    updateState()
                }
            }
        }
    }

    /**
     * First step of every (re)start. The answers load waits for it, so goods and subscriptions are
     * in place when the product and list are built.
     */
    private fun loadGoods() {
        args?.let { args ->
            viewModelScope.launch {
                runCatching {
                    // Goods and subscriptions are fetched in parallel. If either fails,
                    // coroutineScope cancels the other, and the whole step fails.
                    coroutineScope {
                        val tasks = mutableListOf<Deferred<Unit>>()
                        tasks.add(async { goods = productCardInteractor.getGoods(args.productId) })
                        if (authStateInteractor.isAuthorized()) {
                            tasks.add(async { savedSubscriptions = subscriptionsInteractor.getSubscriptions() })
                        } else {
                            // When signed out, old subscriptions are dropped so a previous
                            // session's push settings are not reused.
                            savedSubscriptions = null
                        }
                        tasks.awaitAll()
                    }
                }.onFailure {
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    _requestState.value = RequestState.Error { start() }
                }.onSuccess {
                    // For a fresh screen this loads page 0. On a retry after the list was already
                    // built, it asks for lastLoadedPage, which loadRange() serves from the cache.
                    loadRange(if (wasProductsInited) lastLoadedPage else 0)
                }
            }
        }
    }

    /**
     * Fits the button callback's signature. The button state is ignored.
     */
    private fun onCreateAnswerClick(state: ButtonItem.State) {
        onCreateAnswerClick()
    }

    /**
     * A null reaction means the reaction was removed and goes to the delete call. Otherwise the
     * new reaction is sent to the server.
     */
    private fun onCustomerReactionOnAnswerClick(answerId: Long, currentCustomerReaction: CustomerLike?) {
        if (currentCustomerReaction == null) {
            onDeleteAnswerReactionClick(answerId)
        } else {
            viewModelScope.launch {
                runCatching {
                    withContext(reviews3Interactor.dispatcher) {
                        reviews3Interactor.setAnswerReaction(
                            answerId.toString(),
                            currentCustomerReaction
                        )
                    }
                }.onSuccess { answer ->
                    answersItems.firstOrNull { it.id == answerId }?.let {
                        // The reaction is stored converted by name, and the like and dislike
                        // counts come from the server. For example, liking an answer with 3 likes
                        // stores the server's new count, such as 4.
                        it.currentCustomerReaction = currentCustomerReaction.name.toCustomerReaction()
                        it.likes = answer.likes
                        it.dislikes = answer.dislikes
                    }
                    updateState()
                }.onFailure {
                    // Cancellation is rethrown here for the same reason as in load().
                    if (it is kotlinx.coroutines.CancellationException) throw it
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    _requestState.value = RequestState.Error { start() }
                }
            }
        }
    }

    /**
     * Runs the reaction through the delegate's auth check. The authorization reason carries
     * question, product, answer id and reaction, the same fields load() reads back from
     * ProductQuestionArgs.ByQuestion.
     */
    private fun onCustomerReactionOnAnswerClickWithCheckAuth(answerId: Long, currentCustomerReaction: CustomerLike?) {
        QuestionProductUtils.withQuestionAndProduct({ question, product ->
            questionAnswerNavigationDelegate.navigateWithAuthCheck(
                authorizedAction = { onCustomerReactionOnAnswerClick(answerId, currentCustomerReaction) },
                authorizationReason = AuthorizationReason.CustomerReactionOnAnswer(
                    question,
                    product,
                    answerId,
                    currentCustomerReaction
                )
            )
        }, question, product)
    }

    /**
     * Both set and delete return the updated question. It replaces the cached one, so the counts
     * and the user's reaction show without a reload.
     */
    private fun onCustomerReactionOnQuestionClick(questionId: String, currentCustomerReaction: CustomerLike?) {
        viewModelScope.launch {
            runCatching {
                withContext(reviews3Interactor.dispatcher) {
                    if (currentCustomerReaction == null) {
                        reviews3Interactor.deleteQuestionReaction(questionId)
                    } else {
                        reviews3Interactor.setQuestionReaction(questionId, currentCustomerReaction)
                    }
                }
            }.onSuccess {
                question = it
                updateState()
            }.onFailure {
                generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                _requestState.value = RequestState.Error { start() }
            }
        }
    }

    /**
     * Question version of the auth-checked reaction. The reason carries the question id and the
     * chosen reaction.
     */
    private fun onCustomerReactionOnQuestionClickWithCheckAuth(questionId: String, currentCustomerReaction: CustomerLike?) {
        QuestionProductUtils.withQuestionAndProduct({ question, product ->
            questionAnswerNavigationDelegate.navigateWithAuthCheck(
                authorizedAction = { onCustomerReactionOnQuestionClick(questionId, currentCustomerReaction) },
                authorizationReason = AuthorizationReason.CustomerReactionOnQuestion(
                    question,
                    product,
                    questionId,
                    currentCustomerReaction
                )
            )
        }, question, product)
    }

    /**
     * Opens the question actions sheet with ids from the args and the author flag from the loaded
     * question.
     */
    private fun onMoreQuestionClick(view: View) {
        args?.let { args ->
            nav.showBottomSheet(
                QuestionBottomSheetArgs.ByQuestion(
                    questionId = args.questionId,
                    isCurrentCustomerAuthor = cn.b(question?.isCurrentCustomerAuthor),
                    productId = args.productId
                )
            )
        }
    }

    /**
     * Does nothing unless the media item carries question photo data. It opens the photo viewer at
     * the tapped position.
     */
    private fun onPhotoClick(state: NewReviewsMediaRecyclerItem.State) {
        state.questionPhotoData?.let {
            reviewDelegate.navigateToQuestionPhoto(
                productId = it.productId,
                questionId = it.questionId,
                images = it.images,
                likes = it.likes,
                dislikes = it.dislikes,
                startPosition = state.mediaPosition
            )
        }
    }

    /**
     * Opens the product card by id only. The goods and variant are left for the card to resolve.
     */
    private fun onProductClick(productId: String) {
        nav.openGoods(
            productId = productId,
            goods = null,
            variantId = null,
            goodsViewFrom = Analytics.GoodsViewFrom.QUESTIONS(0)
        )
    }

    /**
     * Shows the sort dialog under this screen's exchanger key with the current sort type. The
     * choice returns through sortObserver.
     */
    private fun onSortClick() {
        nav.showSortDialog(getIdFor(this), questionsSortType, false)
    }

    /**
     * Subscribing needs API 26 or later with notifications enabled, and the answers push
     * subscription turned on. Then the question's current subscription state decides whether to
     * subscribe or unsubscribe.
     */
    private fun onSubscribeClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.isNotificationsEnabled()) {
            val answersPushEnabled = savedSubscriptions?.answersPush?.isEnabled ?: false
            if (answersPushEnabled) {
                if (question?.isCurrentCustomerSubscribed == true) {
                    unsubscribeClick()
                } else {
                    subscribeQuestion()
                }
            } else {
                // When answer pushes are off, notification settings are opened and a warning
                // explains why.
                navCabinet.openNotificationSettings()
                nav.showSnackbar(
                    DmSnackbarModel(
                        id = "info_snackbar_subscribe_all_show_answer_push",
                        title = resManager.getString(R.string.question_subscribe_notifications_disabled_push_snack_title),
                        style = DmSnackbarModel.SnackbarStyle.WARNING
                    ),
                    withIcon = true
                )
            }
        } else {
            // Older Android versions and disabled notifications fall back to a warning only.
            nav.showSnackbar(
                DmSnackbarModel(
                    id = "info_snackbar_subscribe_all_notifications_disabled",
                    title = resManager.getString(R.string.question_subscribe_notifications_disabled_snack_title),
                    style = DmSnackbarModel.SnackbarStyle.WARNING
                ),
                withIcon = true
            )
        }
    }

    /**
     * The delegate receives the question, the product and the subscribe action, which it can run
     * directly. The button state is ignored.
     */
    private fun onSubscribeClickWithCheckAuth(state: ButtonItem.State) {
        questionAnswerNavigationDelegate.navigateToQuestionWithSubscribed(
            question,
            product
        ) { onSubscribeClick() }
    }

    /**
     * Does nothing while no question has loaded. On success, the returned question replaces the
     * cached one and a success snackbar is shown.
     */
    private fun subscribeQuestion() {
        question?.let { safeQuestion ->
            viewModelScope.launch {
                runCatching {
                    withContext(reviews3Interactor.dispatcher) {
                        reviews3Interactor.subscribeToQuestion(safeQuestion.questionId.toString())
                    }
                }.onSuccess {
                    question = it
                    updateState()

                    nav.showSnackbar(
                        DmSnackbarModel(
                            id = "info_snackbar_subscribe",
                            title = resManager.getString(R.string.question_subscribe_snack_title),
                            text = resManager.getString(R.string.question_subscribe_snack_text),
                            style = DmSnackbarModel.SnackbarStyle.SUCCESS
                        ),
                        withIcon = true
                    )
                }.onFailure {
                    // Cancellation is rethrown here for the same reason as in load().
                    if (it is kotlinx.coroutines.CancellationException) throw it
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    _requestState.value = RequestState.Error { start() }
                }
            }
        }
    }

    /**
     * Mirror of subscribeQuestion() using the unsubscribe call and a plain message snackbar.
     */
    private fun unsubscribeClick() {
        question?.let { safeQuestion ->
            viewModelScope.launch {
                runCatching {
                    withContext(reviews3Interactor.dispatcher) {
                        reviews3Interactor.unsubscribeFromQuestion(safeQuestion.questionId.toString())
                    }
                }.onSuccess {
                    question = it
                    updateState()

                    nav.showSnackbarMessage(
                        resManager.getString(R.string.question_unsubscribe_snack_text), withIcon = true
                    )
                }.onFailure {
                    generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    _requestState.value = RequestState.Error { start() }
                }
            }
        }
    }

    /**
     * Builds the whole list from scratch on each call. Without an argument it uses the cached
     * answersItems.
     */
    private fun updateState(answersItems: List<Answer>? = null) {
        val items = answersItems ?: this.answersItems

        val resultList = mutableListOf<RecyclerItem>()
        // For example, an answersCount of null or 0 hides the sort header and adds the empty-state
        // items. An answersCount of 5 shows the header with the answers.
        val isEmptyList = answersCount == null || (answersCount ?: 0) <= 0

        // The list is built inside this helper's block, which receives the question, product and
        // args.
        QuestionProductUtils.withQuestionProductAndArgs(question, product, args) { question, product, safeArgs ->
            _hasImages.value = cn.b(question.images?.isNotEmpty())

            resultList.add(
                questionsMapper.getQuestionFillProduct(
                    product = product,
                    question = question,
                    isSubsNotificationsEnabled = if (notificationManager.isNotificationsEnabled()) {
                        // The question item shows subscribing as available only if system
                        // notifications and answer pushes are both on.
                        savedSubscriptions?.answersPush?.isEnabled ?: false
                    } else {
                        false
                    },
                    onSubscribeClick = { onSubscribeClickWithCheckAuth(it) },
                    onCreateAnswerClick = { onCreateAnswerClick(it) },
                    onPhotoClick = { onPhotoClick(it) },
                    onProductClick = { onProductClick(it) },
                    onCustomerReactionOnQuestionClick = { questionId, currentCustomerReaction ->
                        onCustomerReactionOnQuestionClickWithCheckAuth(questionId, currentCustomerReaction)
                    }
                )
            )

            if (!isEmptyList) {
                resultList.add(
                    questionsMapper.getAllAnswerHeaderSortItem(answersCount) { onSortClick() }
                )
            }
            // Size and color variants of the goods are passed on to the answer items.
            val (colorsVariants, sizeVariants) = reviewDelegate.getSizeAndColor(goods)
            resultList.addAll(
                questionsMapper.getAllAnswers(
                    answers = items,
                    questionId = m.c(safeArgs.questionId.toLongOrNull()),
                    productId = safeArgs.productId,
                    onAnswerMoreActionClick = { answerId, isCurrentCustomerAuthor ->
                        answerOnMoreActionClick(answerId, isCurrentCustomerAuthor)
                    },
                    onCustomerReactionOnAnswerClickWithAuth = { answerId, currentCustomerReaction ->
                        onCustomerReactionOnAnswerClickWithCheckAuth(answerId, currentCustomerReaction)
                    },
                    onCustomerReactionOnAnswerClickWithoutAuth = { answerId, currentCustomerReaction ->
                        onCustomerReactionOnAnswerClick(answerId, currentCustomerReaction)
                    },
                    colorsVariants = sizeVariants,
                    sizeVariants = colorsVariants
                )
            )

            if (isEmptyList) {
                // The 60 spacer is only used when the question has no images. The 36 bottom spacer
                // is always added in the empty state.
                if (!_hasImages.value) {
                    resultList.add(EmptyItem.State("questions_empty_item", 60))
                }
                resultList.add(questionsMapper.getAnswersEmptyState())
                resultList.add(EmptyItem.State("questions_empty_bottom_item", 36))
            }
            // Hands the full list and the end flag to the paging state, which also clears its
            // page-loading mark.
            getRecyclerState().toIdle(resultList, endReached)

            _requestState.value = RequestState.Idle
        }

        // Set even when the helper does not build a list, so loadRange() treats the current page
        // as shown.
        wasProductsInited = true
    }

    fun getHasImages(): Flow<Boolean> {
        return hasImages
    }

    fun getNavigateWithCheckCanAuth(): SharedFlow<NavigateWithCheckCanAuthData> {
        return navigateWithCheckCanAuth
    }

    fun getRecyclerState(): RecyclerInfinityLiveData {
        return recyclerState
    }

    fun getRequestState(): StateFlow<RequestState> {
        return requestState
    }

    fun getShowCanAnswerSnack(): SharedFlow<CanAnswer> {
        return showCanAnswerSnack
    }

    fun getToolbarState(): Flow<DmToolbar.ToolbarState?> {
        return toolbarState
    }

    /**
     * Three cases. If page 2 is already loaded and page 2 is asked for again, the cached answers
     * are re-rendered. Page 0 before the first build shows progress and loads fresh. Any other
     * page, such as 3, is fetched and appended.
     */
    override fun loadRange(curPage: Int) {
        if (wasProductsInited && lastLoadedPage == curPage) {
            updateState(answersItems)
        } else if (curPage == 0 && !wasProductsInited) {
            _requestState.value = RequestState.Progress()
            load(curPage = 0)
        } else {
            load(curPage)
        }
    }

    /**
     * Passes view-side navigation requests on to the delegate.
     */
    fun navigateWithCheckCanAuth(data: NavigateWithCheckCanAuthData) {
        questionAnswerNavigationDelegate.navigateWithCheckCanAuth(data)
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperDelegate.scrollKeeperFor(id)

    /**
     * Swaps the flow returned by getRequestState(). Internal updates still go to _requestState.
     */
    fun setRequestState(requestState: StateFlow<RequestState>) {
        this.requestState = requestState
    }

    fun showCanAnswerSnack(canAnswer: CanAnswer) {
        questionAnswerNavigationDelegate.showCanAnswerSnack(canAnswer)
    }

    /**
     * Entry point for the first load, retries and reloads. It shows progress, sets the toolbar
     * with the create-answer text, and starts the goods-then-answers chain.
     */
    override fun start() {
        _requestState.value = RequestState.Progress()

        updateToolbarState(true)

        loadGoods()
    }

    /**
     * Call with stopObservers() as a pair. Unsubscribing is by key, so each key holds these
     * observers only while started.
     */
    fun startObservers() {
        exchanger.subscribe(getIdFor(this), sortObserver)
        exchanger.subscribe("ARG_ANSWER_DELETE", removeAnswerObserver)
        exchanger.subscribe("ARG_QUESTION_DELETE", removeQuestionObserver)
    }

    fun stopObservers() {
        exchanger.unsubscribe(getIdFor(this))
        exchanger.unsubscribe("ARG_ANSWER_DELETE")
        exchanger.unsubscribe("ARG_QUESTION_DELETE")
    }

    /**
     * True shows the create-answer text on the right with an empty title. False shows the answer
     * hint as the title and the more icon.
     */
    fun updateToolbarState(needShowRightTextTitle: Boolean) {
        _toolbarState.value = DmToolbar.ToolbarState(
            titleText = if (needShowRightTextTitle) "" else resManager.getString(R.string.write_product_answer_hint),
            startIconResId = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            titleTextAppearance = R.style.Bold_100B_Secondary,
            onStartIconClick = nav::pop,
            type = DmToolbar.Type.CART_CENTER,
            rightTitleText = if (needShowRightTextTitle) resManager.getString(R.string.product_card_questions_create_answer) else null,
            endIconResId = if (!needShowRightTextTitle) ru.melvilor.dmbonus.uikit.R.drawable.ic_24_more else null,
            needShowRightTextTitle = true,
            onEndIconClick = { onMoreQuestionClick(it) },
            onRightTitleTextClick = { onCreateAnswerClick() }
        )
    }

    /**
     * Needs question and product to be loaded. The delegate receives the editor args and canAnswer
     * together with the auth check.
     */
    private fun onCreateAnswerClick() {
        question?.let { question ->
            product?.let { product ->
                val questionText = question.text.orEmpty()

                questionAnswerNavigationDelegate.navigateToWriteAnswerWithAuthCheck(
                    args = WriteProductQuestionArgs(
                        reviewProduct = ReviewProduct(
                            productId = product.productId,
                            imageUrl = product.imageUrl,
                            title = product.title
                        ),
                        type = WriteProductQuestionArgs.Type.Answer(
                            questionId = m.c(question.questionId),
                            questionText = questionText
                        )
                    ),
                    question = question,
                    product = product,
                    canAnswer = canAnswer
                )
            }
        }
    }

    companion object {
        /**
         * Page size sent with each answers request.
         */
        private const val QUESTIONS_LIMITS = 50

        /**
         * Key unique to this view model instance. It is shared by the sort dialog and
         * sortObserver.
         */
        fun getIdFor(baseViewModel: BaseViewModel): String = baseViewModel.uuid + "AllQuestionsViewModel"
    }

    /**
     * Result of the three requests made in load(), so they succeed or fail as one unit.
     */
    data class RequestResult(
        val answersResponse: AnswersResponse,
        val question: Question,
        val canAnswer: CanAnswer
    )
}
