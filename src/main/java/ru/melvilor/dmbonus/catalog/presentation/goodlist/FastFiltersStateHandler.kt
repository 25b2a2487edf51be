package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem

internal class FastFiltersStateHandler(private val owner: BaseGoodsListFragment) : Function1<FiltersFastContainerItem.State?, kotlin.Unit> {
    override fun invoke(state: FiltersFastContainerItem.State?) {
        // Null states are ignored, so the last bound filters stay on screen.
        if (state != null) {
            owner.viewBinding?.filtersFastContainerItemView?.bindState(state)
        }
    }
}
