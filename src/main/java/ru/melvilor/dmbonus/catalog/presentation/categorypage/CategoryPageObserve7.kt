/*
 * Shows or hides the express-promo view from a flow of nullable states, collecting only while the
 * owner's lifecycle is at or above the given state.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem

internal suspend inline fun CategoryPageObserve7(owner: LifecycleOwner, state:Lifecycle.State, observe:Flow<ExpressPromoItem.State?>, binding:CategoryPageBinding){
    owner.repeatOnLifecycle(state){
        observe.collect(ExpressPromoStateCollector{
            // A null state hides the view and skips binding, while a non-null state makes it
            // visible before bindState runs.
            binding.expressPromoItemView.isVisible = (it != null)
            it?.let {
                binding.expressPromoItemView.bindState(it)
            }
        })
    }
}
