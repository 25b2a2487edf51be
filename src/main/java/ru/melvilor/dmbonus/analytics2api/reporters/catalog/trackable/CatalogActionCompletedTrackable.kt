/*
 * Describes a completed catalog action, attaching the item list as nested parameter sets.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class CatalogActionCompletedTrackable(
    public val pageSource: String?,
    public val action: String?,
    public val items: List<CatalogItemTrackable>?,
) : EventParams() {

    init {
        putIfNotEmpty(pageSource, "page_source", null)
        putIfNotEmpty(action, "action", null)
        // The items entry becomes a list of each item's own params. A null list passes null.
        putIfNotEmpty(items?.map { it.params }, "items", null)
    }
}
