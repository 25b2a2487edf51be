/*
 * Binds a banner state flow to the fragment's under-tab-bar banner view while the view lifecycle
 * is at least the given state, suspending until that lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem

suspend fun observeZooUnderTabBarBanner(
    viewLifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    stateFlow: Flow<BannerSimpleItem.State?>,
    goodsListFragment: BaseGoodsListFragment
) {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarts from
    // scratch when it returns.
    viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
        stateFlow.collect { state ->
            goodsListFragment.baseViewBinding?.zooUnderTabBarBanner?.apply {
                // A null state hides the banner without binding; a missing binding skips the
                // update entirely.
                visibility = if (state != null) View.VISIBLE
                else View.GONE
                if (state != null)
                    bindState(state)
            }
        }
    }
}
