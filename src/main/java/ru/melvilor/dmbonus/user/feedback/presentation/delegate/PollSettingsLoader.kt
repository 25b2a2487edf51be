/*
 * Loads the general poll settings through the presenter's use case, on that use case's dispatcher.
 * runCatching catches any failure, so load never throws to its caller.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppLogger

class PollSettingsLoader(
    private val delegate: UserFeedbackPresenter
) {

    suspend fun CoroutineScope.load() {
        runCatching {
            withContext(
                delegate.getPollsGeneralSettingsUseCase.dispatcher
            ) {
                delegate.getPollsGeneralSettingsUseCase.loadFeedback()
            }
        }.onFailure {
            AppLogger.Level.WARNING
        }
    }
}
