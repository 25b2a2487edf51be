/*
 * Fills the size list from a flow of recycler items and shows the size-table label and title only
 * when the current goods has a size table. Null emissions leave every view and the adapter as they
 * were.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.zoo.R

class SizeTableBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<List<RecyclerItem>?>,
    private val fragment: ProductPageFragment,
    private val sizeLabelView: TextView,
    private val sizeTitleView: TextView,
    private val sizeTextView: TextView,
    private val sizeAdapter: RecyclerAdapter
) {
    suspend fun bind() {
        // Keeps suspending until the owner is destroyed, collecting only while the lifecycle is at
        // least minState.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect {
                if (it != null) {
                    // The decision comes from the view model's current goods rather than the
                    // emission. A null goods or a null or empty sizetable counts as no table.
                    if (fragment.viewModel.getCurrentGoods()?.sizetable.isNullOrEmpty()) {
                        sizeLabelView.visibility = View.GONE
                        sizeTitleView.visibility = View.GONE
                        // A null context sets null text.
                        sizeTextView.text = fragment.context?.getString(R.string.size)
                    } else {
                        sizeLabelView.visibility = View.VISIBLE
                        sizeTitleView.visibility = View.VISIBLE
                        sizeTitleView.text = fragment.viewModel.getCurrentGoods()?.sizeTitle
                    }

                    // Runs in both branches, so an empty list still clears the adapter.
                    sizeAdapter.bindState(it)
                }
            }
        }
    }
}
