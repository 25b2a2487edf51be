/*
 * Shows a flow of request states in the fragment's fast-filter progress/error view, collecting
 * only while the lifecycle is at least minState. Each state is bound to the view, which is hidden
 * only for Idle.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class GoodListProgressCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val goodListView: BaseGoodsListFragment
) {

    /**
     * Suspends until the lifecycle is destroyed: collection is cancelled when the state drops
     * below minState and starts again when it returns.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                // If the binding or the view is null, that emission changes nothing.
                goodListView.viewBinding?.bigProgressErrorFastFilter?.apply {
                    bindState(it)
                    visibility = if (it is RequestState.Idle) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
