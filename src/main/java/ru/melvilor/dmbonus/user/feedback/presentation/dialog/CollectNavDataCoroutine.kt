/*
 * Handles each navigation event from the answers delegate. It first hands the event's enabled flag
 * to the results channel, then checks the requested page index against the loaded question list.
 * An index outside that list pops the navigator and skips the rest of the event. Otherwise it
 * makes the page current, redraws the bottom button and drops the matching pending item.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectNavData(viewModel: UserFeedbackPollViewModel) {
    val eventFlow = viewModel.answersDelegate.eventFlow
    eventFlow.collect { navData ->
        with(viewModel) {
            answersDelegate.resultsChannel.setBottomButtonEnabled(navData.isBottomButtonEnabled)
            val pages = navDelegate.questionsFlow.value
            val index = navData.nextPageIndex
            // Leave the poll when the requested page does not exist
            if (index < 0 || index >= pages.size) { navDelegate.navigator.pop(); return@collect }
            navDelegate.mutableCurrentIndex.value = index
            navDelegate.updateBottomButton(
                navData.nextPage?.proceedButtonText,
                navData.isBottomButtonEnabled,
                null,
            )
            val pageId = navDelegate.currentQuestion()?.pageId
            // Only the first pending item whose next item id equals the new page's id is removed;
            // find yields null when none matches.
            logicalConditionsDelegate.pendingItems.remove(logicalConditionsDelegate.pendingItems.find { it.getNextItemId() == pageId })
        }
    }
}
