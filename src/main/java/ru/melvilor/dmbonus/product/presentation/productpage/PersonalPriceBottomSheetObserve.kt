/*
 * Collects a Boolean flow while the owner's lifecycle is at least the given state, passing each
 * value to a fragment-bound collector.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.personalPriceBottomSheetObserve(owner: LifecycleOwner, state: Lifecycle.State, fragment: ProductPageFragment) = owner.repeatOnLifecycle(state) {
    // A new collector is created each time collection restarts.
    collect(PersonalPriceBottomSheetCollector(fragment))
}
