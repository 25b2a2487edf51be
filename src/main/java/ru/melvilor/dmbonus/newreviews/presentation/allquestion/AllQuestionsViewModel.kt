/*
 * Shows a product's questions as an infinitely scrolling list with a product header and a sort
 * row, loading them from the reviews interactor a page at a time. start() sets the toolbar and
 * calls loadRange, which either re-renders the cached questions or calls load; load fetches the
 * product once, then one page of questions, appends it and rebuilds the list in updateState.
 * Paging state lives in lastLoadedPage, endReached, wasProductsInited and questionItems, which
 * these methods read and write in turn. A new sort type chosen in the sort dialog comes back
 * through the exchanger under the id from getIdFor, so startObservers must run to receive it and
 * stopObservers removes the subscription.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsResponse
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.newreview.AllProductQuestionArgs
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.newreviews.api.QuestionAnswerNavigationDelegate
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.AnalyticsScreens
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class AllQuestionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val questionsMapper: QuestionsMapper,
    private val reviews3Interactor: Reviews3Interactor,
    private val productCardInteractor: ProductCardInteractor,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val questionAnswerNavigationDelegate: QuestionAnswerNavigationDelegate
): BaseViewModel(),
   ScrollKeeper.Provider,
   RecyclerAdapter.c_2 {

    companion object {
        /**
         * Page size and offset step: page 2 requests 10 questions starting at offset 20.
         */
        private const val QUESTIONS_LIMITS = 10

        /**
         * The same key is used for the exchanger subscription and for the sort dialog, so the
         * dialog's result reaches sortObserver; a uuid of abc gives abcAllQuestionsViewModel.
         */
        fun getIdFor(baseViewModel: BaseViewModel) = "${baseViewModel.uuid}AllQuestionsViewModel"
    }

    private val scrollKeeperDelegate: ScrollKeeper.Provider = ScrollKeeper.SimpleProvider()

    /**
     * When the arguments are absent, load starts no request and loadProduct leaves product null.
     */
    private var args = savedStateHandle.get<AllProductQuestionArgs>("KEY_ARGS")

    /**
     * While null, the header row is left out and question and create-question clicks do nothing.
     */
    private var product: ReviewProduct? = null

    private var lastLoadedPage = 0
    private var endReached = false

    private val _toolbarState: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)
    /**
     * Collectors see nothing until updateToolbarState has stored a first state.
     */
    val toolbarState: Flow<DmToolbar.ToolbarState> = _toolbarState.filterNotNull()

    val recyclerState = RecyclerInfinityLiveData(InfinityState())

    private val _requestState: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    var requestState: StateFlow<RequestState> = _requestState.asStateFlow()

    /**
     * Questions from every loaded page, in load order; cleared on a page 0 load and on a sort
     * change.
     */
    private val questionItems: MutableList<Question> = mutableListOf()

    private var questionsSortType: QuestionsSortType = QuestionsSortType.POPULARITY

    /**
     * Set after the first updateState, so loadRange can re-render the cached list for the last
     * loaded page instead of fetching it again.
     */
    private var wasProductsInited: Boolean = false

    /**
     * Choosing the current sort type again is ignored; a different one resets paging and reloads
     * from page 0.
     */
    private var sortObserver: Observer<QuestionsSortType> = Observer { sortType ->
        if (sortType != questionsSortType) {
            questionsSortType = sortType
            lastLoadedPage = 0
            wasProductsInited = false
            questionItems.clear()
            start()
        }
    }

    init {
        initDelegates(questionAnswerNavigationDelegate)
    }

    private fun load(curPage: Int) {
        // Reloading page 0 starts a fresh list, so earlier pages are not shown twice.
        if (curPage == 0) {
            questionItems.clear()
            wasProductsInited = false
        }

        args?.productId?.let { productId ->

            _requestState.value = RequestState.Progress()
            recyclerState.toPageLoading(curPage)

            viewModelScope.launch {
                // The product is fetched only before the first questions request after creation,
                // so the header is ready when updateState runs.
                if (product == null) {
                    loadProduct()
                }

                val result = try {
                    Result.success(
                        reviews3Interactor.getQuestions(
                            productId,
                            QUESTIONS_LIMITS,
                            QUESTIONS_LIMITS.times(curPage),
                            questionsSortType.value
                        )
                    )
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                    Result.failure(e)
                }

                result.onSuccess { response: QuestionsResponse ->
                    lastLoadedPage = curPage
                    // A null items list adds nothing, but the page still counts as loaded.
                    questionItems.addAll(response.items.orEmpty())
                    endReached = response.meta.isLastPage
                    updateState()
                }.onFailure {
                    _requestState.value = RequestState.Error { start() }
                }
            }
        }
    }

    private suspend fun loadProduct() {
        // By id the product is fetched and mapped, a supplied product is used as is, and no
        // arguments leave it null.
        when (val apiArguments = args) {
            is AllProductQuestionArgs.ByProductId -> {
                val result = try {
                    Result.success(productCardInteractor.loadProduct(apiArguments.productId))
                } catch (e: Throwable) {
                    generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), true, true)
                    Result.failure(e)
                }

                result.onSuccess { productResponse: Product ->
                    product = ReviewProduct(
                        productId = apiArguments.productId,
                        imageUrl = productResponse.item.pictures?.firstOrNull()?.thumbnail.orEmpty(),
                        title = productResponse.item.title.orEmpty()
                    )
                }.onFailure {
                    // The error is already reported by the exception handler; only the object is referenced here
                    AnalyticsScreens.AnalyticsScreenType
                }
            }
            is AllProductQuestionArgs.ByProduct -> { product = apiArguments.product }
            null -> Unit
        }
    }

    /**
     * The button state is not used.
     */
    private fun onCreateQuestionsClick(state: ButtonItem.State?) {
        onCreateQuestionsClick()
    }

    private fun onQuestionClick(question: Question) {
        product?.let {
            // Passes the clicked question with a copy of the product fields to the question
            // screen.
            val args = ProductQuestionArgs.ByQuestion(
                question = question,
                product = ReviewProduct(
                    productId = it.productId,
                    imageUrl = it.imageUrl,
                    title = it.title
                )
            )

            nav.openProductQuestion(args)
        }
    }

    private fun onSortClick() {
        // The dialog gets this view model's exchanger key so its choice is delivered to
        // sortObserver.
        nav.openQuestionsSortDialog(
            getIdFor(this),
            questionsSortType,
            true
        )
    }


    /**
     * Rows are the optional product header, the sort row, then the mapped questions; a null
     * argument falls back to the stored questions.
     */
    private fun updateState(questionItems: List<Question>? = null) {
        val items = mutableListOf<Any>().apply {
            product?.let { add(questionsMapper.getQuestionProduct(it) { state -> onCreateQuestionsClick(state) }) }
            add(questionsMapper.getQuestionsSort(questionsSortType){ onSortClick() })
            addAll(
                questionsMapper.getAllQuestions(
                    questionItems ?: this@AllQuestionsViewModel.questionItems,
                    { onQuestionClick(it) },
                    true
                )
            )
        }

        // endReached tells the recycler whether another page can be requested.
        recyclerState.toIdle(items, endReached)
        _requestState.value = RequestState.Idle

        wasProductsInited = true
    }

    /**
     * Called with the page the recycler needs: with the list built and curPage equal to
     * lastLoadedPage (say 2 and 2) it only redraws; page 0 before the first build shows progress
     * and loads; any other page is loaded and appended.
     */
    override fun loadRange(curPage: Int) {
        when {
            wasProductsInited && lastLoadedPage == curPage -> updateState(questionItems)
            curPage == 0 && !wasProductsInited -> {
                _requestState.value = RequestState.Progress()
                load(0)
            }
            else -> load(curPage)
        }
    }

    // ScrollKeeper.Provider
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperDelegate.scrollKeeperFor(id)

    /**
     * After the list has been built this redraws the last loaded page from memory, otherwise it
     * loads page 0.
     */
    override fun start() {
        updateToolbarState(needShowRightTextTitle = true)
        loadRange(if (wasProductsInited) lastLoadedPage else 0)
    }

    /**
     * Must be paired with stopObservers, which removes the subscription under the same key.
     */
    fun startObservers() {
        exchanger.subscribe(getIdFor(this), sortObserver)
    }

    fun stopObservers() {
        exchanger.unsubscribe(getIdFor(this))
    }

    fun updateToolbarState(needShowRightTextTitle: Boolean) {
        _toolbarState.value = DmToolbar.ToolbarState(
            type = DmToolbar.Type.CART_CENTER,
            title = if (needShowRightTextTitle) resManager.getString(ru.melvilor.dmbonus.zoo.R.string.product_card_questions_create) else null,
            onTitleClicked = { onCreateQuestionsClick() },
            isTitleClickable = true,
            titleStyle = ru.melvilor.dmbonus.zoo.R.style.Bold_100B_Secondary,
            navigationIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            onNavigationIconClicked = { nav.pop() }
        )
    }

    /**
     * Opens the write-question flow with the product's id, image and title; does nothing until the
     * product is known.
     */
    private fun onCreateQuestionsClick() {
        product?.let {
            questionAnswerNavigationDelegate.gotoWriteProductQuestion(it.productId, it.imageUrl, it.title)
        }
    }
}
