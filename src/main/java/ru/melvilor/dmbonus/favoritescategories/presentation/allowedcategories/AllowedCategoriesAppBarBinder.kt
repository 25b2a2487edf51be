/*
 * Pushes every AppBarItem.State emitted by the flow into the AppBarItemView, but only while the
 * lifecycle owner is at least in minState.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

class AllowedCategoriesAppBarBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val appBarView: AppBarItemView,
) {
    suspend fun bind() {
        // repeatOnLifecycle cancels collection below minState, restarts it on return and suspends
        // until destroyed, so bind needs its own coroutine.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(FlowCollector {
                appBarView.bindState(it)
            })
        }
    }
}
