/*
 * Handles a favourite toggle for a cart product. It looks up the cart item by id and maps it to a
 * product model. It then passes the model, the toggle state and analytics data to the product
 * delegate, and refreshes the cart items when the listener fires. Unknown ids are ignored.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.analytics.analyticsmodel.favourites.FavouritesItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView

class FavouriteToggleReference(
    private val receiver: CartProductsDelegate
) : (ProductUniqueId, Boolean) -> Unit {
    override fun invoke(id: ProductUniqueId, isChecked: Boolean) {
        val cartItem = receiver.getCartItem(id) ?: return

        // This is null when the parent listener is not a ProductDelegateView, and the analytics
        // item list name is then null too.
        val productViewFrom = (receiver.parentListener as? ProductDelegateView)?.productViewFrom

        // The mapped model supplies every analytics id below, so the ids stay consistent with what
        // the delegate toggles.
        val model = receiver.productModelMapper.map(cartItem)
        receiver.productDelegate.toggleFavourite(
            productModel = model,
            shouldFavourite = isChecked,
            productViewFrom = productViewFrom,
            listener = {
                receiver.refreshItems()
            },
            favoritesItem = FavouritesItem(
                productViewFrom?.itemListName,
                itemId = model.productId,
                itemParentId = model.parentId ?: model.productId,
                itemVariantId = model.code,
                itemName = model.info.name,
                itemQty = null,
                itemVendorId = model.vendorId
            )
        )
    }
}
