/*
 * Handles the result of an address lookup. It takes the first returned address if it carries a
 * city code; otherwise it uses the caller's address stamped with the current delivery region's
 * code. It passes that address to the view model, then either runs the callback or shows a
 * cannot-deliver message.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

class AddressResponseHandler(
    private val viewModel: CourierAddressViewModel,
    private val address: Address,
    private val onAddressReady: () -> Unit
) : (List<Address>) -> Unit {

    override fun invoke(addresses: List<Address>) {
        // An empty list yields null here, which sends control to the region fallback branch.
        val addr = addresses.getOrNull(0)
        val cityCode = addr?.cityCode
        if (addr != null && !cityCode.isNullOrEmpty()) {
            viewModel.saveAddressToPrefs(addr)
            viewModel.onAddressChosen(addr.merge(address), null)
        } else {
            // Without a resolved city the current region's code is used
            val regionCode = viewModel.deliveryRegionSourceDelegate.currentRegion.code
            viewModel.onAddressChosen(
                address.copy(cityCode = regionCode, code = regionCode),
                null
            )
        }

        // This reads the view model's selection after onAddressChosen, so it relies on that call
        // having updated selectedAddress; with an empty list and a selection without a code,
        // neither the callback nor the message runs.
        val code = viewModel.selectedAddress?.code
        if (!code.isNullOrEmpty()) {
            onAddressReady.invoke()
        } else if (addr != null) {
            viewModel.showCantDeliverMessage()
        }
    }
}
