/*
 * Builds the checkout option that points the user to the nearest point of sale or shop, with
 * titles and distance text read from the app's string resources. forPos and
 * forShopWithoutOfflinePayment return an item on every call, but forShop returns null when none of
 * its title rules match. All three use getDistanceMessage, which puts the formatted distance into
 * a point-of-sale or shop template.
 */
package ru.melvilor.dmbonus.mapper.checkoutshop

import android.app.Application
import ru.melvilor.dmbonus.model.store.StoreType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class CheckoutShopMapper(
    private val app: Application
) {

    private fun getDistanceMessage(
        storeType: StoreType,
        distanceNearestStore: Float
    ): String {
        // If getTextDistance throws, the message is an empty string, and the item is still built
        // with its title.
        val textDistance = try {
            StoreViewUtils.getTextDistance(distanceNearestStore)
        } catch (e: Exception) {
            return ""
        }
        // This when has no else, so it must cover every StoreType, and a new type needs its own
        // branch here.
        return when(storeType) {
            StoreType.POS -> {
                val message = app.getString(R.string.shop_variant_nearest_pos_message)
                // The resource string is a format template that takes the distance text as its one
                // argument.
                String.format(message, textDistance)
            }
            StoreType.STORE -> {
                val message = app.getString(R.string.shop_variant_nearest_shop_message)
                String.format(message, textDistance)
            }
        }
    }

    fun forPos(
        distanceNearestStore: Float,
        onClick: () -> Unit
    ): CheckoutShopItem.State {
        // This is the same title resource as forShopWithoutOfflinePayment, but the message uses
        // the point-of-sale distance template.
        val title = app.getString(R.string.shop_variant_nearest_shop_black_title_offline_payment)
        val message = getDistanceMessage(StoreType.POS, distanceNearestStore)
        return CheckoutShopItem.State(
            id = "nearest_pos",
            title = title,
            message = message,
            onClick = onClick
        )
    }

    fun forShop(
        isHighLoadStore: Boolean,
        isInstoreFull: Boolean,
        hasInstore: Boolean,
        isPickupFull: Boolean,
        hasNearestFull: Boolean,
        distanceNearestStore: Float,
        onClick: () -> Unit
    ): CheckoutShopItem.State? {
        val titleRes = when {
            // && binds tighter than ||, so the "faster" title applies when instore is full at a
            // high-load store, or when there is no instore and pickup is full. For example,
            // hasInstore=false and isPickupFull=true give "faster" whatever hasNearestFull is.
            isInstoreFull && isHighLoadStore || !hasInstore && isPickupFull -> R.string.shop_variant_nearest_shop_black_title_faster
            hasNearestFull -> R.string.shop_variant_nearest_shop_black_title
            else -> null
        }
        // A null result means no nearest-shop option is shown.
        if (titleRes == null) {
            return null
        }
        val title = app.getString(titleRes)
        val message = getDistanceMessage(StoreType.STORE, distanceNearestStore)
        return CheckoutShopItem.State(
            id = "nearest_shop",
            title = title,
            message = message,
            onClick = onClick
        )
    }

    fun forShopWithoutOfflinePayment(
        distanceNearestStore: Float,
        onClick: () -> Unit
    ): CheckoutShopItem.State {
        val title = app.getString(R.string.shop_variant_nearest_shop_black_title_offline_payment)
        val message = getDistanceMessage(StoreType.STORE, distanceNearestStore)
        // Only this variant sets padding, and the other two keep CheckoutShopItem.State's default.
        val padding: BasketPadding = DesignTokens.shopItemPadding
        return CheckoutShopItem.State(
            id = "nearest_shop",
            title = title,
            message = message,
            onClick = onClick,
            padding = padding
        )
    }

}
