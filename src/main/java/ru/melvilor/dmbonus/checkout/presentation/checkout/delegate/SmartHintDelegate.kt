/*
 * Turns a smart hint from the checkout basket into a navigation request. showSmartHint needs the
 * hint's id and title and runs the request only through the parent's safe-click delegate. Because
 * of that, onCheckoutAttached must have been called first. The request itself is a single
 * navigator call.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.shops.map.MapStoresSource
import ru.melvilor.dmbonus.model.basket.GroupSmartHint
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SmartHintDelegate(
    internal val navCheckout: CheckoutNavigator,
    internal val resManager: ResourceProvider,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    internal val storesLoadByIdInteractor: MapStoresSource,
    internal val deliveryInteractor: DeliveryProvider,
) : BaseDelegate(), CheckoutParentAware {

    var parentView: CheckoutDelegateListener? = null

    override fun onCheckoutAttached(parentView: CheckoutDelegateListener) {
        this.parentView = parentView
    }

    fun showSmartHint(hint: GroupSmartHint) {
        // Hints without an id or a title are dropped without any message.
        val id = hint.id ?: return
        val title = hint.title ?: return
        // Does nothing without an attached parent or when the safe-click delegate does not allow
        // the run.
        parentView?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed {
            openChooseSpid(id, title)
        }
    }

    /**
     * Asks the user to confirm the hinted pickup store: the new-store confirmation sheet gets its
     * id and title.
     */
    private fun openChooseSpid(storeId: String, storeTitle: String) {
        navCheckout.showMessage(storeId, storeTitle)
    }
}
