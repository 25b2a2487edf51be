/*
 * Drives the category page's goods filters item view from a flow while the owner is at least in
 * lifecycleState: a null value hides the view, and a state makes it visible and is bound to it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem

class GoodsFiltersStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val binding: CategoryPageBinding
) {
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                // Emitted values must be goods filters states or null, because any other type
                // fails this cast and ends the collection with an exception.
                val state = it as GoodsFiltersItem.State?
                binding.goodsFiltersItemView.isVisible = state != null
                state?.let {
                    binding.goodsFiltersItemView.bindState(it)
                }
            }
        }
    }
}
