/*
 * Waits thirty seconds, then throws IllegalStateException to trigger a test crash.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.delay

internal class CrashAfterDelay {
    suspend fun run() {
        delay(30_000)
        throw IllegalStateException("App test crash")
    }
}
