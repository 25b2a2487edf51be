/*
 * Copies each value of the answers delegate's results flow into the bottom button's middle
 * argument, passing null for the other two.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectFlag(viewModel: UserFeedbackPollViewModel) {
    val answerFlow = viewModel.answersDelegate.resultsFlow
    answerFlow.collect { value ->
        viewModel.navDelegate.updateBottomButton(null, value, null)
    }
}
