/*
 * Implements the basket's navigation calls by turning each into a NavigationHost operation on
 * fixed destination ids. Arguments travel in two ways: strings and the Parcelable info state go in
 * a Bundle under string keys, while the deep-discount model is stored in the DataMediator under a
 * key before navigating. The receiving screens must read the same keys, as BonusCantWriteAllDialog
 * does with ARG_TITLE and ARG_DESCRIPTION.
 */
package ru.melvilor.dmbonus.basket.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountBuyModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

public class BasketNavigationImpl(
    private val exchanger: DataMediator,
    private val navigatorDelegate: NavigationHost
) : BasketNavigator {

    override fun goBack() {
        navigatorDelegate.popBackStackUntil(R.id.cart_three_tab, false)
    }

    override fun openDeepDiscount(deepDiscountBuyModel: DeepDiscountBuyModel) {
        // Stored before navigating so the value is already present when the deep-discount screen
        // looks it up; no Bundle is passed with this action.
        exchanger.setValueForKey(deepDiscountBuyModel, "DEEP_DISCOUNT_BUY")
        navigatorDelegate.navigateWithArgs(R.id.action_global_deep_discount_offer)
    }

    /**
     * Opens the bonus dialog, putting title and description under the ARG_TITLE and
     * ARG_DESCRIPTION keys that BonusCantWriteAllDialog reads in onCreate.
     */
    override fun openLink(title: String, description: String) {
        navigatorDelegate.navigateWithArgs(
            R.id.action_global_bonus_cant_write_all_dialog,
            bundleOf("ARG_TITLE" to title, "ARG_DESCRIPTION" to description)
        )
    }

    override fun close() {
        navigatorDelegate.popBackStackTo(R.id.top_nav_graph_cart)
    }

    /**
     * The uuid string goes to the promo-code incompatibility sheet under the
     * PROMO_CODES_NOT_COMPATIBLE key.
     */
    override fun openUrl(uuid: String) {
        navigatorDelegate.navigateWithArgs(
            destinationId = R.id.action_global_promo_code_not_compatible_bottom_sheet,
            args = bundleOf("PROMO_CODES_NOT_COMPATIBLE" to uuid)
        )
    }

    override fun showUniversalInfo(universalInfoState: UniversalInfoState) {
        val args = Bundle()
        args.putParcelable("UNIVERSAL_INFO_STATE_KEY", universalInfoState)
        navigatorDelegate.navigateWithArgs(
            destinationId = R.id.action_global_universal_info,
            args = args
        )
    }

    override fun openCart() {
        // If the host has no bottom navigation, the call does nothing; otherwise selecting the
        // basket item switches tabs.
        navigatorDelegate.getBottomNavigation()?.selectedItemId = R.id.top_nav_graph_basket
    }
}
