/*
 * Reacts to a chosen suggestion by storing its payload and starting coordinate resolution, whose
 * completion runs MultiBranchAction with kind 0. It then switches the screen to map mode and
 * refreshes the empty state and the hint.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload

class AddressSelectedHandler(private val viewModel: CourierAddressViewModel) : (Address, CourierAddressPayload) -> Unit {

    override fun invoke(address: Address, payload: CourierAddressPayload) {
        viewModel.addressPayload = payload
        viewModel.resolveAddressCoordinates(address) { MultiBranchAction(0, address, viewModel).invoke() }
        viewModel.modeLiveData.value = CourierAddressViewModel.SearchMode.MAP
        viewModel.updateEmptyState()
        viewModel.updateHintVisibility()
    }
}
