/*
 * Keeps the visible question list of one feedback page and the requests to scroll to a highlighted
 * question. updateItems filters the page's components against the shared rules delegate and
 * publishes them. start() subscribes to the delegate's events and to the clear-focus key on
 * DataMediator and reads the form index from SavedStateHandle; onStop() undoes both subscriptions.
 * Event-driven updates only change the list after a page has been passed to updateItems once,
 * because until then there is no cached content.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackRulesDelegate
import ru.melvilor.dmbonus.user.feedback.presentation.model.PageItemModel
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationTarget
import ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem

class FeedbackViewModel @AssistedInject constructor(
    val stateHandle: SavedStateHandle,
    val exchanger: DataMediator,
    @Assisted private val logicalConditionsDelegate: UserFeedbackRulesDelegate
) : DelegatingViewModel(stateHandle) {

    /**
     * Stays null until updateItems first has content.
     */
    private val itemsState = MutableStateFlow<List<SurveyContainerItem.State>?>(null)
    val items = itemsState.asStateFlow()

    private val indexState = MutableStateFlow<Int?>(null)
    val index = indexState.asStateFlow()

    private val scrollRequests = MutableSharedFlow<Int>(replay = 1)
    val scrollEvents = scrollRequests.asSharedFlow()

    /**
     * The last page passed in, so that highlight or clear-focus events can filter it again without
     * a new page.
     */
    private var currentContent: PageItemModel? = null

    private var collectJob: Job? = null

    override fun start() {
        super.start()
        // Cancelling first keeps a repeated start() from collecting the delegate twice.
        collectJob?.cancel()
        collectJob = viewModelScope.launch {
            logicalConditionsDelegate.eventsFlow.collect { highlightedItemIds ->
                updateItems(highlightedItemIds = highlightedItemIds)
            }
        }
        exchanger.observeKey<Unit>("USER_FEEDBACK_CLEAR_FOCUS_KEY") {
            updateItems(highlightedItemIds = null)
        }
        indexState.value = stateHandle.get<Int>("USER_FEEDBACK_FORM_INDEX_KEY").orZeroInt()
    }

    override fun onStop() {
        super.onStop()
        collectJob?.cancel()
        exchanger.removeKey("USER_FEEDBACK_CLEAR_FOCUS_KEY")
    }

    fun updateItems(pageItem: PageItemModel? = null, highlightedItemIds: Set<String>? = null) {
        // Precedence is the new page, then the cached page. With neither, the call returns and
        // leaves all state unchanged.
        val content = pageItem?.components ?: currentContent?.components ?: return
        // вопросы, открытые выполненными логическими условиями
        val nextItems = logicalConditionsDelegate.pendingItems.asSequence()
            .filterIsInstance<NavigationTarget.NextQuestionId>()
            .map { it.nextItemId }
            .toList()

        // Example: the components are A (visible by default) and B (hidden). If pendingItems holds
        // NextQuestionId pointing to B's question id, both are shown; otherwise only A is shown.
        val newItems = content.filter { it.isVisibleByDefault || nextItems.contains(it.question.id) }
        val items = newItems.map { it.question }
        // The last highlighted question wins. For items [a, b, c] and highlights {a, c}, the
        // result is 2. A null highlight set gives -1, so no scroll is requested.
        val focusPosition = items.indexOfLast { highlightedItemIds != null && highlightedItemIds.contains(it.id) }
        // The cache changes only when a page is passed; event calls reuse it.
        currentContent = pageItem ?: currentContent
        if (focusPosition != -1) {
            scrollRequests.tryEmit(focusPosition)
        }
        itemsState.value = items
    }

    /**
     * Hilt supplies the other constructor arguments, and the delegate is given at creation time.
     */
    @AssistedFactory
    interface FeedbackViewModelFactory {
        fun create(logicalConditionsDelegate: UserFeedbackRulesDelegate): FeedbackViewModel
    }

    companion object {
        /**
         * The fragment skips its text-field scroll for this index.
         */
        const val DEFAULT_INDEX = 0
    }

}
