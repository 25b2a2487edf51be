/*
 * Reacts to a failed Canary install by showing a toast, then sending a critical ErrorMessage with
 * the caught exception through the repository's apm.
 */
package ru.melvilor.dmbonus.debugmenu.data

import ru.melvilor.core.monitoring.api.LogMessage

class CanaryFailureHandler(
    private val repository: DebugMenuData,
) : Function1<Exception, Unit> {
    override fun invoke(error: Exception) {
            repository.navDialog.showToast("Не удалось установить Canary!")
            // The exception is attached as error, so the log carries the original failure.
            repository.apm.sendMessage(
                LogMessage.ErrorMessage(
                    "test_canary_exception",
                    "Only for test network Exception",
                    LogMessage.MessageImportance.CRITICAL,
                    error = error,
                )
            )
    }
}
