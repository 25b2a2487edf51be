/*
 * Hands each value of this flow to a SizesBottomSheetCollector for the given fragment.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.collectSizesBottomSheet(f: ProductPageFragment) = collect(
    SizesBottomSheetCollector(
        fragment = f
    )
)
