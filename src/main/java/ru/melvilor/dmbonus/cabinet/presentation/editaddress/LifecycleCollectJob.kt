/*
 * Binds the fragment's additional item view to every state the flow emits, for as long as the
 * owner's lifecycle stays at or above minState.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.ui.courieraddress.CourierAddressAdditionalItem
import kotlinx.coroutines.flow.Flow

/**
 * repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does not return while
 * the owner is alive.
 */
suspend fun LifecycleOwner.LifecycleCollectJob(
    @androidx.annotation.NonNull minState: Lifecycle.State,
    @androidx.annotation.NonNull flow: Flow<*>,
    @androidx.annotation.NonNull binding: EditUserAddressFragment
) {
    // Collects the additional item states while the lifecycle is at least minState.
    this.repeatOnLifecycle(minState) {
        // Each value is cast to CourierAddressAdditionalItem.State, and nothing is bound while
        // additionalItemView is null.
        flow.collect { additionalLatestState ->
            binding.additionalItemView?.bindState(additionalLatestState as CourierAddressAdditionalItem.State)
        }
    }
}
