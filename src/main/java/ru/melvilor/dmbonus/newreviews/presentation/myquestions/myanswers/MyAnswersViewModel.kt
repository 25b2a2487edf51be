/*
 * Loads, page by page, the questions that carry the user's own answers and turns them into a
 * recycler list with a sort header on top. The recycler adapter asks for a page through loadRange.
 * Each page is requested on the interactor's dispatcher and appended to an accumulated list; page
 * 0 clears that list first. On success the total is published through the exchanger and the list
 * is re-rendered; on failure an error state with a retry is shown. A new sort type comes back from
 * the sort sheet through the exchanger and restarts loading from page 0.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.review3.QuestionsPageRequest
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.reviews3.questions.QuestionsSortType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Implementing OperationsCallBack lets the recycler adapter request further pages through
 * loadRange.
 */
internal class MyAnswersViewModel(
    private val nav: Navigator,
    private val review3Interactor: Reviews3Interactor,
    private val questionsMapper: QuestionsMapper,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager
) : BaseViewModel(), RecyclerAdapter.OperationsCallBack {

    companion object {
        private const val PAGE_SIZE = 10

        /**
         * For a uuid of "abc" this gives "abcMyAnswersViewModel". The same key is passed to the
         * sort sheet and subscribed in start, so the chosen sort reaches sortObserver.
         */
        fun getIdFor(baseViewModel: BaseViewModel): String {
            return "${baseViewModel.uuid}MyAnswersViewModel"
        }
    }

    /**
     * Holds the last total sent through the exchanger and is compared against each new page's
     * total.
     */
    private var cachedTotal: Int = 0
    /**
     * Passed to recyclerState.toIdle so the recycler knows whether more pages can be requested.
     */
    private var endReached: Boolean = false

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = _requestState.asStateFlow()

    val recyclerState = RecyclerInfinityLiveData(InfinityState())

    private val writeQuestionWithMyAnswerObserver = Observer<String> {
    }

    private var questionsSortType: QuestionsSortType = QuestionsSortType.CREATED

    private fun bindEmptyState() {
        _requestState.value = RequestState.Empty(
            title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.new_reviews3_question_with_my_answers_empty),
            imageResVector = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_questions
        )
    }

    private fun bindError() {
        _requestState.value = RequestState.Error(
            description = resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error),
            onRepeat = this::reloadPendingReviewProducts
        )
    }

    private val sortObserver = Observer<QuestionsSortType> { sortType ->
        questionsSortType = sortType
        // A different order makes the accumulated pages invalid, so loading restarts from the
        // first page.
        loadRange(0)
    }

    private val questionsWithMyAnswersItems: MutableList<Question> = mutableListOf()

    private fun loadQuestionsWithMyAnswers(curPage: Int) {
        // Starting from page 0 replaces the list instead of appending to it, which is how reloads
        // and sort changes discard old rows.
        if (curPage == 0) {
            questionsWithMyAnswersItems.clear()
        }
        recyclerState.toPageLoading(curPage)
        viewModelScope.launch {
            runCatching {
                // The offset is curPage * PAGE_SIZE, so page 2 asks for 10 items starting at 20,
                // filtered to questions with the user's answers.
                withContext(
                    review3Interactor.dispatcher,
                    QuestionsPageRequest(
                        review3Interactor,
                        PAGE_SIZE,
                        curPage * PAGE_SIZE,
                        questionsSortType.value,
                        setOf(Reviews3Interactor.QuestionsFilter.WithMyAnswers),
                        null
                    )
                )
            }.onSuccess { q ->
                endReached = q.meta.isLastPage
                // A null item list adds nothing but still updates the total and the list state.
                questionsWithMyAnswersItems.addAll(q.items.orEmpty())
                // Example: page 0 reports 15 and publishes 15; page 1 still reporting 15 publishes
                // nothing; a total of 16 is published again.
                if (curPage == 0 || cachedTotal != q.meta.total) {
                    updateQuestionsWithMyAnswersTotalCount(q.meta.total)
                }
                updateStates()
            }.onFailure {
                // The retry in this state reloads from page 0 instead of repeating the failed
                // page.
                bindError()
            }
        }
    }

    override fun loadRange(curPage: Int) {
        loadQuestionsWithMyAnswers(curPage)
    }

    internal fun onProductClick(productId: String) {
        nav.productCard(
            productId = productId,
            viewFrom = Analytics.GoodsViewFrom.QUESTIONS(0)
        )
    }

    internal fun onQuestionClick(question: Question) {
        question.product?.run {
            val args = ProductQuestionArgs.ByQuestion(
                productQuestion = question,
                reviewProduct = ReviewProduct(this.id.toString(), image.orEmpty(), name.orEmpty())
            )
            nav.writeProductQuestion(args)
        }
    }

    internal fun onSortClick() {
        nav.sortBySheet(
            exchangeKey = getIdFor(this),
            sortType = questionsSortType,
            isReviews = false
        )
    }

    internal fun reloadPendingReviewProducts() {
        loadRange(0)
    }

    private fun updateQuestionsWithMyAnswersTotalCount(count: Int) {
        cachedTotal = count
        // Other subscribers receive the count under this key.
        exchanger.send("QUESTIONS_WITH_MY_ANSWERS_COUNT_KEY", count)
    }

    private fun updateStates() {
        // Because the list accumulates across pages, the empty state appears only when nothing has
        // been loaded at all.
        if (questionsWithMyAnswersItems.isEmpty()) {
            bindEmptyState()
        } else {
            val items: MutableList<Any> = mutableListOf()
            // The sort header is always the first row, and its click opens the sort sheet.
            items.add(questionsMapper.getQuestionsSort(questionsSortType) { onSortClick() })
            items.addAll(
                questionsMapper.getAllQuestions(
                    questions = questionsWithMyAnswersItems,
                    onQuestionClick = { onQuestionClick(it) },
                    hideProduct = true,
                    showAnswerButton = true,
                    showSeeAnswerButton = true,
                    onProductClick = { onProductClick(it) }
                )
            )
            // Resets any earlier Empty or Error state once there are rows to show.
            _requestState.value = RequestState.Idle
            recyclerState.toIdle(items, endReached)
        }
    }

    override fun start() {
        super.start()
        exchanger.subscribe("WRITE_ANSWER_TO_QUESTION_ID_KEY", writeQuestionWithMyAnswerObserver)
        exchanger.subscribe(getIdFor(this), sortObserver)
        // The subscriptions are registered before the first load, so a sort result sent afterwards
        // is not missed.
        loadRange(0)
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribes the same two keys registered in start, so the exchanger no longer holds
        // this instance's observers.
        exchanger.unsubscribe("WRITE_ANSWER_TO_QUESTION_ID_KEY")
        exchanger.unsubscribe(getIdFor(this))
    }

    fun reloadQuestionsWithMyAnswers() {
        questionsWithMyAnswersItems.clear()
        loadQuestionsWithMyAnswers(0)
    }
}
