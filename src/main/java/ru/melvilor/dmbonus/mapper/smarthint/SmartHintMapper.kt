/*
 * Turns a smart-hint suggestion into the checkout shop list item shown as an alternative pickup
 * point. The title comes from the hint's betterBy criterion. The address line is a formatted
 * distance. The item's click hands the same hint back to the caller's callback.
 */
package ru.melvilor.dmbonus.mapper.smarthint

import android.app.Application

import ru.melvilor.dmbonus.model.basket.SmartHintCriteria
import ru.melvilor.dmbonus.model.basket.SmartHintData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils

import ru.melvilor.dmbonus.utils.BasketPadding

class SmartHintMapper(val app: Application) {

    fun createSmartHintState(
            smartHintData: SmartHintData,
            paddings: BasketPadding,
            click: (smartHint: SmartHintData) -> Unit
    ): CheckoutShopItem.State {
        // Every hint item gets the fixed storeId "nearest_shop", whichever shop it points to. A
        // missing distance is formatted as 0f rather than left out. The click lambda drops the
        // state and always passes the smartHintData captured here.
        return CheckoutShopItem.State(
                storeId = "nearest_shop",
                name = when (smartHintData.smartHint.betterBy) {
                    SmartHintCriteria.PRODUCT_AVAILABILITY -> {
                        app.getString(R.string.shop_variant_nearest_shop_black_title)
                    }
                    SmartHintCriteria.COLLECTION_TIME -> {
                        app.getString(R.string.shop_variant_nearest_shop_black_title_faster)
                    }
                    SmartHintCriteria.PAYMENT_METHOD -> {
                        app.getString(R.string.shop_variant_nearest_shop_black_title_offline_payment)
                    }
                    else -> {
                        // Any criterion other than the three above falls back to the hint's own
                        // display name. If that name is null, the title is an empty string.
                        smartHintData.smartHint.displayName ?: ""
                    }
                },
                address = String.format(app.getString(R.string.shop_variant_nearest_shop_message),
                        StoreViewUtils.getTextDistance(smartHintData.smartHint.distance ?: 0f)),
                padding = paddings,
                click = { click.invoke(smartHintData) }
        )
    }

}
