/*
 * Finds a placement by its id in a list built on the first lookup, and returns null when no id
 * matches.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

object ShelfModelLookup {
    @Suppress("UNCHECKED_CAST")
    val models = lazy { ShelfPlacementListProvider(0).invoke() as List<PlacementId> }

    fun findModel(value: String): PlacementId? {
        return models.value.find {
            it.id == value
        }
    }
}
