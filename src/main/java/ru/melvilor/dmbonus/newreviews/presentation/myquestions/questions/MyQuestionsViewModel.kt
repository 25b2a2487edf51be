/*
 * Shows the signed-in user's own questions as a paged list headed by a sort control, loading pages
 * of PAGE_SIZE items through the reviews interactor with the My filter. start must run first: it
 * subscribes to the exchanger for the sort choice and for written-question ids, then loads page 0.
 * Each response is added to myQuestionsItems and the whole list is remapped into recyclerState.
 * requestState carries the idle, empty or error screen, and the server total is pushed to the
 * exchanger under MY_QUESTIONS_COUNT_KEY. onCleared removes both exchanger subscriptions.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.questions

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R as ZooR

/** Мои вопросы */
class MyQuestionsViewModel(
    private val nav: Navigator,
    private val review3Interactor: Reviews3Interactor,
    private val questionsMapper: QuestionsMapper,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager
) : BaseViewModel(), RecyclerAdapter.c_2 {

    /**
     * Idle while items are shown, Empty when the list has no questions, Error after a failed load.
     */
    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = _requestState.asStateFlow()

    /**
     * общее количество вопросов по данным сервера
     */
    private var cachedTotal = 0

    /**
     * Copied from isLastPage of the latest response and passed to recyclerState so paging stops at
     * the end.
     */
    private var endReached = false
    private var questionsSortType = QuestionsSortType.CREATED

    /**
     * The most recently launched load; only a page-0 load cancels it.
     */
    private var loadJob: Job? = null

    /** Состояние пагинации списка */
    val recyclerState: RecyclerInfinityLiveData = RecyclerInfinityLiveData(InfinityState())

    /** Список моих вопросов */
    private var myQuestionsItems = mutableListOf<Question>()

    override fun start() {
        super.start()
        exchanger.subscribe("WRITE_QUESTION_ID_KEY", writeQuestionIdObserver)
        // The key is built from this instance's uuid, so only the sort screen opened by
        // onSortClick with the same key reaches this observer.
        exchanger.subscribe(getIdFor(this), sortObserver)
        loadRange(0)
    }

    // подписка на id написанного вопроса, значение не обрабатывается
    private val writeQuestionIdObserver = Observer<String> { }
    /**
     * A new sort type restarts the list from page 0, which clears the loaded items and cancels any
     * running load.
     */
    private var sortObserver = Observer<QuestionsSortType> { sortType ->
        questionsSortType = sortType
        loadRange(0)
    }

    override fun onCleared() {
        super.onCleared()
        exchanger.unsubscribe("WRITE_QUESTION_ID_KEY")
        // Uses the same keys as start; getIdFor gives the same string for the same uuid.
        exchanger.unsubscribe(getIdFor(this))
    }


    /**
     * Rebuilds the full item list on every response. Element 0 is always the sort header, followed
     * by every loaded question.
     */
    private fun updateStates() {
        if (myQuestionsItems.isEmpty()) {
            bindEmptyState()
        } else {
            _requestState.value = RequestState.Idle
            val questionItems = mutableListOf<Any>()
            questionItems.add(
                questionsMapper.getQuestionsSort(
                    questionsSortType
                ) { onSortClick() }
            )
            questionItems.addAll(
                questionsMapper.getAllQuestions(
                    quests = myQuestionsItems,
                    showProductHeader = true,
                    showAvatar = true,
                    onQuestionsClick = { onQuestionClick(it) },
                    onProductClick = { onProductClick(it) }
                )
            )
            recyclerState.toIdle(questionItems, endReached)
        }
    }

    /*
     * навигация
     */

    /** на страницу товара */
    internal fun onProductClick(productId: String) {
        nav.openGoods(
            productId = productId,
            from = Analytics.GoodsViewFrom.QUESTIONS(0)
        )
    }

    /** на вопрос */
    internal fun onQuestionClick(question: Question) {
        // A question without a product opens nothing; a null image or name becomes an empty
        // string.
        question.product?.let { product ->
            nav.openQuestion(
                ProductQuestionArgs.ByQuestion(
                    question = question,
                    product = ReviewProduct(
                        id = product.id.toString(),
                        image = product.image ?: "",
                        name = product.name ?: "",
                    )
                )
            )
        }
    }

    /** Клик по сортировке */
    internal fun onSortClick() {
        nav.openSortFilter(getIdFor(this), questionsSortType, true)
    }

    /** загрузить еще данные */
    override fun loadRange(curPage: Int) {
        loadMyQuestions(curPage)
    }

    /**
     * Offset is curPage times PAGE_SIZE, so page 2 requests items 20 to 29.
     */
    private fun loadMyQuestions(curPage: Int) {
        // A fresh first page drops the old items and stops an older load, so its late result is
        // not appended.
        if (curPage == 0) {
            loadJob?.cancel()
            myQuestionsItems.clear()
        }
        recyclerState.toPageLoading(curPage)
        loadJob = viewModelScope.launch {
            runCatching {
                // The sort is read when the coroutine starts, so a later sort change applies only
                // to the next load.
                val sort = questionsSortType.value
                val reviewTypeFilter = setOf(Reviews3Interactor.QuestionsFilter.My)
                // The request runs on the interactor's dispatcher; the result is handled back in
                // viewModelScope.
                withContext(review3Interactor.dispatcher) {
                    review3Interactor.getQuestions(
                        count = PAGE_SIZE,
                        offset = curPage * PAGE_SIZE,
                        sort = sort,
                        filterTypes = reviewTypeFilter,
                    )
                }
            }
                .onSuccess { resp ->
                    // update total
                    val previousTotal = cachedTotal
                    cachedTotal = resp.meta.total
                    endReached = resp.meta.isLastPage
                    myQuestionsItems.addAll(resp.items.orEmpty())
                    // The total is pushed to MY_QUESTIONS_COUNT_KEY when the first page arrives
                    // or when it differs from the previously cached total.
                    if (curPage == 0 || previousTotal != resp.meta.total) {
                        updateQuestionsTotalCount(resp.meta.total)
                    }
                    updateStates()
                }
                .onFailure {
                    // A cancelled page-0 reload rethrows here instead of showing the error screen.
                    if (it is CancellationException) throw it
                    bindError()
                    Unit
                }
        }
    }

    /** перезагрузка списка при обновлении */
    fun reloadMyQuestionsByRefresh() {
        // The list is also cleared inside loadMyQuestions for page 0.
        myQuestionsItems.clear()
        loadRange(0)
    }

    /** перегружаем список */
    internal fun reloadMyQuestions() {
        loadRange(0)
    }

    private fun bindEmptyState() {
        _requestState.value = RequestState.Empty(
            title = resManager.getString(ZooR.string.new_reviews3_question_empty),
            imageRes = UikitR.drawable.ic_art_questions
        )
    }

    private fun bindError() {
        // Retry reloads from page 0 and discards what was loaded before.
        _requestState.value = RequestState.Error(
            title = resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error),
            onRetryAction = { reloadMyQuestions() }
        )
    }

    /*
     * utils
     */

    /** Нашли всего вопросов */
    private fun updateQuestionsTotalCount(totalCount: Int) {
        cachedTotal = totalCount
        exchanger.put(
            value = totalCount,
            idFor = "MY_QUESTIONS_COUNT_KEY"
        )
    }

    companion object {
        private const val PAGE_SIZE = 10

        /**
         * Appends the class name to the uuid, giving an exchanger key unique to this instance.
         */
        fun getIdFor(baseViewModel: BaseViewModel): String {
            return StringBuilder().append(baseViewModel.uuid).append("MyQuestionsViewModel").toString()
        }
    }
}
