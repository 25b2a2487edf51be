/*
 * Reacts to the user's favorite-delivery choice on the product page, either by opening delivery
 * selection or by handing off to the delivery delegate. Each navigating branch reads goods and
 * basket status through the delegate's product provider, which may be unbound. Missing values then
 * become null goods and a false perishable flag. The POS choice does no navigation here and only
 * calls onPosChoiceSelected.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models.FavoriteDeliveryChoice

internal class FavoriteDeliveryObserver(
    private val delegate: ProductDeliveryDelegate,
) : Observer<FavoriteDeliveryChoice> {

    override fun onChanged(chosenFavoriteDelivery: FavoriteDeliveryChoice) {
        delegate.apply {
            when (chosenFavoriteDelivery) {
                // Builds buy-now data from the current goods, with the selected goods as
                // previousGoods, a preselected POS delivery method and the basket's
                // perishable-only-offline flag. No repeat order is passed.
                FavoriteDeliveryChoice.CourierChoice ->
                    navigator.openDeliverySelection(
                        mode = DeliverySelectionMode.STORE,
                        buyNow = BuyNowData(
                            goods = productProvider?.currentGoods(),
                            previousGoods = productProvider?.selectedGoods(),
                            deliverySelected = DeliveryMethod.POS,
                            isPerishableOnlyOffline = productProvider?.basketStatus()?.perishableOnlyOffline ?: false,
                        ),
                        repeat = null,
                    )
                FavoriteDeliveryChoice.PosChoice -> {
                    delegate.onPosChoiceSelected()
                }

                // Unlike the first branch, this one sets no delivery method or perishable flag. It
                // passes the FAVORITE_DELIVERY_KEY marker in needSelectDelivery instead.
                FavoriteDeliveryChoice.ShopChoice ->
                    navigator.openDeliverySelection(
                        mode = DeliverySelectionMode.COURIER,
                        buyNow = BuyNowData(
                            goods = productProvider?.currentGoods(),
                            previousGoods = productProvider?.selectedGoods(),
                            needSelectDelivery = "FAVORITE_DELIVERY_KEY",
                        ),
                        repeat = null,
                    )
            }
        }

    }
}
