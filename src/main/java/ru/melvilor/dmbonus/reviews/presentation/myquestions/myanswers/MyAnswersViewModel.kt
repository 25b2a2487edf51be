/*
 * Pages through questions filtered to those carrying the current user's answers, ten at a time,
 * and turns them into recycler items headed by a sort control. start subscribes two observers on
 * the exchanger and loads page zero, while the adapter's loadRange asks for later pages. Each page
 * is appended to the shared questions list, and then the whole list is remapped. Results go to
 * requestStateFlow (empty, error or idle) and infinityLiveData (items plus end flag), and the
 * total count is published to the exchanger.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.myanswers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.reviews_api.presentation.mapQuestions
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

/**
 * ViewModel экрана вопросов, на которые ответил текущий пользователь
 */
class MyAnswersViewModel(
    //navigation
    private val navProduct: ProductNavigator,
    private val navReview: ReviewsNavigator,
    //data
    private val review3Interactor: ReviewsRepository,
    private val questionsMapper: QuestionItemMapper,
    //observe and send data,
    private val exchanger: DataMediator,
    //resources
    private val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /**
     * Starts as Idle and is set to Empty, Error or back to Idle by loadPage.
     */
    private val _requestState = MutableStateFlow<RequestState?>(RequestState.Idle)
    val requestStateFlow = _requestState.asStateFlow()
    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())

    /**
     * Когда пользователь написал ответ на вопрос в другом экране
     */
    private val answerIdKey = WriteQuestionObserver()
    /**
     * Read on every request as sortType.value and also handed to the sort item, so both use the
     * same value.
     */
    var sortType = QuestionsSortType.CREATED
    /**
     * Observed in start under this instance's tag key.
     */
    private val screenListener = SortTypeObserver(this)

    /**
     * Holds every page loaded so far and is cleared only when page zero is requested.
     */
    @JvmField
    val questions = mutableListOf<Question>()

    /**
     * Last count sent to the exchanger, kept so an unchanged count is not sent again.
     */
    private var total = 0
    private var lastPage = false

    fun loadPage(page: Int) {
        // Clearing before the request starts means a reload or retry rebuilds the list from
        // scratch instead of appending duplicates.
        if (page == INITIAL_PAGE) {
            questions.clear()
        }
        infinityLiveData.toPageLoading(page)

        viewModelScope.launch {
            runCatching {
                // Offset is page times ten, so page 2 asks for items 20 to 29.
                review3Interactor.getQuestions(
                    count = 10,
                    offset = page * 10,
                    sort = sortType.value,
                    filterTypes = setOf(ReviewsRepository.QuestionsFilter.WithMyAnswers),
                )
            }.onSuccess { data ->
                lastPage = data.meta.isLastPage
                // A null items list counts as an empty page.
                questions.addAll(data.items ?: listOf())
                // The count is sent on the first page or when the server's total changes, e.g. 5
                // on page zero and then 6 on page one sends 6.
                if (page == INITIAL_PAGE || total != data.meta.total) {
                    total = data.meta.total
                    exchanger.setValueForKey(total, "QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY")
                }
                // This tests the accumulated list, so the empty state appears only when nothing
                // has been loaded at all, and the early return leaves infinityLiveData untouched.
                if (questions.isEmpty()) {
                    val state = RequestState.Empty(
                        emptyText = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.new_reviews3_question_with_my_answers_empty),
                        image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_questions,
                    )
                    _requestState.value = state
                    return@launch
                }
                val items = mutableListOf<RecyclerItem>()
                // The sort item always comes first, and its click passes this instance's tag, the
                // same key screenListener is observed under.
                items.add(
                    questionsMapper.createSortItem(
                        sortType = sortType,
                        onClick = {
                            navReview.openSortedQuestions(
                                ViewModelTags.tagFor(this@MyAnswersViewModel),
                                sortType,
                                false,
                            )
                        }
                    )
                )
                // The full accumulated list is mapped again on every page, so the adapter gets all
                // items, not just the new ones.
                items.addAll(
                    questionsMapper.mapQuestions(
                        questions = questions,
                        showProduct = true,
                        onQuestionClick = { question ->
                            question.product?.let { product ->
                                navReview.openProductQuestion(
                                    ProductQuestionArgs.ByQuestion(
                                        question,
                                        ReviewProduct(
                                            productId = product.id.toString(),
                                            imageUrl = product.image.orEmpty(),
                                            title = product.name.orEmpty(),
                                        )
                                    )
                                )
                            }
                        },
                        productClickAnalytic = { goodsId ->
                            navProduct.trackGoodsView(gid = goodsId, category = null, brand = null, argsFrom = Analytics.GoodsViewFrom.QUESTIONS(0))
                        }
                    )
                )
                _requestState.value = RequestState.Idle
                infinityLiveData.toIdle(items = items, endReached = lastPage)
            }.onFailure {
                // Retry restarts from page zero, which clears the list first.
                val state = RequestState.Error(
                    message = resManager.getString(R.string.general_error),
                    reloadClicked = { loadPage(INITIAL_PAGE) },
                )
                _requestState.value = state
            }
        }
    }

    /**
     * Adapter paging callback that forwards to loadPage.
     */
    override fun loadRange(page: Int) {
        loadPage(page = page)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops both keys this instance observed in start.
        exchanger.removeKey("WRITE_ANSWER_TO_QUESTION_ID_KEY")
        exchanger.removeKey(ViewModelTags.tagFor(this))
    }

    /**
     * Observers are registered before the first load is started.
     */
    override fun start() {
        super.start()
        exchanger.observeKey("WRITE_ANSWER_TO_QUESTION_ID_KEY", answerIdKey)
        exchanger.observeKey(ViewModelTags.tagFor(this), screenListener)
        loadPage(INITIAL_PAGE)
    }

    private companion object {
        const val INITIAL_PAGE = 0
    }

    object ViewModelTags {
        /**
         * Joining the instance uuid to KEY gives each ViewModel its own exchanger key.
         */
        fun tagFor(baseViewModel: BaseViewModel): String = "${baseViewModel.uuid}$KEY"
        const val KEY = "MyAnswersViewModel"
    }
}
