/*
 * Renders request states into the page's stateView, collecting the flow only while the owner's
 * lifecycle is at or above the given state.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend inline fun CategoryPageObserve5(owner: LifecycleOwner, state:Lifecycle.State, observe:Flow<RequestState>, binding:CategoryPageBinding){
    owner.repeatOnLifecycle(state){
        // RequestStateCollector's emit forwards each value straight to this lambda.
        observe.collect(RequestStateCollector{
            binding.stateView.bindState(it)
        })
    }
}
