package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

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
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.reviews.presentation.mapper.QuestionItemMapper
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.question.QuestionsSortType
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class MyQuestionsViewModel(
    private val navProduct: ProductNavigator,
    private val navReview: ReviewsNavigator,
    private val review3Interactor: ReviewsRepository,
    private val questionsMapper: QuestionItemMapper,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider,
    private val apm: MonitoringApi,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    private object ViewModelKeys {

        // Exchanger key unique to this view model instance
        fun uniqueKey(baseViewModel: DelegatingViewModel): String =
            baseViewModel.uuid + "MyQuestionsViewModel"
    }

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()
    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())
    private var isLoading: Boolean = false
    private var currentPage: Int = 0
    private val writeQuestionIdObserver = WriteQuestionIdObserver()
    /**
     * The default order is CREATED until the exchanger delivers another sort type.
     */
    var sortType: QuestionsSortType = QuestionsSortType.CREATED
    private val sortTypeObserver = SortTypeObserver(this)
    val questions = mutableListOf<RecyclerItem>()

    /**
     * Removes both exchanger keys that start registers observers on.
     */
    override fun onCleared() {
        super.onCleared()
        exchanger.remove(WRITE_QUESTION_ID_KEY)
        exchanger.remove(ViewModelKeys.uniqueKey(this))
    }

    override fun start() {
        super.start()
        exchanger.observe(WRITE_QUESTION_ID_KEY, writeQuestionIdObserver)
        exchanger.observe(ViewModelKeys.uniqueKey(this), sortTypeObserver)
        loadRange(initialPage)
    }

    override fun loadRange(range: Int) {
        // Loading the first page clears the accumulated list, so a refresh or re-sort replaces the
        // items instead of appending to them.
        if (range == initialPage) {
            questions.clear()
        }
        infinityLiveData.toPageLoading(range)
        viewModelScope.launch {
            isLoading = true
            runCatching {
                review3Interactor.getMyQuestions(sortType, range)
            }.onSuccess { page ->
                val items = questionsMapper.mapMyQuestions(page.questions)
                questions.addAll(items)
                // currentPage moves only on success. After a failure it keeps the last page that
                // loaded.
                currentPage = range
                requestState.value = RequestState.Idle
                // toList publishes a copy, so later additions to questions don't change an emitted
                // state. Only an empty page sets endReached; a short page that is not empty does
                // not.
                infinityLiveData.value = InfinityState(
                    items = questions.toList(),
                    page = currentPage,
                    isLastPage = items.isEmpty()
                )
            }.onFailure {
                // On failure the list and the infinity state stay as they were, and only
                // requestState reports the error.
                requestState.value = RequestState.Error(it)
                reportError(this@MyQuestionsViewModel, it)
            }
            isLoading = false
        }
    }

    companion object {
        const val initialPage = 0
        private const val WRITE_QUESTION_ID_KEY = "WRITE_QUESTION_ID_KEY"

        /**
         * A non-null error is sent as an ErrorMessage and null as a NormalMessage. Both are sent
         * under "questions_list" with CRITICAL importance.
         */
        private fun reportError(vm: MyQuestionsViewModel, e: Throwable?) {
            vm.apm.sendMessage(
                if (e != null)
                    LogMessage.ErrorMessage(
                        name = "questions_list",
                        error = e,
                        importance = LogMessage.MessageImportance.CRITICAL
                    )
                else
                    LogMessage.NormalMessage(
                        name = "questions_list",
                        importance = LogMessage.MessageImportance.CRITICAL
                    )
            )
        }
    }
}
