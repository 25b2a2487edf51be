/*
 * Describes one catalog item for list events; instances are nested into
 * CatalogActionCompletedTrackable through their params.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.boosting.BoostingType

data class CatalogItemTrackable(
    public val name: String?,
    public val id: String?,
    public val position: Int,
    public val boostType: BoostingType?,
    public val vendorId: String?
) : EventParams() {

    init {
        putIfNotEmpty(name, "item_name", null)
        putIfNotEmpty(id, "item_id", null)
        // Because position is a non-null Int, it is always handed over, including 0.
        putIfNotEmpty(position, "position", null)
        // Only the type property of the boosting value is sent, and a null boostType passes null.
        putIfNotEmpty(boostType?.type, "boost_type", null)
        putIfNotEmpty(vendorId, "ti_vendorId", null)
    }
}
