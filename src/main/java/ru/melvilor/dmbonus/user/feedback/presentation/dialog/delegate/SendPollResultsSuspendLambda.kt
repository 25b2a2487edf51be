/*
 * Carries out one send for PollResultDelegate. It filters the answers, submits them on the use
 * case's dispatcher, and only after that succeeds clears them and, for a send that is not silent,
 * posts pendingResult.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationData
import ru.melvilor.dmbonus.utils.CallerFinder

internal class SendPollResultsSuspendLambda(
  val delegate: PollResultDelegate,
  val silent: Boolean,
  val pollId: String,
  val isLast: Boolean,
  val selectedKeys: List<String>,
  val pendingResult: NavigationData
) {

  suspend fun invokeSuspend() {
    try {
      // Keeps a set if its first answer's question is visible by default or its key is in
      // selectedKeys. An empty set passes only through the key check.
      val selectedResults = delegate.pollResults
        .toList()
        .filter { pair ->
          pair.second.firstOrNull()?.isQuestionVisibleByDefault == true || selectedKeys.contains(pair.first)
        }
      withContext(delegate.sendPollResultUseCase.dispatcher) {
        delegate.sendPollResultUseCase(pollId, selectedResults, isLast)
      }
    } catch (t: Throwable) {
      // Cancellation is rethrown so that the coroutine stops instead of the cancellation being
      // reported as an error.
      if (t is CancellationException) throw t
      // On failure the answers stay in place for another attempt and no event is sent. Silent
      // sends are reported as handled.
      delegate.exceptionHandler.reportError(
        t,
        CallerFinder.findCaller(),
        isHandled = silent,
        traceToFile = true
      )
      return
    }
    delegate.pollResults.clear()
    if (!silent) {
      delegate.eventChannel.trySend(pendingResult)
    }
  }
}
