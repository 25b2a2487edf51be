/*
 * Holds the poll dialog's pager state as flows: the page items, the index of the shown page and
 * the proceed button's state, plus an event stream that replays its last value. navigate moves the
 * index to the page that a NavigationData names, or pops the screen when that index is out of
 * range. Every button change goes through updateButtonState, which merges only its non-null
 * arguments into the latest state, so the later calls build on the state from earlier ones.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.QuestionType
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollPage
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollPageModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.UserFeedbackPageMapper
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationData
import ru.melvilor.dmbonus.user.feedback.presentation.model.PageItemModel

class UserFeedbackPollDelegate(
    private val userFeedbackPageMapper: UserFeedbackPageMapper,
    private val nav: AppNavigator
) : BaseDelegate() {

  internal val mutableQuestionsFlow = MutableStateFlow<List<PageItemModel>>(emptyList())
  val questionsFlow = mutableQuestionsFlow.asStateFlow()
  internal val currentIndex = MutableStateFlow(0)
  val currentIndexFlow = currentIndex.asStateFlow()
  /**
   * With replay 1, a collector that subscribes late still receives the most recent event, such as
   * the last image-load signal.
   */
  internal val mutableEvents = MutableSharedFlow<Any>(replay = 1)
  val events = mutableEvents.asSharedFlow()
  val buttonState = MutableStateFlow<ButtonItem.State?>(null)
  val buttonStateFlow = buttonState.asStateFlow()

  /**
   * Returns null when the list is empty or the index is past its end, for example index 3 of a
   * three-page list.
   */
  fun currentQuestion(): PageItemModel? = mutableQuestionsFlow.value.getOrNull(currentIndex.value)

  fun updateButtonState(text: String?, isEnabled: Boolean?, onClick: ((ButtonItem.State) -> Unit)?) {
    // The first call starts from a default: a disabled, full-width main button with no text and no
    // click handler.
    val state = buttonState.value ?: ButtonItem.State(
        id = "user_feedback_proceed_button",
        isEnabled = false,
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Medium(),
        text = null,
        onClick = null,
        width = ViewDimension.MatchConstraint,
    )

    // A null argument keeps the current value, so once text or onClick has been set it stays
    // non-null. For example, setProceedButtonEnabled(true) changes only isEnabled.
    buttonState.value = state.copy(
        text = text ?: state.text,
        isEnabled = isEnabled ?: state.isEnabled,
        onClick = onClick ?: state.onClick,
    )
  }

  /** Shows the page that navData names; a page that does not exist closes the poll. */
  fun navigate(navData: NavigationData) {
    val index = navData.nextPageIndex
    // Valid indices run from 0 to size minus one. With three pages, a nextPageIndex of 3 or -1
    // pops the screen and leaves the index and the button as they were.
    if (index < 0 || index >= questionsFlow.value.size) {
      nav.pop()
      return
    }
    currentIndex.value = index
    // A null onClick keeps the handler already set, and the button text stays unchanged when the
    // next page is null or has no proceed text.
    updateButtonState(navData.nextPage?.proceedButtonText, navData.isBottomButtonEnabled, null)
  }

  fun setProceedButtonEnabled(isEnabled: Boolean) = updateButtonState(null, isEnabled, null)

  /** The proceed button of the first page; a click proceeds without skipping. */
  fun setupProceedButton(text: String?, isEnabled: Boolean, onProceed: (Boolean) -> Unit) =
    updateButtonState(text, isEnabled) { onProceed(false) }

  /** A loaded picture changes the page's height, so the dialog measures the pager again. */
  fun onImageLoadComplete() {
    mutableEvents.tryEmit(Unit)
  }

  companion object {
    /**
     * Returns false only for a UserFeedbackPollPageModel that has at least one question whose type
     * is not TEXT. Any other page type, or an empty or null question list, counts as text-only.
     */
    fun isTextOnlyPage(page: UserFeedbackPollPage): Boolean {
      return (page as? UserFeedbackPollPageModel)
          ?.questions
          ?.takeIf { it.isNotEmpty() }
          ?.all { it.type == QuestionType.TEXT }
          ?: true
    }
  }
}
