/*
 * Hands each value of this flow to a ToolbarStateCollector for the fragment.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.collectToolbarState(f: ProductPageFragment) = collect(
    ToolbarStateCollector(
        f = f
    )
)
