/*
 * Shows a restart snackbar when a flag change needs one, then always reloads the flags.
 */
package ru.melvilor.dmbonus.debugmenu.presentation

import ru.melvilor.dmbonus.zoo.R

class RestartPromptCoroutine(
    private val debugMenuViewModel: DebugMenuViewModel,
    private val flagId: String,
    private val isNeedRestartApp: Boolean
) {
    suspend fun execute() {
        debugMenuViewModel.run {
            // The prompt appears if the stored flag requires a restart or the caller passed true.
            // A flag that getFlag cannot find counts as not requiring one.
            if (featureToggles.getFlag(flagId)?.isNeedRestartApp == true || isNeedRestartApp) {
                restartRequested = true
                navigator.showSnackbar(
                    resourceManager.getString(R.string.debug_menu_restart_snack_message),
                    5000L,
                    debugUtils::restart,
                )
            }
            loadFlags()
        }
    }
}
