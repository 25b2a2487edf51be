/*
 * Applies each emitted list of RecyclerItem to the sizes section of the product page. The size
 * title views are shown or hidden depending on whether the view model's size table has entries,
 * and then the list is bound to the adapter. A null value is skipped, leaving the views and the
 * adapter unchanged.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import android.widget.TextView

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.zoo.R

class SizesListCollector<T>(
    private val f: ProductPageFragment,
    private val ruSizeTitle: TextView,
    private val sizeTitle: TextView,
    private val sizeManufacturerTitle: TextView,
    private val sizesAdapter: RecyclerAdapter
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        (value as List<RecyclerItem>?)?.let {
            // availableGoods is read when the list arrives, so the titles follow whatever the view
            // model holds at that moment.
            val sizeTable = f.viewModel.availableGoods?.sizetable
            if (!sizeTable.isNullOrEmpty()) {
                ruSizeTitle.visibility = View.VISIBLE
                sizeTitle.visibility = View.VISIBLE
                sizeTitle.text = f.viewModel.availableGoods?.sizeTitle
            } else {
                ruSizeTitle.visibility = View.GONE
                sizeTitle.visibility = View.GONE
                sizeManufacturerTitle.text = f.context?.getString(R.string.size)
            }

            sizesAdapter.bindState(it)
        }
    }
}
