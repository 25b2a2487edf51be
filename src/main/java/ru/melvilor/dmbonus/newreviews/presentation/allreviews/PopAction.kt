/*
 * Adapts the view model's pop into a no-argument function that forwards each invoke.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

private class PopAction(
    private val receiver: AllReviewsViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.pop()
    }
}
