/*
 * Declares the catalog analytics callbacks. Four of them receive a trackable object that extends
 * EventParams and has already filled its parameters in its constructor. Sorting receives only the
 * raw field name.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog

import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ApplyFilterTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogActionCompletedTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogViewTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ChangeViewModeTrackable

interface CatalogTracker {

    fun onApplyFilters(applyFiltersData: ApplyFilterTrackable)

    /**
     * Only a bare string is passed here, so no parameter keys are built for sorting in this
     * package.
     */
    fun onApplySorting(sortField: String)

    fun onChangeViewMode(trackableData: ChangeViewModeTrackable)

    fun onViewNavigation(trackableData: CatalogViewTrackable)

    fun onViewItemListPage(trackableData: CatalogActionCompletedTrackable)
}
