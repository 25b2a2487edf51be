/*
 * Coroutine block that, when run, asks the owner's exit coordinator to launch its error flow with
 * cause "error_screen".
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import kotlinx.coroutines.CoroutineScope

internal class AltErrorScreenLauncher(
    private val owner: EntryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.exitCoordinator.launchError(
            cause = "error_screen"
        )
    }
}
