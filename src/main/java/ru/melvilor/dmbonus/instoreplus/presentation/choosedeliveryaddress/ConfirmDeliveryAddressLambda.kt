/*
 * Confirms the chosen courier address as a suspend extension on a CoroutineScope. If an address is
 * selected, it saves the current region and then sets courier delivery. On success it pops the
 * screen and opens the in-store-plus flow when a navigation model exists. Any thrown error is
 * reported instead.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.utils.CallerFinder

class ConfirmDeliveryAddressLambda(private val owner: ChooseDeliveryAddressViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        val handler = owner.exceptionHandler

        runCatching {
            val selectedAddress = owner.selectedAddress
            // With no selected address the block does nothing but still succeeds, so navigation
            // still runs.
            if (selectedAddress != null){
                val delegate = owner.regionSourceDelegate
                delegate.basketRegionInteractor.saveRegion(delegate.currentRegion)

                owner.deliveryInteractor.setCourierDelivery(
                    selectedAddress,
                    owner.addressPayload
                )
            }
        }
            .onFailure { handler.reportError(it, CallerFinder.findCaller(), true, true) }
            .onSuccess {
                owner.navigator.pop()
                owner.navigationModel?.let { owner.checkoutNavigator.openInstorePlus(it) }
            }
    }
}
