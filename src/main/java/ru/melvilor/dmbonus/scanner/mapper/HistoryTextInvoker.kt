package ru.melvilor.dmbonus.scanner.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Adapts a one-string callback to a goods callback, ignoring the string and passing the bound goods.
 */
class HistoryTextInvoker(private val callback: (Goods) -> Unit, private val goods: Goods) : (String) -> Unit {
    override fun invoke(id: String) {
        callback.invoke(goods)
    }
}
