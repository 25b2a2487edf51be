package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils

import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId

/**
 * The list is built on the first lookup and then reused.
 */
val models = lazy { ShelfPlacementListProvider() }

/**
 * Returns the first match, or null when no value matches.
 */
fun findModel(value: String): PlacementId? {
    return models.value.find {
        it.value == value
    }
}
