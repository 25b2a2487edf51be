/*
 * Ties banner collection to a lifecycle: collection restarts each time owner reaches
 * lifecycleState and is cancelled when owner drops below it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

/**
 * Suspends until the owner's lifecycle is destroyed.
 */
internal suspend fun Flow<BannerSimpleItem.State?>.repeatZooBannerState(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    fragment: CategoryPageFragment
) = owner.repeatOnLifecycle(lifecycleState) {
    collectZooBannerState(fragment)
}
