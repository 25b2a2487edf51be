package ru.melvilor.dmbonus.pageconstructor.presentation

import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView

class FiltersScrollListener(
    private val pageHost: PageConstructorFragment,
    private val filtersView: FiltersFastContainerItemView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

    /**
     * RecyclerView also calls this with dx = dy = 0 after a layout pass, so only a real
     * scroll collapses the subcategories.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        pageHost.filtersViewDelegate.updateFastFiltersVisibility(
            dy,
            pageHost.binding.recycler,
            filtersView
        )
        if (dx != 0 || dy != 0) {
            pageHost.viewModel.categoriesExpanded = false
        }
    }
}
