/*
 * Shows the category page banner only while a state is available, collecting the nullable state
 * flow whenever the owner's lifecycle is at least the given state: a non-null value is bound and
 * the banner shown, null hides it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

internal class BannerStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<BannerSimpleItem.State?>,
    private val fragment: CategoryPageFragment
) {

    suspend fun collect() {
        // Suspends until the owner is destroyed; collection restarts each time the lifecycle
        // re-enters the state and is cancelled when it drops below.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(object : FlowCollector<BannerSimpleItem.State?> {
                override suspend fun emit(value: BannerSimpleItem.State?) {
                    val banner = fragment.binding.bannerView
                    if (value != null) {
                        // Binding happens before the banner is made visible, so it appears already
                        // showing the new state.
                        banner.bindState(value)
                        banner.isVisible = true
                    } else {
                        // Hiding does not clear what was bound last.
                        banner.isVisible = false
                    }
                }
            })
        }
    }
}
