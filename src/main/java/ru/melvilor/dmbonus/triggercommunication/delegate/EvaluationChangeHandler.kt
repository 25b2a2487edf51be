/*
 * Records whether the evaluation area is dimmed. Dimming sets isSubmitInProgress; undimming clears
 * it only for a form without evaluation and with empty text, and otherwise leaves it unchanged.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent

class EvaluationChangeHandler(
  private val presenter: TriggerCommunicationPresenter
) : (Boolean) -> Unit {

  override fun invoke(dimmed: Boolean) = with(presenter) {
    isDimmed = dimmed

    when {
      dimmed -> isSubmitInProgress = true
      (notificationContent as? NotificationContent.Form)?.withEvaluation?.not() == true && inputText.isEmpty() -> isSubmitInProgress = false
    }
    updateState()
  }
}
