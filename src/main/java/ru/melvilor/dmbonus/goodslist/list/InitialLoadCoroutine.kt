/*
 * Builds the suspending initial-load block: it fetches stored goods from the list delegate and
 * passes the Result to the view model.
 */
package ru.melvilor.dmbonus.goodslist.list

import kotlinx.coroutines.CoroutineScope

internal typealias InitialLoadCoroutine = suspend CoroutineScope.() -> Unit
internal fun InitialLoadCoroutine(list: GoodsListViewModel): InitialLoadCoroutine = {
    val result = list.listDelegate.loadStoredGoods()
    list.onStoredGoodsLoaded(result)
}
