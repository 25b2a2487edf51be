/*
 * Holds the state of the my-questions list. loadRange clears the collected questions for page 0,
 * marks the page as loading and launches the load in viewModelScope, while requestState carries
 * the overall request status. start runs on each fragment start: it registers two observers on the
 * shared DataMediator and loads the first page, and onCleared removes both keys. A sort type that
 * arrives under this instance's unique key is stored in sortType and reloads the list from page 0.
 * Load outcomes go to monitoring through reportError.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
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
    val productNav: ProductNavigator,
    val reviewNav: ReviewsNavigator,
    val reviewInteractor: ReviewsRepository,
    val questionsMapper: QuestionItemMapper,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    private val apm: MonitoringApi,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    object ViewModelKeys {

        // Exchanger key unique to this view model instance
        fun uniqueKey(baseViewModel: DelegatingViewModel): String =
            baseViewModel.uuid + "MyQuestionsViewModel"
    }

    /**
     * Starts as Idle; only the read-only flow below is exposed for the fragment to collect.
     */
    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()
    val infinityLiveData = RecyclerInfinityLiveData(InfinityState())
    var isLoading: Boolean = false
    var currentPage: Int = 0
    /**
     * Registered under WRITE_QUESTION_ID_KEY; its callback ignores the id it receives.
     */
    private val writeQuestionIdObserver = WriteQuestionIdObserver()
    var sortType: QuestionsSortType = QuestionsSortType.CREATED
    private val sortTypeObserver = SortTypeObserver(this)
    /**
     * JvmField makes this a plain public field with no getter; it holds the loaded questions and
     * is emptied on every request for page 0.
     */
    @JvmField
    val questions = mutableListOf<Question>()

    override fun onCleared() {
        super.onCleared()
        exchanger.removeKey(WRITE_QUESTION_ID_KEY)
        exchanger.removeKey(ViewModelKeys.uniqueKey(this))
    }

    override fun start() {
        super.start()
        exchanger.observeKey(WRITE_QUESTION_ID_KEY, writeQuestionIdObserver)
        exchanger.observeKey(ViewModelKeys.uniqueKey(this), sortTypeObserver)
        loadRange(initialPage)
    }

    /**
     * For example, loadRange(0) empties questions before loading, while loadRange(2) keeps them.
     * The load runs in viewModelScope, so clearing the view model cancels it.
     */
    override fun loadRange(range: Int) {
        if (range == initialPage) {
            questions.clear()
        }
        infinityLiveData.toPageLoading(range)
        viewModelScope.launch { LoadQuestionsLambda(this@MyQuestionsViewModel, range)(this) }
    }

    /** Reports a failed load (or, with null, a successful one) to monitoring. */
    fun reportError(e: Throwable?) = reportError(this, e)

    /** The error state's retry: the list again from the first page. */
    fun reloadMyQuestions() = loadRange(initialPage)

    companion object {
        const val initialPage = 0
        private const val WRITE_QUESTION_ID_KEY = "WRITE_QUESTION_ID_KEY"

        // A non-null error is sent as an ErrorMessage carrying the exception, and null is sent as
        // a NormalMessage; both use the name questions_list and CRITICAL importance.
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
