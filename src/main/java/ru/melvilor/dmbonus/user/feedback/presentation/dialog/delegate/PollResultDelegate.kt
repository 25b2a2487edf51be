/*
 * Collects the answers chosen on the poll's pages and sends them. Each send runs through
 * SendPollResultsSuspendLambda, which reads and clears pollResults and posts the next
 * NavigationData to eventChannel for eventFlow's collectors.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.user.feedback.domain.usecase.SubmitFeedbackUseCase
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationData
import ru.melvilor.dmbonus.user.feedback.presentation.model.SelectedAnswer

class PollResultDelegate(
    internal val exceptionHandler: ErrorReporter,
    internal val sendPollResultUseCase: SubmitFeedbackUseCase,
) : BaseDelegate() {

    /**
     * Answer sets keyed by question id. The first answer in a set tells whether its question is
     * visible by default, and that decides whether the set is sent.
     */
    val pollResults = HashMap<String, MutableSet<SelectedAnswer>>()

    val resultsChannel = Channel<Boolean>(Channel.CONFLATED)
    val resultsFlow = resultsChannel.receiveAsFlow()
    /**
     * The channel is conflated, so an event nobody has collected yet is replaced by the next one.
     */
    internal val eventChannel = Channel<NavigationData>(Channel.CONFLATED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Sends the page's answers; once they are sent, a page that was not skipped moves on to
     * navigationData.
     */
    suspend fun sendPollResults(
        skipped: Boolean,
        pollId: String,
        isAdditional: Boolean,
        nextQuestionIds: List<String>,
        navigationData: NavigationData
    ) = SendPollResultsSuspendLambda(this, skipped, pollId, isAdditional, nextQuestionIds, navigationData).invokeSuspend()
}
