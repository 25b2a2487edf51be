/*
 * execute runs the pickup setup of PickupCoroutine on the IO dispatcher. On success it saves the
 * region, refreshes product and cart navigation, and then chooses the next screen.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Selects the store for pickup, then opens checkout or recipient selection.
 */
class StoreSelectionCoroutine(
    private val host: StoreInfoViewModel,
    private val store: Store,
    private val inCart: Boolean
) {

    suspend fun execute()
    : Unit {
        runCatching {
                    withContext(Dispatchers.IO) {
                        PickupCoroutine(host, store, inCart).execute()
                    }
                }.onSuccess {
                    host.region?.let { host.basketRegionInteractor.saveRegion(it) }
                    host.navProduct.refresh()
                    host.navCart.update()
                    // Checkout opens only for an authorized user who came from the cart; every
                    // other case goes to recipient selection.
                    if (host.isAuthorizedUseCase.authRepository.isAuthorized() && inCart) {
                        host.navCheckout.openCheckoutScreen(false)
                    } else {
                        host.navChooseRecipient.navigateToChooseRecipient(isFromHome = false, showKeyboard = true)
                    }
                }.onFailure {
                    // A failure in pickup setup skips all of the navigation above and goes to the
                    // general handler.
                    host.generalExceptionHandler.processGeneralException(it, CallerFinder.findCaller(), true, true)
                }
    }
}
