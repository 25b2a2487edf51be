package ru.melvilor.dmbonus.analytics2api.reporters.catalog

import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ApplyFilterTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogActionCompletedTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogViewTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.ChangeViewModeTrackable

/**
 * Reporting contract for catalog events; each trackable argument fills its parameters during
 * construction.
 */
interface CatalogTracker {

    fun catalogView(trackable: CatalogViewTrackable)

    fun catalogActionCompleted(trackable: CatalogActionCompletedTrackable)

    fun changeViewMode(trackable: ChangeViewModeTrackable)

    fun applyFilter(trackable: ApplyFilterTrackable)

    /**
     * Takes only an event name, with no parameters attached.
     */
    fun trackEvent(eventName: String)
}
