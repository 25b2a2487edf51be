/*
 * Builds a no-argument callback that starts the view model's range load at position 0.
 */
package ru.melvilor.dmbonus.goodslist.list

internal typealias InitialLoadFunction = () -> Unit
internal fun InitialLoadFunction(receiver: GoodsListViewModel): InitialLoadFunction = {
    receiver.loadRange(0)
}
