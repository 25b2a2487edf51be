/*
 * Stores the picked region in the exchanger under forId when that is set, then calls nav.pop(),
 * like regionClicked.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.model.commons.Region

class RegionSelectedFunction(private val viewModel: SelectRegionViewModel) : Function1<Region, Unit> {
    override fun invoke(region: Region) {
        with(viewModel) {
            forId?.let { exchanger.setValueForKey(region, it) }
            nav.pop()
        }
    }
}
