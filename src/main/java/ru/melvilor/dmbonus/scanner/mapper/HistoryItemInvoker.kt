package ru.melvilor.dmbonus.scanner.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * Adapts a two-argument click lambda to a goods callback. Both arguments are ignored and the bound
 * goods is passed on.
 */
class HistoryItemInvoker(private val callback: (Goods) -> Unit, private val goods: Goods) : (String, String?) -> Unit {
    override fun invoke(id: String, parentId: String?) {
        callback.invoke(goods)
    }
}
