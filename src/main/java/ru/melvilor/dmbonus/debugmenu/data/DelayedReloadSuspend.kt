/*
 * Waits 500 ms, then restarts through debugUtils; cancelling during the wait skips the restart.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.delay

internal suspend fun DebugMenuData.delayedReloadSuspend() {
    delay(500)
    debugUtils.restart()
}
