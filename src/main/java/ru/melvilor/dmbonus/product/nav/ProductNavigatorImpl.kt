/*
 * Implements ProductNavigator by turning each request into one navigation action on
 * NavigationHost, using the action ids declared in ProductNavActions. Input reaches the
 * destination in one of three ways: as Bundle arguments, as values written to the DataMediator or
 * GoodsStateMediator under fixed keys, or through SessionDataManager under a freshly generated
 * scope key that is placed in the bundle. Side-channel writes always happen before the navigate
 * call in the same method. The screen each method opens is set by the action id it passes, not by
 * the method name.
 */
package ru.melvilor.dmbonus.product.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.datamediator_api.GoodsStateMediator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.Vendor
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.core.nav.model.BoxSelectionArgs
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.generateScopeKey
import ru.melvilor.dmbonus.sessiondatamanager.api.putScopeKey
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state of its own, so each call works only through the four injected collaborators.
 */
class ProductNavigatorImpl(
    private val exchanger: DataMediator,
    private val navigatorDelegate: NavigationHost,
    private val sessionDataManager: SessionDataManager,
    private val shareDataMediator: GoodsStateMediator
) : ProductNavigator {

    /**
     * Uses navigateWithArgs with no bundle to open the product page destination; it does not pop
     * the back stack.
     */
    override fun closeScreen() {
        navigatorDelegate.navigateWithArgs(R.id.action_global_open_product)
    }

    override fun openBoxSelection(
        args: BoxSelectionArgs,
        product: BoxSelectionArgs.Product2
    ) {
        // The product goes through the exchanger while args go in the bundle under "KEY_ARGS", so
        // both must be set for the box selection dialog.
        exchanger.setValueForKey(product, "BOXES_STATE_KEY_PRODUCT")

        val params = bundleOf("KEY_ARGS" to args)

        navigatorDelegate.navigate(R.id.action_global_open_box_selection, params)
    }

    override fun dismissBoxSelection() {
        navigatorDelegate.navigate(R.id.action_global_last_available)
    }

    /**
     * Opens the POS list, not the product page. ADDING_FAV_SHOP_KEY is always true, and a null
     * point is stored as a null start point name.
     */
    override fun openProduct(forId: String?, point: StartPoint?) {
        val params = Bundle().apply {
            putBoolean("ADDING_FAV_SHOP_KEY", true)
            putString("FOR_ID_STATE_KEY", forId)
            putString("START_POINT_FAV_SHOP_KEY", point?.name)
        }

        navigatorDelegate.navigate(R.id.action_global_pos_list, params)
    }

    /**
     * bundleOf keeps the variant key even when variantId is null, storing a null value under it.
     */
    override fun openProduct(productId: String, variantId: String?, viewFrom: Analytics.GoodsViewFrom) {
        navigatorDelegate.navigate(
            R.id.action_global_open_product,
            bundleOf(
                "PRODUCT_ID_STATE_KEY" to productId,
                "PRODUCT_VARIANT_ID_STATE_KEY" to variantId,
                "ARG_VIEW_FROM" to viewFrom
            )
        )
    }

    override fun openCart() {
        // Pops the back stack down to the product page destination, passing false; nothing is
        // pushed.
        navigatorDelegate.popBackStackUntil(R.id.global_open_product, false)
    }

    override fun openCategory(exchangerId: String) {
        val params = Bundle().apply {
            // Only the exchanger entry id travels in the bundle; the filter data itself is not
            // copied.
            putString("POS_ATTRS_EXCHANGER_KEY", exchangerId)
        }
        navigatorDelegate.navigate(R.id.action_global_pos_attrs_filter_dialog, params)
    }

    override fun openHome() {
        navigatorDelegate.navigate(R.id.action_global_quality_assurance_dialog)
    }

    override fun openUrl(forId: String) {
        val params = bundleOf("FOR_ID_STATE_KEY" to forId)

        navigatorDelegate.navigate(
            R.id.action_global_add_favorite_delivery_dialog,
            params
        )
    }

    override fun openLogin() {
        navigatorDelegate.navigate(R.id.action_global_rare_return_dialog)
    }

    /**
     * The vendor is stored in SessionDataManager under a scope key generated on this call plus a
     * fixed name, and only the scope key goes into the bundle.
     */
    override fun openVendor(vendor: Vendor) {
        val scopeKey = generateScopeKey()
        val sessionDataKey = SessionDataKey(scopeKey, "PRODUCT_VENDOR_STATE_KEY")
        sessionDataManager.store(sessionDataKey, vendor)

        val params = Bundle().apply {
            this.putScopeKey(scopeKey)
        }

        navigatorDelegate.navigate(R.id.action_global_open_vendor_info, params)
    }

    override fun openDeliverySelection(
        mode: DeliverySelectionMode,
        buyNowData: BuyNowData?,
        deliveryThresholdData: BigDecimal?
    ) {
        // The map type is always SelectDeliveryMapTypeProduct; a null threshold still adds the key
        // with a null value.
        val params = bundleOf(
            "SELECT_DELIVERY_MAP_TYPE" to SelectDeliveryMapTypeProduct,
            "SELECT_DELIVERY_MODE" to mode,
            "DELIVERY_THRESHOLD_DATA_KEY" to deliveryThresholdData
        )

        // When buyNowData is null nothing is written, so any value already under BUY_NOW_DATA_KEY
        // is left in place.
        buyNowData?.let {
            exchanger.setValueForKey(buyNowData, "BUY_NOW_DATA_KEY")
        }

        navigatorDelegate.navigateWithArgs(R.id.action_global_product_select_delivery, params)
    }

    override fun openBuyNowCheckout(
        address: UserAddressModel,
        buyNowData: BuyNowData,
        region: Region?
    ) {
        // No bundle is passed below, so address, buy-now data and region reach the courier address
        // screen only through these exchanger keys.
        exchanger.setValueForKey(address, "PRODUCT_CARD_USER_ADDRESS")
        exchanger.setValueForKey(buyNowData, "BUY_NOW_DATA_KEY")

        // Region is optional and is written only when present, unlike the other two values.
        region?.let {
            exchanger.setValueForKey(it, "BASKET_REGION_KEY")
        }

        navigatorDelegate.navigateWithArgs(R.id.action_global_open_courier_address)
    }

    /**
     * Builds the product page arguments and navigates there; the analytics inputs are carried in
     * the bundle, and nothing is reported from this method.
     */
    override fun trackGoodsView(
        productId: String,
        variantId: String?,
        code: String?,
        parentId: String?,
        goods: Goods?,
        fromScanner: Boolean,
        viewFrom: Analytics.GoodsViewFrom,
        viewType: Analytics.ProductViewFrom?,
        searchQuery: String?,
        boostingAnalyticsData: BoostingAnalyticsData?
    ) {
        val params = Bundle().apply {
            putString("PRODUCT_ID_STATE_KEY", productId)
            // code, variantId and parentId are added only when non-null, so a missing value leaves
            // its key absent rather than set to null.
            code?.let { putString("PRODUCT_CODE_STATE_KEY", it) }

            variantId?.let {
                putString("PRODUCT_VARIANT_ID_STATE_KEY", it)
            }

            parentId?.let {
                putString("PRODUCT_PARENT_ID_STATE_KEY", it)
            }

            // Goods is shared through the mediator rather than the bundle, even though the call
            // sits inside the apply block.
            goods?.let { shareDataMediator.saveGoods(goods) }

            // These parcelables and the search query are put even when null, unlike the optional
            // ids above.
            putParcelable("ARG_VIEW_FROM", viewFrom)
            putParcelable("ARG_VIEW_TYPE", viewType)
            putParcelable("BOOSTING_ANALYTICS_DATA", boostingAnalyticsData)
            putBoolean("FROM_SCANNER", fromScanner)
            putString("PRODUCT_SEARCH_QUERY_STATE_KEY", searchQuery)
        }

        navigatorDelegate.navigate(R.id.action_global_open_product, params)
    }
}
