/*
 * Waits 500 ms, then calls restart on the view model's debugUtils.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.delay

internal class ResetAfterDelay(private val viewModel: DebugMenuData) {
    suspend fun run() {
        delay(500)
        viewModel.debugUtils.restart()
    }
}
