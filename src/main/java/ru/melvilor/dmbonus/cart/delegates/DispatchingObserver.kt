/*
 * One Observer class serves two unrelated targets, chosen by kind. Kind 0 treats target as a
 * CartMergeAfterAuthDelegate: on a true value it logs a cart merge, then after a pause calls the
 * merge listener and shows a snackbar. Any other kind treats target as a ServicesProductViewModel
 * and sends the menu item either to provider support or to the jsCommand URL. Each `as` cast
 * throws ClassCastException if the target or value has another type.
 */
package ru.melvilor.dmbonus.cart.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.MergeCartTrackable
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductMenuItemData
import ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductViewModel
import ru.melvilor.dmbonus.zoo.R

class DispatchingObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(newData: Any?) {
        when (kind) {
            0 -> {
                val delegate = target as CartMergeAfterAuthDelegate
                // Only the value true triggers this, so null or false does nothing.
                if (newData == true) {
                    // Sums the quantities of the unauthorized cart's entries, so entries of 2 and
                    // 3 give 5. A null cart model or entry list yields null, which goes through
                    // orZeroInt.
                    val productsCount = delegate.getUnauthorizedUserCartUseCase.unauthorizedUserCartRepository.cartModel?.entries?.sumOf { it.quantity }
                    delegate.cartAnalytics.onMergeCart(MergeCartTrackable(productsCount.orZeroInt(), true))
                    // The work runs in the delegate's scope, so cancelling that scope stops the
                    // delays, the listener call and the snackbar.
                    delegate.getDelegateScope().launch {
                        delay(500L)
                        delegate.cartMergedListener()
                        // Give the currently shown message time to disappear first
                        if (delegate.snackbarHolder.isCurrentlyShowing) {
                            delay(3000L)
                        }
                        delegate.nav.showSnackbar(delegate.resManager.getString(R.string.cart_merge_on_auth_message))
                    }
                }
            }
            else -> {
                val viewModel = target as ServicesProductViewModel
                val data = newData as ServicesProductMenuItemData
                // Only the id "support" goes to provider support, and nothing happens there when
                // supportData is null. Every other id pushes the item's url into jsCommand.
                if (data.id == "support") {
                    val supportData = viewModel.supportData
                    if (supportData != null) {
                        viewModel.navServices.showProviderSupport(supportData, null, null)
                    }
                } else {
                    viewModel.jsCommand.value = data.url
                }
            }
        }
    }
}
