/*
 * Forwards each non-null ToolbarState from the flow to the fragment's bindToolbarState. Null
 * values are ignored, and any other type fails the cast.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ToolbarStateCollector<T>(
    private val f: ProductPageFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as DmToolbar.ToolbarState?)?.let { it ->
            f.bindToolbarState(
                state = it
            )
        }
    }
}
