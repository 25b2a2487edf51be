/*
 * Stores each edit of the form text in the presenter, sets the input's error state from the text's
 * length, and redraws through updateState.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.zoo.R

class FormTextChangeHandler(
  private val presenter: TriggerCommunicationPresenter
) : (Boolean, String, String) -> Unit {

  override fun invoke(isFromOutside: Boolean, newText: String, oldText: String) = with(presenter) {
    inputText = newText
    // Empty text matches neither branch, so an earlier empty-text error stays until the user
    // types.
    when {
      // 1000 is the maximum form text length
      inputText.length > 1000 -> {
        inputWidgetState = WidgetState.ERROR
        inputErrorText = resManager.getString2(R.string.trigger_form_max_length_error)
      }

      inputText.isNotEmpty() -> {
        inputWidgetState = WidgetState.ENABLED
        inputErrorText = ""
      }
    }
    updateState()
  }
}
