/*
 * Coroutine block that asks the owner's exit coordinator for its alternate error flow, tagged
 * "error_screen"; LaunchErrorScreenLambda starts it.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import kotlinx.coroutines.CoroutineScope

internal class ErrorScreenLauncher(
    private val owner: EntryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.exitCoordinator.launchAlternateError(
            cause = "error_screen"
        )
    }
}
