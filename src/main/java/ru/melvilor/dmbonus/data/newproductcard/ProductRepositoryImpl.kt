/*
 * Serves product-card data: FAQ, courier delivery options, promos, buy-now availability and full
 * product details. It does this mostly by building filter strings for the carts and products APIs.
 * Feature flags choose the filter keys, the delivery city argument and the product API version.
 * Buy-now data is held in memory through setBuyNowData and getBuyNowData, apart from any network
 * call.
 */
package ru.melvilor.dmbonus.data.newproductcard

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.data.newproductcard.mapper.ProductCardMapper
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.promo.PromoItemModel
import ru.melvilor.dmbonus.network.carts.v2.CartsApi
import ru.melvilor.dmbonus.network.products.ProductsV4Api
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy
import ru.melvilor.dmbonus.network.ui.UiApiV1

class ProductRepositoryImpl(
    private val uiApiV1: UiApiV1,
    private val productsV4Api: ProductsV4Api,
    private val cartsApi: CartsApi,
    private val promoItemMapper: ProductCardMapper,
    val feature: FeatureFlagManager,
    private val dmPreferences: AppPreferences,
    private val getRequiredAddressProductsFilterInteractor: RequiredAddressFormatter,
) : ProductBuyNowRepository {

    /**
     * Null until setBuyNowData stores a value, and kept only in this instance.
     */
    private var buyNowData: BuyNowData? = null
    /**
     * Gates the required-address filter in loadBuyNowOptions.
     */
    private val requiredAddressEnabled: Boolean by unsafeLazy { feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage).value }
    /**
     * Sent as deliveryCity to both product calls: "2" when RequiredAddressThirdStage is enabled,
     * otherwise null.
     */
    private val deliveryCity: String? by unsafeLazy { if (feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)) "2" else null }
    private val combinedProductDescriptionFlag by feature.lazyBooleanFlag(FeatureFlag.CombinedProductDescription)
    /**
     * Takes precedence over CombinedProductDescription: when on, version 2.2 is sent regardless of
     * the other flag, and with both off 2.1 is sent.
     */
    private val productPage22Flag by feature.lazyBooleanFlag(FeatureFlag.ProductPage22)
    /**
     * Switches only the key of the address segment in submitBuyNow, not its values.
     */
    private val addressesToAddressForProductFlag by feature.lazyBooleanFlag(FeatureFlag.AddressesToAddressForProduct)

    override suspend fun getFaqQuestions() = uiApiV1.getOrderFaqSuspend()

    override suspend fun getDeliveryOptions(
        address: UserAddressModel?,
        deliveryOptionsHeader: String,
    ) = run {
        // Restricts results to courier delivery in the address's city, e.g. city Kazan gives
        // "delivery.address.city:Kazan;delivery.type:courier".
        val filters = "delivery.address.city:${address?.city};delivery.type:courier"
        val type = "pickup_in_one_day"
        cartsApi.loadCourierDeliveryInfo(filters, address?.street, address?.house, type, address?.latitude, address?.longitude,deliveryOptionsHeader)
    }

    override fun getBuyNowData(): BuyNowData? = buyNowData

    override suspend fun submitBuyNow(productId: String, regionIso: String, storeIds: List<String>?, addressLocations: List<String>?) = run {
        // Builds a semicolon-separated filter, e.g. region RU-MOW, stores [1, 2] and locations [a]
        // with the flag off give "region.iso:RU-MOW;stores[].id:1,2;addresses[].loc:a".
        val filterString = buildString {
            append("region.iso:$regionIso")
            // A null or empty list adds no segment, so the filter can be just the region.
            if (storeIds?.isNotEmpty() == true) {
                append(";stores[].id:")
                // Every id but the last gets a trailing comma, so commas appear only between ids.
                storeIds.forEachIndexed { index, storeId ->
                    if (index != storeIds.indices.last) {
                        append("$storeId,")
                    } else {
                        append(storeId)
                    }
                }
            }
            if (addressLocations?.isNotEmpty() == true){
                append(";")
                // With the flag on, the key is "address:" instead of "addresses[].loc:".
                if (addressesToAddressForProductFlag){
                    append("address:")
                } else{
                    append("addresses[].loc:")
                }
                addressLocations.forEachIndexed { index, storeId ->
                    if (index != addressLocations.indices.last) {
                        append("$storeId,")
                    } else {
                        append(storeId)
                    }
                }
            }
        }
        // deliveryCity comes from the flag chosen at first use, not from this call's arguments.
        productsV4Api.getLightWeightDelivery(productId, filterString,deliveryCity)
    }

    override suspend fun loadProductDetails(id: ProductUniqueId): List<PromoItemModel> {
        // Copies each promo item field by field into PromoItemModel, keeping order; an empty
        // response gives an empty list.
        return productsV4Api.getProductPromos(id.productId).map { item ->
            PromoItemModel(
                item.id,
                item.shortTitle,
                item.title,
                item.description,
                item.endTime,
                item.url
            )
        }
    }

    override fun setBuyNowData(buyNowData: BuyNowData?) {
        this.buyNowData = buyNowData
    }


    /**
     * Builds the filter and expand values from arguments, flags and stored preferences, then makes
     * one products API call.
     */
    override suspend fun loadBuyNowOptions(productId: String, region: String, updateStores: Boolean, withStoresCount: Boolean, requiredAddressId: String?): Product {
        val filterString = buildString {
            // Each segment ends with a semicolon so later ones append directly, e.g. region 77 and
            // id abc give "withregion:77;user_segment:abc;".
            append("withregion:$region;")
            if (!requiredAddressId.isNullOrEmpty()) {
                append("user_segment:$requiredAddressId;")
            }
            // The address segment is added only when the flag is on, preferences hold address data
            // and the formatter returns non-null; it is appended as returned.
            if (requiredAddressEnabled){
                dmPreferences.requiredAddressData?.let { addressInfo ->
                    val addressFilter = getRequiredAddressProductsFilterInteractor.toSearchString(addressInfo)
                    if (addressFilter != null){
                        append(addressFilter)
                    }
                }
            }
        }
        // With stores count only breadcrumbs and product_card_customization are requested as
        // "breadcrumbs,product_card_customization"; otherwise the wildcard "*" is sent.
        val expand = if (withStoresCount) { listOf("breadcrumbs", "product_card_customization").joinToString(",") } else { "*" }
        // The product API version is chosen by feature flags
        return productsV4Api.getProduct(productId, filterString, updateStores, expand, deliveryCity, if(productPage22Flag) "2.2" else if(combinedProductDescriptionFlag) "2.1.1" else "2.1").apply {
            // apply runs fillAfter on the fetched product's item with the region before the same
            // product is returned.
            item.fillAfter(region, true)
        }
    }

}
