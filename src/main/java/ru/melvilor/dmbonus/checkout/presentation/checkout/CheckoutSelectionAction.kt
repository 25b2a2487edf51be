/*
 * Dispatches on kind. Kind 0 stores the passed Int as the view model's selectedPosition. Kind 1
 * treats the argument as an ActionDelegate and passes the String target to its onAction. Other
 * kinds forward the view and the button state to
 * NotificationAuthorizationItemView.onAuthorizationButtonClick.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CheckoutSelectionAction(private val target: Any, private val kind: Int) : (Any?) -> Any? {

  override fun invoke(position: Any?): Any? = when (this.kind) {
    0 -> {
      (this.target as CheckoutFragment).viewModel.selectedPosition = position as Int
      Unit
    }
    1 -> {
      (position as ActionDelegate).onAction(this.target as String)
      Unit
    }
    else -> NotificationAuthorizationItemView.onAuthorizationButtonClick((this.target as NotificationAuthorizationItemView), position as ButtonItem.State)
  }
}
