/*
 * Wraps a callback and its argument as a no-arg function to call later. The private kind, fixed by
 * whichever public constructor is used, chooses the cast path. Kind 0 calls the function with a
 * LoyaltyCardOperation, and kind 1 goes through ExpressStyle.invokeClickHandler.
 */
package ru.melvilor.dmbonus.cabinet.mapper.bonus

import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.uikit.switchItem.style.ExpressStyle

class BonusOperationAction private constructor(private val kind: Int, private val function: Function1<*, *>, private val argument: Any) : () -> Any {
  
  @Suppress("UNCHECKED_CAST")
  constructor(function: (LoyaltyCardOperation) -> Unit, argument: LoyaltyCardOperation) : this(0,
    function, argument)
  
  @Suppress("UNCHECKED_CAST")
  constructor(function: (ExpressStyle) -> Unit, argument: ExpressStyle) : this(1, function,
    argument)
  
  override fun invoke(): Any {
    // Any kind other than 0 takes the ExpressStyle branch. The casts succeed only because each
    // public constructor pairs a function with an argument of the matching type.
    return when (kind) {
      0 -> {
        (function as (LoyaltyCardOperation) -> Unit)(argument as LoyaltyCardOperation)
      }
      
      else -> {
        ExpressStyle.invokeClickHandler(function as (ExpressStyle) -> Unit, argument as ExpressStyle)
      }
    }
  }
}
