/*
 * Turns each call of the checkout navigation API into a navigate call on the NavigationHost. Each
 * call uses an action id registered in CheckoutNavGraph and a Bundle whose string keys the target
 * screen reads back, so a key renamed here must be renamed in the receiver too. The class keeps no
 * state besides the host, so calls are independent and may come in any order. Only
 * openCheckoutScreen may pop the back stack before it navigates.
 */
package ru.melvilor.dmbonus.checkout.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator as CheckoutNavigation
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.checkout.api.model.CartCashUnavailableArgs
import ru.melvilor.dmbonus.checkout.api.model.DolyamePaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

internal class CheckoutNavigator(
    private val navigatorDelegate: NavigationHost
) : CheckoutNavigation {

    /**
     * Opens the goods list dialog with the caller's Parcelable under
     * BASKET_GOODS_LIST_DIALOG_STATE. Its concrete type is not checked here.
     */
    override fun openResult(basketGoodsListDialogState: Parcelable) {
        navigatorDelegate.navigate(
            R.id.action_global_basket_goods_list_dialog,
            bundleOf("BASKET_GOODS_LIST_DIALOG_STATE" to basketGoodsListDialogState)
        )
    }

    override fun goBack() {
        // Opens the donation info dialog through its action instead of popping the back stack.
        navigatorDelegate.navigate(R.id.action_checkout_donation_info_dialog)
    }

    override fun openPaymentBasket(internalId: InternalId) {
        navigatorDelegate.navigate(
            R.id.action_global_choose_pickup_interval,
            Bundle().apply {
                // The pickup intervals dialog reads the id under INTERNAL_ID. openItemDetails uses
                // the same key for the courier interval sheet.
                putParcelable("INTERNAL_ID", internalId)
            }
        )
    }

    override fun openItemDetails(internalId: InternalId, isInstorePlusCheckout: Boolean) {
        navigatorDelegate.navigate(
            R.id.action_global_choose_courier_delivery_interval,
            bundleOf(
                "INTERNAL_ID" to internalId,
                "IS_INSTORE_PLUS_CHECKOUT" to isInstorePlusCheckout,
            )
        )
    }

    /**
     * Opens checkout through the animated action with only the instore plus model, so
     * BASKET_CHECKOUT_BUY_NOW and BASKET_CHECKOUT_IS_FAST_CART are absent from this bundle.
     */
    override fun openInstorePlus(model: InstorePlusNavigationModel) {
        navigatorDelegate.navigate(
            R.id.action_global_basket_checkout,
            bundleOf(
                "BASKET_CHECKOUT_INSTORE_PLUS_ARGS" to model
            )
        )
    }

    override fun openCheckoutScreen(isFromProductCard: Boolean, isOpenFromBuyNow: Boolean, isFastCart: Boolean) {
        val params = bundleOf(
            "BASKET_CHECKOUT_BUY_NOW" to isOpenFromBuyNow,
            "BASKET_CHECKOUT_IS_FAST_CART" to isFastCart
        )
        // Only entry from the product card clears the back stack (down to the graph's start).
        // Every other entry keeps it.
        if (isFromProductCard) {
            // If the provider, its navController or its graph is null, no pop happens and checkout
            // still opens on top of the current stack.
            navigatorDelegate.getProvider()?.navController?.graph?.startDestinationId
                ?.let { navigatorDelegate.popBackStackUntil(it, false) }
            navigatorDelegate.navigate(R.id.action_global_basket_checkout, params)
        } else {
            navigatorDelegate.navigate(
                R.id.action_global_basket_checkout,
                params
            )
        }
    }

    /** The checkout action registered without animation (CheckoutNavGraph) when withAnimation is false. */
    override fun openCheckoutScreenDefault(withAnimation: Boolean) {
        // Both flags are fixed to false under the same keys that openCheckoutScreen uses. With
        // withAnimation true, the call matches openCheckoutScreen(false, false, false) exactly.
        navigatorDelegate.navigate(
            if (withAnimation) R.id.action_global_basket_checkout else R.id.action_global_basket_checkout_without_animation,
            bundleOf(
                "BASKET_CHECKOUT_BUY_NOW" to false,
                "BASKET_CHECKOUT_IS_FAST_CART" to false
            )
        )
    }

    /**
     * The Vanta, Mokka and Dolyame info screens and the cash-unavailable dialog all read their
     * argument object under the same KEY_ARGS key. Only the action id decides which screen
     * receives it.
     */
    override fun openVantaPayment(args: VantaPaymentInfoArgs) {
        navigatorDelegate.navigate(
            R.id.action_global_open_vanta_payment_info,
            bundleOf(
                "KEY_ARGS" to args
            )
        )
    }

    override fun openBankSelection(args: BankSelectionPaymentArgs) {
        navigatorDelegate.navigate(
            R.id.action_global_bank_selection_payment,
            Bundle().apply {
                // Bank selection uses its own key, BANK_SELECTION_PAYMENT_ARGS, not KEY_ARGS.
                putParcelable("BANK_SELECTION_PAYMENT_ARGS", args)
            }
        )
    }

    override fun openMokkaPayment(args: MokkaPaymentInfoArgs) {
        navigatorDelegate.navigate(
            R.id.action_global_open_mokka_payment_info,
            bundleOf(
                "KEY_ARGS" to args
            )
        )
    }

    override fun openDolyamePayment(args: DolyamePaymentInfoArgs) {
        navigatorDelegate.navigate(
            R.id.action_global_open_dolyame_payment_info,
            bundleOf(
                "KEY_ARGS" to args
            )
        )
    }

    override fun showCashUnavailable(args: CartCashUnavailableArgs) {
        navigatorDelegate.navigate(
            R.id.action_cart_cash_unavailable_dialog,
            bundleOf(
                "KEY_ARGS" to args
            )
        )
    }

    override fun showMessage(storeId: String, storeTitle: String) {
        navigatorDelegate.navigate(
            R.id.action_new_store_confirmation_dialog,
            bundleOf(
                "ANOTHER_STORE_TITLE" to storeTitle,
                "ANOTHER_STORE_ID" to storeId
            )
        )
    }

    /**
     * Each of the three Int values may be null. bundleOf still writes a null value as an entry
     * under its key, so the error screen must handle null for TITLE, BUTTON and DESCRIPTION.
     * errorText is stored under DESCRIPTION.
     */
    override fun showErrorDialog(title: Int?, errorText: Int?, buttonText: Int?) {
        navigatorDelegate.navigate(
            R.id.action_cart_error,
            bundleOf(
                "TITLE" to title,
                "BUTTON" to buttonText,
                "DESCRIPTION" to errorText
            )
        )
    }
}
