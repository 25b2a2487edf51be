/*
 * Coroutine body that asks the view model's server status delegate to fetch the server status; the
 * scope is unused.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.presentation

import kotlinx.coroutines.CoroutineScope

internal class WorkStatusLoadJob(
    private val viewModel: UnavailabilityViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.serverStatusDelegate.fetchServerStatus()
    }

}
