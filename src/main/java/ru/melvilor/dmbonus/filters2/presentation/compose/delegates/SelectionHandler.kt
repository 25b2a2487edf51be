/*
 * Dispatches a callback by kind, casting the captured owner and the argument to the types that
 * kind expects. Kind 0 is a predicate that tests whether a key's valueKey equals the filter id.
 * Kind 1 stores a shelf model on a ShelfBlockDelegate. Any other kind forwards a switch state to
 * ElectronicReceiptsToggleItemView.onToggleChanged.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block.ShelfBlockDelegate
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.ShelfModel
import ru.melvilor.dmbonus.ui.electronicrecepits.ElectronicReceiptsToggleItemView
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem

class SelectionHandler(
    val owner: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val filter = owner as FilterWithUniqueId
                val type = value as FilterKeyIdWithType
                type.valueKey == filter.id
            }
            1 -> {
                val shelf = owner as ShelfBlockDelegate
                // The shelf is stored before the listener is notified, so the listener can already
                // read pendingShelf; with no listener, the shelf is stored silently.
                shelf.pendingShelf = value as ShelfModel
                shelf.parentListener?.onSuccess()
                Unit
            }
            else -> ElectronicReceiptsToggleItemView.onToggleChanged(owner as ElectronicReceiptsToggleItemView, value as SwitchItem.State)
        }
    }
}
