package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address

internal class AddressListHandler(
    arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<List<Address>, Unit> {
    override fun invoke(addresses: List<Address>) {
        val presenter = receiver as CourierAddressViewModel
        val regionLoadDelegate = presenter.deliveryRegionSourceDelegate
        // Results that arrive before initialisation are dropped.
        if (!presenter.isInitialized) return
        val prev = presenter.suggestionsObserver
        if (prev != null) {
            DisposableHelper.dispose(prev)
        }
        // Called with a null error before any result is examined.
        presenter.logMonitoringError("cart_address_coordinates", null)
        if (addresses.isNotEmpty()) {
            // Only the first address is used.
            val address = addresses[0]
            // The address is usable if it has a house or is in the current region's country.
            // Otherwise the initial address and map position are cleared, as for an empty list.
            val isBuilding = !address.house.isNullOrEmpty() || address.country == regionLoadDelegate.currentRegion.country
            if (isBuilding) {
                regionLoadDelegate.changeRegionIfNeeded(
                    region = address,
                    onLoadStart = CourierViewModelAction(presenter, 0),
                    onAddressSelected = AddressSelectAction(presenter, address)
                )
                presenter.moveToAddress(address, null)
            } else {
                presenter.applyInitialAddress(null)
                presenter.moveToAddress(null, null)
            }
        } else {
            presenter.applyInitialAddress(null)
            presenter.moveToAddress(null, null)
        }
    }
}
