/*
 * Function object whose behaviour depends on kind. Kind 0 tests whether a string set holds a
 * filter value's key. Any other kind calls a payment-info function and returns Unit.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import java.io.Serializable
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.VantaPaymentInfoFunction

internal class TaggedFunction1(
    private val payload : Serializable,
    private val kind : Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
	when(kind) {
            // The payload must be a LinkedHashSet and p1 a FilterValueWithUniqueId, or the casts
            // throw ClassCastException.
            0 -> return (payload as LinkedHashSet<String>).contains(
                (p1 as FilterValueWithUniqueId).filterKeyIdWithType
            )
            else -> {
                (payload as VantaPaymentInfoFunction).invoke(VantaPaymentInfoArgs(true))
                return Unit
            }
	}
    }
}
