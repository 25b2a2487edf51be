/*
 * Reacts to each gift card added result. It shows a snackbar built from the result by the parent's
 * mapper, then restores the checkout view's defaults if that view is attached.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData
import ru.melvilor.dmbonus.nav.core.SnackbarControllerDefaults

class BasketResultObserver(
    val parentDelegate: GiftCardDelegate
) : Observer<GiftCardAddedData> {

    override fun onChanged(result: GiftCardAddedData) {
        SnackbarControllerDefaults.showSnackbarItem(
            parentDelegate.navigator,
            parentDelegate.cabinetGiftCardItemMapper.map(result, false),
            10
        )
        parentDelegate.checkoutView?.let { CheckoutViewDefaults.applyDefault(it) }
    }

}
