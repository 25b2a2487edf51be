/*
 * Behaves the same as delayedReloadSuspend: a 500 ms pause, then debugUtils.restart().
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.delay

internal suspend fun DebugMenuData.delayedRestartSuspend() {
    delay(500)
    debugUtils.restart()
}
