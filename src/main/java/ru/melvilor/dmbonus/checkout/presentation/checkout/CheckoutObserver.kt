/*
 * An androidx Observer that dispatches on kind. Kind 0 refreshes the checkout view model only when
 * the value is true and ignores false. Other kinds pass the value to the deep discount delegate as
 * a DeepDiscountResult.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.deepdiscount.model.DeepDiscountResult
import ru.melvilor.dmbonus.productdelegate.actiondelegates.DeepDiscountActionDelegate

public class CheckoutObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

  public override fun onChanged(isLoaded: Any?): Unit {
    when (this.kind) {
      0 -> if (isLoaded as Boolean) {
        (target as CheckoutViewModel).refresh()
      }
      else -> (target as DeepDiscountActionDelegate).handleDeepDiscountResult(isLoaded as
          DeepDiscountResult)
    }
  }
}
