/*
 * Holds one region and, when invoked from a coroutine, hands it to the view model's device-region
 * use case.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import ru.melvilor.dmbonus.model.commons.Region

internal class SaveRegionLambda(
    private val viewModel: SelectLocationViewModel,
    val region: Region,
) {
    suspend operator fun invoke() {
        viewModel.setDeviceRegionUseCase.updateRegion(region)
    }
}
