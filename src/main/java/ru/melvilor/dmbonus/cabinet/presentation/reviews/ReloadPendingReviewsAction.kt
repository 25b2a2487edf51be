/*
 * Clears the loaded flag and the page so that loadRange(0) refetches the first page with progress.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

class ReloadPendingReviewsAction(private val receiver: PendingReviewsViewModel) : () -> Unit {
    override fun invoke() {
        receiver.isLoaded = false
        receiver.loadedPage = 0
        receiver.loadRange(0)
    }
}
