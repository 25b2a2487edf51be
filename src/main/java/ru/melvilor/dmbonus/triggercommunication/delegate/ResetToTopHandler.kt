/*
 * Returns the sheet to its collapsed state, scrolled to the top. It marks the form as submitted,
 * clears the rating flow and dimming, then redraws through updateState.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet

class ResetToTopHandler(
  private val presenter: TriggerCommunicationPresenter
) : () -> Unit {

  override fun invoke() = with(presenter) {
    behaviorState = BottomSheetBehavior.STATE_COLLAPSED
    scrollDirection = TriggerCommunicationBottomSheet.ScrollVerticalDirection.TOP
    isFormSubmitted = true
    isResetToTop = true
    ratingFlow.value = null
    isDimmed = false
    updateState()
  }
}
