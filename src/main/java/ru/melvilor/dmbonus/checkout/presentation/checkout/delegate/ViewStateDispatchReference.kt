package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.CategoryFilterBlock

/**
 * A single callable that dispatches by id. Id 0 casts the argument to a dialog state and opens the
 * unavailable-delivery sheet. Any other id treats the argument as a String id to select on a
 * category filter.
 */
class ViewStateDispatchReference private constructor(val id: Int, val obj: Any) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (id) {
            0 -> {
                (obj as UnavailableDeliveryDelegate).openUnavailableDeliveryBottomSheet(p1 as BasketGoodsListDialogState)
            }
            else -> {
                val query = p1 as String
                val filter = obj as CategoryFilterBlock
                // The filter refreshes only on a real change, so selecting the same id twice does
                // no work.
                if (filter.selectedId != query) {
                    filter.selectedId = query
                    filter.refreshState()
                }
            }
        }
    }

    /**
     * The public constructors pin each id to its receiver type, so the casts in invoke match.
     */
    constructor(receiver: UnavailableDeliveryDelegate) : this (0, receiver)
    constructor(receiver: CategoryFilterBlock) : this(1, receiver)
}
