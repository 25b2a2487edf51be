/*
 * Declares the navigation and analytics calls a product screen makes, leaving each screen change
 * to an implementing class. Box selection opens with BoxSelectionArgs and closes through
 * dismissBoxSelection. Buy-now checkout and delivery selection both take BuyNowData.
 * trackGoodsView records a goods view and does not navigate.
 */
package ru.melvilor.dmbonus.product.core.nav

import java.math.BigDecimal

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.product.core.nav.model.BoxSelectionArgs

interface ProductNavigator {

    fun closeScreen()

    /**
     * Shows the box choice described by boxSelectionArgs for the given product;
     * dismissBoxSelection closes it again.
     */
    fun openBoxSelection(
        boxSelectionArgs: BoxSelectionArgs,
        product: BoxSelectionArgs.Product2
    )

    fun dismissBoxSelection()

    /**
     * This overload takes a nullable id and start point, while the other one requires an id and
     * adds an optional variant.
     */
    fun openProduct(
        productId: String?,
        startPoint: StartPoint?
    )

    /** The product page of productId, at variantId when one is given, opened from viewFrom. */
    fun openProduct(productId: String, variantId: String?, viewFrom: Analytics.GoodsViewFrom)

    fun openBuyNowCheckout(
        userAddress: UserAddressModel,
        buyNowData: BuyNowData,
        region: Region?
    )

    /**
     * Only gid, category, brand and argsFrom have no defaults, so callers usually pass the rest by
     * name or omit them.
     */
    fun trackGoodsView(
        gid: String,
        gidType: String? = null,
        category: String?,
        brand: String?,
        goods: Goods? = null,
        isSplit: Boolean = false,
        argsFrom: Analytics.GoodsViewFrom,
        productViewFrom: Analytics.ProductViewFrom? = null,
        productSectionName: String? = null,
        boostingAnalyticsData: BoostingAnalyticsData? = null
    )

    fun openVendor(vendor: Vendor)

    fun openCategory(categoryUid: String)

    /**
     * buyNowData and paidVendorsTotalPrice are nullable, so this can be called without a buy-now
     * order or a vendor total.
     */
    fun openDeliverySelection(
        deliveryType: DeliverySelectionMode,
        buyNowData: BuyNowData?,
        paidVendorsTotalPrice: BigDecimal?,
    )

    fun openLogin()

    fun openCart()

    fun openHome()

    fun openUrl(url: String)
}
