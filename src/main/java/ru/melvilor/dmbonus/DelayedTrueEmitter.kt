/*
 * Waits 200 ms, then emits true on the view model's navigationEvents.
 */
package ru.melvilor.dmbonus

class DelayedTrueEmitter(private val viewModel: MainViewModel) {
    suspend fun emit() {
        kotlinx.coroutines.delay(200L)
        viewModel.navigationEvents.emit(true)
    }
}
