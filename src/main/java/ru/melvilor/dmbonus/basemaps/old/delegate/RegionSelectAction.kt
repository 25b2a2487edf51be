/*
 * Makes a region the selection, marks that region invisible and every other region mark visible by
 * comparing iso codes, then runs the reset that reloads map data.
 */
package ru.melvilor.dmbonus.basemaps.old.delegate

import ru.melvilor.dmbonus.basemaps.old.ResetStateReference
import ru.melvilor.dmbonus.model.commons.Region

class RegionSelectAction(
    private val viewModel: RegionsMapDelegate,
    private val region: Region,
    private val resetAction: ResetStateReference
) : Function0<Unit> {
    override fun invoke() {
        viewModel.selectedRegion = region
        viewModel.regionsFlow.value = viewModel.regionsFlow.value.map { regionMark ->
            regionMark.copy(isVisible = viewModel.selectedRegion.iso != regionMark.iso)
        }
        resetAction.invoke()
    }
}
