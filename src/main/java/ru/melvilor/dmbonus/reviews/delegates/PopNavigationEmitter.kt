/*
 * Emits a plain pop event on the review view model's stream.
 */
package ru.melvilor.dmbonus.reviews.delegates

class PopNavigationEmitter(
    private val viewModel: ReviewViewModel
) {

    suspend fun emitPop() {
        viewModel.events.emit(ReviewViewModel.PopMode.Pop)
    }
}
