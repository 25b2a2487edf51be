/*
 * Reacts to the floating filters being shown or hidden by updating the delimiter and the filter
 * elevation.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class FloatingFiltersChanged(
    private val fragment: BaseGoodsListFragment
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        // The delimiter appears only when filters are shown and the new listing is off.
        fragment.baseViewBinding?.filterSecondFastContainerItemView?.showDelimetr(!fragment.isNewListingEnabled && show)
        // With changeFloating set, elevation is requested only when categories exist and the
        // filters are hidden.
        if (fragment.changeFloating) fragment.viewModel.setShowElevationOnFilters(
            if (fragment.viewModel.categoriesEmpty || show) false else true
        )
    }
}
