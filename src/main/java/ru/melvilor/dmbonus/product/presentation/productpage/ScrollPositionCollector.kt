/*
 * Smoothly scrolls the fragment's list to each non-null position the collector receives.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollPositionCollector(private val fragment: ProductPageFragment): FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let {
            // The same lazily held scroller is reused, with its target set before starting, and
            // nothing scrolls if recyclerView or its layout manager is null.
            fragment.colorLazy.value.apply {
                targetPosition = it
                fragment.recyclerView?.layoutManager?.startSmoothScroll(this)
            }
        }
    }
}
