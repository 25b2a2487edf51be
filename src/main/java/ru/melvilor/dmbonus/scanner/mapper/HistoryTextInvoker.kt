package ru.melvilor.dmbonus.scanner.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryDelegate.DeleteItemRef

/**
 * Adapts a one-string callback to DeleteItemRef, ignoring the string and passing the bound goods.
 */
class HistoryTextInvoker(private val callback: DeleteItemRef, private val goods: Goods) : (String) -> Unit {
    override fun invoke(p1: String) {
        callback.invoke(goods)
    }
}
