/*
 * Handles a request to close the sheet: a form whose typed text is not blank first shows a
 * confirmation dialog whose positive button calls close, and any other content resets the
 * presenter's state at once.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.zoo.R

class CloseRequestHandler(
  private val presenter: TriggerCommunicationPresenter
) : () -> Unit {

  override fun invoke(): Unit = with(presenter) {
    // A form with entered text asks for confirmation before closing
    val requireConfirmation = notificationContent is NotificationContent.Form && inputText.isNotBlank()
    // Text made only of whitespace counts as empty, so such a form closes without asking.
    when (requireConfirmation) {
      true -> navDialog.showDialog(
        title = resManager.getString2(R.string.trigger_close_confirmation_title),
        message = resManager.getString2(R.string.trigger_close_confirmation_message),
        positiveText = resManager.getString2(R.string.trigger_close_confirmation_positive_button),
        negativeText = resManager.getString2(R.string.trigger_close_confirmation_negative_button),
        onPositive = presenter::close
      )
      else -> presenter.resetState()
    }
  }
}
