/*
 * On every scroll event, passes the vertical delta, recycler and fast filters container to the
 * filters view delegate, then updates the list scroll delegate with false.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.recyclerview.widget.RecyclerView

class FiltersFastScrollListener(private val baseGoodsListFragment: BaseGoodsListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val binding = baseGoodsListFragment.viewBinding
        baseGoodsListFragment.filtersViewDelegate.updateFastFiltersVisibility(dy, binding?.recycler, binding?.filtersFastContainerItemView)
        baseGoodsListFragment.viewModel.listScrollDelegate.update(false)
    }
}
