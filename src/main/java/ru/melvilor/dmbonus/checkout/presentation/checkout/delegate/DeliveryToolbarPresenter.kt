/*
 * Builds the checkout delivery toolbar state and exposes it as a read-only StateFlow. The state is
 * computed when a checkout parent attaches, from the parent's in-store-plus delegate and the
 * current delivery type. It stays null while that delegate is absent. Its back callback holds this
 * presenter and its basket callback holds the cart navigator; back navigation runs only through
 * the parent's safe-click delegate.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.annotation.ColorRes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeliveryToolbarPresenter(
    val nav: AppNavigator,
    val navCart: BasketNavigator,
    private val resManager: ResourceProvider,
    private val deliveryInteractor: DeliveryProvider
) : CheckoutParentAware {

    /**
     * Holds the chosen title and whether the basket button shows; the built toolbar is given a
     * transparent background directly rather than reading this field.
     */
    data class ToolbarStyle(
        val title: String,
        @ColorRes val backgroundColor: Int = R.color.colorTransparent,
        val isWithBasket: Boolean
    )

    private var parent: CheckoutDelegateListener? = null
    /**
     * Starts null and can be written within the module; consumers read it through toolbarState.
     */
    internal val toolbarFlow = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    val toolbarState = toolbarFlow.asStateFlow()

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
        // Built on attach; DeliveryDelegate rebuilds it with each checkout list.
        toolbarFlow.value = buildToolbarState()
    }

    internal fun buildToolbarState(): DmToolbar.ToolbarState? {
        val ref = this.parent?.viewModel?.delegateHolder?.instorePlusDelegate
        val style = ref?.let { ref ->
            val express = ref.hasInstorePlusNavigation()
            // Title order: express courier wins, else pickup when the current delivery is
            // BasketDelivery.Pickup, else plain courier; for example, a non-express pickup gets
            // the pickup title and keeps the basket button.
            val title = if(express) resManager.getString2(R.string.basket_delivery_express_courier) else
                if(deliveryInteractor.getDelivery() is BasketDelivery.Pickup) resManager.getString2(R.string.basket_delivery_pickup) else
                    resManager.getString2(R.string.basket_delivery_courier)

            // The basket button is hidden only for express delivery.
            return@let ToolbarStyle(title, isWithBasket = !express)
        }

        return if (style == null) {
            null
        }else {
            // New back and basket callback instances are created on each build.
            return DmToolbar.asBasket(
                withBasket = style.isWithBasket,
                title = style.title,
                backgroundColor = R.color.colorTransparent,
                backClicked = ToolbarBackRef(this),
                basketClicked = ToolbarBasketRef(navCart)
            )
        }
    }

    private class ToolbarBackRef(
        private val presenter: DeliveryToolbarPresenter
    ) : () -> Unit {
        override fun invoke() {
            // Does nothing before a parent attaches; otherwise the pop is handed to
            // safeClickDelegate, which decides whether it runs.
            val invoker = presenter.parent?.viewModel?.delegateHolder?.safeClickDelegate
            if (invoker != null) invoker.runIfAllowed(NavPopRef(presenter.nav))
        }
    }

    private class ToolbarBasketRef(
        private val navCart: BasketNavigator
    ) : () -> Unit {
        override fun invoke() {
            navCart.openCart()
        }
    }
}
