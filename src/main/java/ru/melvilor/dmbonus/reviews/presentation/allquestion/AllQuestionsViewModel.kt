/*
 * Shows a product's questions as a paged list, ten per request, with a product header, a sort
 * control and mapped question rows. The adapter asks for pages through loadRange, and start
 * triggers the first one; loadPage fetches a page in viewModelScope and appends it to the shared
 * questions list. Before the first fetch, the product is resolved from the screen arguments,
 * either directly or by loading it by id. showQuestions then rebuilds every recycler item from the
 * current state and pushes them to questionsLiveData, with progress and error reported through
 * requestState.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl
import ru.melvilor.dmbonus.reviews.nav.ReviewQuestionNavigator
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews.ui.questionproduct.QuestionProductItem
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.nav.model.AllProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.presentation.mapQuestions
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AllQuestionsViewModel(
    savedStateHandle: SavedStateHandle,
    val nav: AppNavigator,
    val navReview: ReviewsNavigator,
    val resManager: ResourceProvider,
    val questionsMapper: QuestionItemMapper,
    val reviews3Interactor: ReviewsRepository,
    val productCardInteractor: ProductRepositoryImpl,
    val exchanger: DataMediator,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val questionAnswerNavigationDelegate: ReviewQuestionNavigator,
    val apm: MonitoringApi
) : DelegatingViewModel(savedStateHandle),
    ScrollKeeper.Provider,
    RecyclerAdapter.OperationsCallBack {

    object ViewModelTags {
        /**
         * The tag joins this instance's uuid with a fixed suffix, so two open question screens get
         * different tags when opening the sort screen.
         */
        fun tagFor(baseViewModel: DelegatingViewModel): String =
            baseViewModel.uuid + "AllQuestionsViewModel"
    }

    companion object {
        private const val DEFAULT_PAGE = 0
    }

    /**
     * These arguments are read once from saved state; when they are null, loadPage sends no
     * request and the list stays empty.
     */
    val args: AllProductQuestionArgs? = savedStateHandle["KEY_ARGS"]
    val toolbarState: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    val toolbarStateFlow: StateFlow<DmToolbar.ToolbarState?> = toolbarState.asStateFlow()
    val questionsLiveData = RecyclerInfinityLiveData(InfinityState())
    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)

    /**
     * This list holds every page fetched since the last page-0 load, in fetch order, and backs
     * each redraw.
     */
    val questions: ArrayList<Question> = ArrayList()
    var product: ReviewProduct? = null
    var sortType: QuestionsSortType = QuestionsSortType.POPULARITY
    var isLastPage = false

    internal val sortTypeObserver = SortTypeObserver(this)

    var loadedPage = DEFAULT_PAGE
    var loaded = false

    val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    init {
        initDelegates(questionAnswerNavigationDelegate)
    }

    /** Resolves [product] from the screen arguments, loading it by id when only the id is known. */
    private suspend fun loadProduct() {
        // A ByProduct argument carries the product itself, so only ByProductId needs a network
        // call.
        val args = args ?: return
        val byProductId = when (args) {
            is AllProductQuestionArgs.ByProductId -> args
            is AllProductQuestionArgs.ByProduct -> {
                product = args.product
                return
            }
        }
        val result = try {
            Result.success(productCardInteractor.loadProduct(byProductId.productId, false))
        } catch (exception: Throwable) {
            generalExceptionHandlerDelegate.reportError(exception, CallerFinder.findCaller(), true, true)
            Result.failure(exception)
        }
        // A missing picture or title becomes an empty string, so the header can still be built
        // from a partial item.
        result.onSuccess { loadedProduct ->
            val item = loadedProduct.item
            product = ReviewProduct(
                byProductId.productId,
                item.pictures?.firstOrNull()?.thumbnail ?: "",
                item.title ?: ""
            )
        }
        // On failure, product stays null, and the questions still load without the header item.
        result.onFailure { exception ->
            logError(null, "Error load product", exception)
        }
    }

    fun loadPage(page: Int) {
        // Page 0 starts the list over, so later pages append to a fresh list and loaded reads
        // false until it is shown again.
        when(page) {
            DEFAULT_PAGE -> {
                questions.clear()
                loaded = false
            }
        }

        // The early return comes after the clear, so a missing productId still empties the list
        // for page 0.
        val productId = args?.productId ?: return
        requestState.value = RequestState.Progress()
        questionsLiveData.toPageLoading(page)

        viewModelScope.launch {
            // The product is fetched only once, before the first questions request, so the header
            // can appear in the same redraw.
            if (product == null) {
                loadProduct()
            }
            val result = try {
                // The offset is page times ten: page 2 asks for items 20 to 29 with limit 10.
                Result.success(reviews3Interactor.getQuestions(productId, 10, page * 10, sortType.value))
            } catch (exception: Throwable) {
                generalExceptionHandlerDelegate.reportError(exception, CallerFinder.findCaller(), false, true)
                Result.failure(exception)
            }
            result
                .onSuccess {
                    loadedPage = page
                    // A null items list adds nothing, but the page still counts as loaded, and the
                    // last-page flag is still taken from meta.
                    questions.addAll(it.items ?: emptyList())
                    isLastPage = it.meta.isLastPage
                    showQuestions(null)
                    // With no exception, this sends a normal message with text "productId: <id>",
                    // not an error event.
                    logError(productId, null, null)
                }
                .onFailure { exception ->
                    logError(productId, null, exception)
                    // The retry action delegates to StartPresenterCallback, built on this view
                    // model.
                    requestState.value = RequestState.Error(reloadClicked = { StartPresenterCallback(this@AllQuestionsViewModel).invoke() })
                }
        }
    }

    fun logError(productId: String?, message: String?, exception: Throwable?) {
        // A productId wins over the message: "42" gives "productId: 42"; with both null the text
        // is empty.
        val text = productId?.let { "productId: $it" } ?: message ?: ""
        val event = if (exception != null) {
            LogMessage.ErrorMessage("questions_list", text, LogMessage.MessageImportance.CRITICAL, error = exception)
        } else {
            LogMessage.NormalMessage("questions_list", text, LogMessage.MessageImportance.CRITICAL)
        }
        apm.sendMessage(event)
    }

    fun showQuestions(questions: ArrayList<Question>?) {
        // Passing null redraws from the accumulated list, which is how loadPage calls it.
        val qData = questions ?: this.questions
        val items = ArrayList<RecyclerItem>()
        // The local copy lets the nullable var be smart-cast for the header block.
        val product = product
        if (product != null) {
            // The one-argument overload adapts the zero-argument handler to the button's click
            // type.
            val onCreateClick: (ButtonItem.State) -> Unit = ::onCreateQuestionsClick
            val mapperResources = questionsMapper.resManager
            val header = mapperResources.getString(R.string.product_card_questions)
            val createButton = ButtonItem.State(
                id = "create_question_button",
                kind = ButtonItem.Kind.NORMAL,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = mapperResources.getString(R.string.product_card_questions_create),
                onClick = onCreateClick,
                width = ViewDimension.MatchParent
            )
            items.add(
                QuestionProductItem.State(
                    "QuestionProductItem",
                    header,
                    product.title,
                    product.imageUrl,
                    createButton,
                    questionsMapper.isSubscriptionEnabled()
                )
            )
        }
        items.add(questionsMapper.createSortItem(sortType, ::onSortClick))
        items.addAll(questionsMapper.mapQuestions(qData, ::onQuestionClick))
        // The whole list is replaced on each call, and isLastPage tells the adapter whether to ask
        // for more.
        questionsLiveData.toIdle(items, isLastPage)
        requestState.value = RequestState.Idle
        loaded = true
    }

    fun updateToolbar(enableDivide: Boolean) {
        // Only when enableDivide is true does the toolbar show the create text on the right;
        // otherwise the title is null.
        val toolbarTitle = if (enableDivide) resManager.getString(R.string.product_card_questions_create) else null

        val state = DmToolbar.ToolbarState(
            type = DmToolbar.Type.CART_CENTER,
            leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            leftClicked = nav::pop,
            rightTextTitle = toolbarTitle,
            rightTextClicked = ::onCreateQuestionsClick,
            rightTextEnabled = true,
            rightTextStyle = R.style.Bold_100B_Secondary
        )
        toolbarState.value = state
    }

    fun onCreateQuestionsClick() {
        // Nothing happens until the product is resolved, so early taps on the toolbar text are
        // ignored.
        val product = product ?: return
        questionAnswerNavigationDelegate.writeProductQuestion(product.productId, product.imageUrl, product.title)
    }

    fun onCreateQuestionsClick(state: ButtonItem.State) {
        onCreateQuestionsClick()
    }

    fun onSortClick() {
        // The current sort type and this instance's tag go to the sort screen.
        navReview.openSortedQuestions(ViewModelTags.tagFor(this), sortType, true)
    }

    fun onQuestionClick(question: Question) {
        QuestionAskAction(this).invoke(question)
    }

    override fun loadRange(page: Int) {
        // When a page is already shown, the cached list is redrawn without a request: loaded with
        // loadedPage 3 and a request for page 3 only redraws.
        if (loaded && loadedPage == page) {
            showQuestions(questions)
        } else {
            when (page) {
                // On a first load, Progress is set here before loadPage, which sets it again after
                // clearing.
                DEFAULT_PAGE -> if (loaded) loadPage(page) else {
                    requestState.value = RequestState.Progress()
                    loadPage(page)
                }
                else -> loadPage(page)
            }
        }
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    override fun start() {
        updateToolbar(enableDivide = true)
        // A restarted screen passes its last page, so loadRange finds it loaded and redraws from
        // memory instead of starting from page 0.
        loadRange(if (loaded) loadedPage else DEFAULT_PAGE)
    }
}
