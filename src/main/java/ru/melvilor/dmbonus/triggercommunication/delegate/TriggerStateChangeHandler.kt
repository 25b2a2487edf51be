/*
 * Turns bottom sheet state changes into presenter state. Dragging sets isDismissHandled, which a
 * later hidden state reads to tell a user's drag from other hiding. Collapsed and expanded states
 * clear that flag, set eventDisplayManager.communicationShown, track the promo and redraw. Hiding
 * either asks the user to confirm closing a form that has text or dismisses the content. Other
 * states are ignored.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet
import ru.melvilor.dmbonus.zoo.R

class TriggerStateChangeHandler(
  private val presenter: TriggerCommunicationPresenter
) : (Int) -> Unit {

  override fun invoke(newState: Int): Unit = with(presenter) {
    when (newState) {

      BottomSheetBehavior.STATE_DRAGGING -> isDismissHandled = true

      BottomSheetBehavior.STATE_COLLAPSED -> {
        eventDisplayManager.communicationShown = false
        isDismissHandled = false
        trackPromoShown()
        behaviorState = newState
        isResetToTop = true
        updateState()
      }

      BottomSheetBehavior.STATE_EXPANDED -> {
        eventDisplayManager.communicationShown = true
        isDismissHandled = false

        // ResetToTopHandler sets isFormSubmitted, and the next expansion consumes it once and asks
        // for a scroll to the bottom.
        if (isFormSubmitted) {
          isFormSubmitted = false
          scrollDirection = TriggerCommunicationBottomSheet.ScrollVerticalDirection.BOTTOM
        }

        trackPromoShown()
        // The current scroll position is saved as the start point each time the sheet expands.
        scrollStartY = scrollY
        behaviorState = newState
        updateState()
      }

      BottomSheetBehavior.STATE_HIDDEN -> {
        eventDisplayManager.communicationShown = false

        // A form with entered text that was dragged away asks for confirmation before closing
        val hasForm = notificationContent is NotificationContent.Form
        val formCompleted = inputText.isNotBlank()
        val showConfirmation = hasForm && isDismissHandled && formCompleted

        // The flag is read into showConfirmation before it is cleared, so one drag counts toward
        // only one hide.
        isDismissHandled = false
        behaviorState = newState

        if (showConfirmation) {
          // Cancelling and dismissing the dialog both go to expandSheetAfterConfirmationDialog;
          // only the positive button closes.
          navDialog.showDialog(
            title = resManager.getString2(R.string.trigger_close_confirmation_title),
            message = resManager.getString2(R.string.trigger_close_confirmation_message),
            positiveText = resManager.getString2(R.string.trigger_close_confirmation_positive_button),
            negativeText = resManager.getString2(R.string.trigger_close_confirmation_negative_button),
            onPositive = presenter::close,
            onNegative = presenter::expandSheetAfterConfirmationDialog,
            onDismiss = presenter::expandSheetAfterConfirmationDialog,
          )
        } else {
          presenter.dismissContent()
        }
      }
    }
  }
}
