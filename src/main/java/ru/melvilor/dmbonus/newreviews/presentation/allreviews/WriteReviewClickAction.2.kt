/*
 * Adapts the view model's toolbar write-review click into a no-argument function.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

private class WriteReviewClickAction(
    private val receiver: AllReviewsViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.writeReviewClickFromToolbar()
    }
}
