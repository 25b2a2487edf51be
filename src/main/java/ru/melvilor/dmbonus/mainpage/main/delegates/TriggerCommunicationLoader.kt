/*
 * Awaits the pending init of triggerCommunication; only a true result marks pending reviews and
 * sets loadingState. ratingsEnabled becomes false in every case, including when
 * triggerCommunication is null.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

class TriggerCommunicationLoader(private val owner: PendingReviewsDelegate) {
    suspend operator fun invoke() {
        if (owner.triggerCommunication?.awaitPendingInit() == true) {
            owner.reviewsInteractor.setHasPendingReviews(true)
            owner.loadingState.value = true
        }
        owner.ratingsEnabled = false
    }
}
