/*
 * Holds a dispatcher and the repository, and sends a poll's answers with a completion flag.
 */
package ru.melvilor.dmbonus.user.feedback.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.user.feedback.data.UserFeedbackRepository
import ru.melvilor.dmbonus.user.feedback.presentation.model.SelectedAnswer

/**
 * Holds a dispatcher and repository
 */
class SubmitFeedbackUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: UserFeedbackRepository
) {

    /**
     * The results list and flag go to the repository as given, with nothing filtered or checked
     * here, and the call returns Unit.
     */
    suspend operator fun invoke(pollId: String, results: List<Pair<String, Collection<SelectedAnswer>>>, isFulfilled: Boolean) {
        repository.sendPollResult(pollId, results, isFulfilled)
    }
}
