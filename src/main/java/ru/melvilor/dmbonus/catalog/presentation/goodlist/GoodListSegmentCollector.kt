/*
 * Routes a flow of nullable segment states to one of two segmented controls in the fragment,
 * collecting only while the lifecycle is at least minState. A state with id
 * filterSecondShopTypeViewNew goes to the new-listing control; any other state goes to the older
 * control, and null hides both.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class GoodListSegmentCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<SegmentedControlItem.State?>,
    private val goodListView: BaseGoodsListFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect {
                // Only this exact id selects the new-listing control, and the older one is hidden
                // so that at most one is visible.
                if (it != null && it.id == "filterSecondShopTypeViewNew") {
                    goodListView.viewBinding?.filterSecondSegmentedControlItemNewListing?.visibility = View.VISIBLE
                    goodListView.viewBinding?.filterSecondSegmentedControlItem?.visibility = View.GONE
                    goodListView.viewBinding?.filterSecondSegmentedControlItemNewListing?.bindState(it)
                } else {
                    goodListView.viewBinding?.filterSecondSegmentedControlItem?.visibility = if (it == null) View.GONE else View.VISIBLE
                    goodListView.viewBinding?.filterSecondSegmentedControlItemNewListing?.visibility = View.GONE
                    // For null the control is only hidden; it keeps its last bound state.
                    it?.let { goodListView.viewBinding?.filterSecondSegmentedControlItem?.bindState(it) }
                }
            }
        }
    }
}
