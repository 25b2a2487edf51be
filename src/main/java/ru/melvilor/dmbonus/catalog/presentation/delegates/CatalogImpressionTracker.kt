/*
 * Gathers catalog item trackables keyed by an Int and sends them to the catalog tracker as one
 * batched impression event per page source, then starts a new batch.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import java.util.HashMap

import ru.melvilor.dmbonus.analytics2api.reporters.catalog.CatalogTracker
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogActionCompletedTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogItemTrackable
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.filters.api.FilterQueryBuilder
import ru.melvilor.dmbonus.preferences.AppPreferences

class CatalogImpressionTracker(
    val catalogAnalytics: CatalogTracker,
    val regionsRepository: RegionRepository,
    val filtersInteractor: FilterQueryBuilder,
    val dmPreferences: AppPreferences
) {
    /**
     * Keyed by Int, so putting a trackable under an existing key replaces the earlier one and each
     * key appears at most once per batch.
     */
    val trackables = HashMap<Int, CatalogItemTrackable>()

    fun flushImpressions(pageSource: String) {
        // An empty batch sends no event at all.
        if (trackables.isEmpty()) return
        catalogAnalytics.onViewItemListPage(CatalogActionCompletedTrackable(pageSource, "impression", trackables.values.toList()))
        // Clearing only after sending means the next flush reports only items added since this
        // one.
        trackables.clear()
    }
}
