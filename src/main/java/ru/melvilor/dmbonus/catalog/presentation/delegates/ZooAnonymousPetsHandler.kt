/*
 * Picks a pet category for an anonymous user. It clears hasNoPets, sets wasNavigated, stores the
 * chosen category, persists a flag, then asks the parent listener to reload.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.model.zoo.CatalogZoo21AliasState

class ZooAnonymousPetsHandler(
    private val receiver: ZooCatalogViewModel
) : kotlin.Function3<String?, String?, String, kotlin.Unit> {
    override fun invoke(p1: String?, p2: String?, p3: String) {
        receiver.hasNoPets = false
        receiver.wasNavigated = true
        // A null alias is stored as an empty string.
        receiver.currentCategory = CatalogZoo21AliasState(alias = p1.orEmpty(), name = p3)
        receiver.preferences.sharedPreferences.edit().putBoolean("CATALOG_ZOO_21_OPEN_ANONYMOUS_PETS", true).apply()
        receiver.parentListener?.reload()
    }
}
