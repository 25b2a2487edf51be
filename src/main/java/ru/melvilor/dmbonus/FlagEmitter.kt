/*
 * Emits the visible flag given at construction on the view model's refreshEvents.
 */
package ru.melvilor.dmbonus

class FlagEmitter(private val viewModel: MainViewModel, private val visible: Boolean) {
    suspend fun emit() {
        viewModel.refreshEvents.emit(visible)
    }
}
