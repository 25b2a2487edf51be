/*
 * Passes each emitted list of banner states to the fragment's bindBanners, collecting only while
 * the owner's lifecycle is at or above the given state.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CategoryPageObserve6(owner: LifecycleOwner, state:Lifecycle.State, observe:Flow<List<BannerItem.State>>, fragment:CategoryPageFragment){
    owner.repeatOnLifecycle(state){
        observe.collect(BannersCollector{
            fragment.bindBanners(it)
        })
    }
}
