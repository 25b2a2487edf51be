/*
 * Suspends while it collects banner states during the given lifecycle window. A non-null state
 * shows the fragment's under-tab-bar banner and binds it, and null hides it. The call returns only
 * when the lifecycle owner is destroyed or the calling coroutine is cancelled.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

suspend fun GoodsListStateCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BannerSimpleItem.State?>,
    fragment: BaseGoodsListFragment
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collect {
            fragment.viewBinding?.apply {
                // The banner view is nullable here, so a layout without it turns each update into
                // a no-op.
                zooUnderTabBarBanner?.isVisible = it != null
                it?.let {
                    zooUnderTabBarBanner?.bindState(it)
                }
            }
        }
    }
}
