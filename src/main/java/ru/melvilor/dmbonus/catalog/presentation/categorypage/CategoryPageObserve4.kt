/*
 * Collects categories-info states only while the owner's lifecycle is at or above the given state,
 * and hands each one to the fragment's bindCategoriesInfo.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun CategoryPageObserve4(owner: LifecycleOwner, state:Lifecycle.State, observe:Flow<CategoryPageViewModel.CategoriesInfoState>, fragment:CategoryPageFragment){
    // Collection is cancelled when the lifecycle drops below the given state and starts again from
    // scratch each time it returns to it.
    owner.repeatOnLifecycle(state){
        observe.collect(FlowCollector<CategoryPageViewModel.CategoriesInfoState>{
            fragment.bindCategoriesInfo(it)
        })
    }
}
