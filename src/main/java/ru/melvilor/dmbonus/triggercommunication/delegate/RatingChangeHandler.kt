/*
 * Stores a newly chosen rating value, sets the evaluation and submit-in-progress flags, and
 * redraws through updateState.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.uikit.rating.RatingItem

class RatingChangeHandler(
  private val presenter: TriggerCommunicationPresenter
) : (RatingItem.State) -> Unit {

  override fun invoke(newRating: RatingItem.State) = with(presenter) {
    ratingValue = newRating.value
    isWithoutEvaluation = true
    isSubmitInProgress = true
    updateState()
  }
}
