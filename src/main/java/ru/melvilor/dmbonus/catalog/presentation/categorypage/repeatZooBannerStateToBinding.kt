/*
 * Runs banner collection against a CategoryPageBinding rather than the fragment, restarting it
 * whenever owner reaches state and cancelling it below that state.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.catalog.databinding.CategoryPageBinding
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

/**
 * Returns only once owner is destroyed, since repeatOnLifecycle suspends until then.
 */
suspend fun repeatZooBannerStateToBinding(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BannerSimpleItem.State?>,
    binding: CategoryPageBinding,
) = owner.repeatOnLifecycle(state) {
    flow.collectZooBannerStateToBinding(binding)
}
