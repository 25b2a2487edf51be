/*
 * Zero-argument callback that clears all items from the given catalog list view.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.api.CatalogListView

internal class ReloadActionReference(private val receiver: CatalogListView) : Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.clearItems()
    }
}
