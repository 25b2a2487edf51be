/*
 * Closes the filter screen, first publishing the current filter and goods list through the data
 * mediator under the view model's key.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult

internal class FilterPageAction(
    private val receiver: FiltersViewModel
) : () -> Unit {

    override fun invoke() {
        // An absent or empty goods list publishes nothing, but the screen is still popped below.
        receiver.goodsList
            ?.items
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                receiver.dataMediator.setValueForKey(
                    GoodsFilterResult.Filter(
                        receiver.session.getFilterCopy(),
                        receiver.goodsList
                    ),
                    receiver.key
                )
            }
        receiver.router.pop()
    }

}
