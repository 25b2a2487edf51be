/*
 * Callback for a selected zoo section: whatever section state it receives, it resets the view
 * model's load state to LoadIdle.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.model.zoo.ZooLoadState
import ru.melvilor.dmbonus.catalog.ui.section.SectionCatalogItem

class ZooSectionSelectReference(private val viewModel: ZooCatalogViewModel) : Function1<SectionCatalogItem.State, Unit> {
    override fun invoke(p0: SectionCatalogItem.State) {
        viewModel.processLoadState = ZooLoadState.LoadIdle
    }
}
