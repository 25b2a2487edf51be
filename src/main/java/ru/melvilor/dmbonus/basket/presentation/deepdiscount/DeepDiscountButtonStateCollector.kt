/*
 * Binds each non-null button state to the sheet's auth button; a null state or a missing button
 * leaves the button unchanged.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class DeepDiscountButtonStateCollector(private val sheet: DeepDiscountOfferBottomSheet) : FlowCollector<ButtonItem.State?> {
  override suspend fun emit(buttonState: ButtonItem.State?) {
    if (buttonState != null) {
      sheet.authButton?.bindState(buttonState)
    }
  }
}
