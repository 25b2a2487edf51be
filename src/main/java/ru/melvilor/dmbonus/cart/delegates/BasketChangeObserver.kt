/*
 * Shows a snackbar built from each gift-card-added event, with false as the mapper's second
 * argument, then asks the parent listener, if any, to reload.
 */
package ru.melvilor.dmbonus.cart.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.basket.api.GiftCardAddedData

class BasketChangeObserver(
    private val cartDelegate: GiftCardBlockDelegate
) : Observer<GiftCardAddedData> {
    override fun onChanged(data: GiftCardAddedData) {
        cartDelegate.nav.showSnackbarItem(
            cartDelegate.cabinetGiftCardListItemMapper.createGiftCardSnackbar(
                data,
                false
            )
        )
        cartDelegate.parentListener?.reload()
    }
}
