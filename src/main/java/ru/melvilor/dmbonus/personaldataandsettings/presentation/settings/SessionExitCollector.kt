/*
 * Suspending handler for cancelled session-exit results: it ignores the value's contents and tells
 * the view model's session exit delegate that exit was cancelled.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor

class SessionExitCollector(
    private val viewModel: PersonalDataSettingsViewModel
) : suspend (SessionExitExecutor.Result.Cancelled) -> Unit {
    override suspend fun invoke(value: SessionExitExecutor.Result.Cancelled) {
        viewModel.sessionExitDelegate.onExitCancelled()
    }
}
