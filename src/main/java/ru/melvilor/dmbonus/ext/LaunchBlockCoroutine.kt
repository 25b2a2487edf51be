/*
 * Runs the suspending block directly in the receiving scope without starting a new coroutine.
 */
package ru.melvilor.dmbonus.ext

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.launchBlockCoroutine(coroutineBlock: suspend CoroutineScope.() -> Unit) {
    coroutineBlock.invoke(this)
}
