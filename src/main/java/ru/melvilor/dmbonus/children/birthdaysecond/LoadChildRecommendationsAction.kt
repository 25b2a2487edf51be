/*
 * Loads recommendations for the child stored by loadChildAction, puts them into the view model's
 * shared recommendations field and rebuilds the screen items; it returns quietly when no child is
 * set.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import ru.melvilor.dmbonus.utils.findCaller
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun BirthdaySecondViewModel.loadChildRecommendationsAction() {
    val child = child ?: return
    try {
        recommendations = birthdaySecondInteractor.loadChildRecommendations(child,)
    } catch (e: CancellationException) {
        throw e
    } catch (error: Throwable) {
        exceptionHandlerDelegate.reportError(error, findCaller(), true, true)
        BirthdaySecondViewModel.showError(this)
        return
    }
    updateCelebrationItems()
}
