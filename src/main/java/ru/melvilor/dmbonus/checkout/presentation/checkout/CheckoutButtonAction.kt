/*
 * Dispatches on kind. Kind 0 runs the target message's button callback and returns Unit; the
 * ButtonItem.State argument is only cast, not used. Other kinds pass the View to the
 * order-management view's pay-upon-receipt handler.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.view.View
import ru.melvilor.dmbonus.checkout.model.MessageState
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class CheckoutButtonAction(private val target: Any, private val kind: Int) : (Any?) -> Any? {

  override fun invoke(position: Any?): Any? = when (this.kind) {
    0 -> {
      position as ButtonItem.State
      (this.target as MessageState.WithButton).onButtonClick.invoke()
      Unit
    }
    else -> (this.target as OrderManagementButtonsItemView).onPayUponReceiptClick(position as View)
  }
}
