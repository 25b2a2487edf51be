/*
 * Passes each flow value to the fragment's suggestions list binding while the owner is at least in
 * minActiveState, restarting collection on re-entry.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The cast checks only that each value is a List, not the type of its elements.
 */
private suspend fun <T> CoroutineScope.observeSuggestions(lifecycleOwner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<T>, fragment: BaseGoodsListFragment) = lifecycleOwner.repeatOnLifecycle(minActiveState) { flow.collect { fragment.bindSuggestionsRecyclerState(it as List<*>) } }.let { }
