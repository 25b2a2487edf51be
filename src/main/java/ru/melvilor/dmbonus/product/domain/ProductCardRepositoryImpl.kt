/*
 * Loads product cards, delivery info and express delivery availability from the products API, and
 * forwards buy-now calls to the injected repository. Feature flags, read once and cached, decide
 * which product endpoint is called and whether the required address stage and filter are sent.
 * Delivery responses go through fillAfter, which sets the nearest delivery date, a day label and a
 * price string on each delivery type. The Rx methods return a Single, and the suspend variants
 * await that same Single.
 */
package ru.melvilor.dmbonus.product.domain

import android.text.TextUtils
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.text.SimpleDateFormat
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository
import ru.melvilor.dmbonus.domain.product.ProductCardRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressFormatter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.delivery.ExpressDeliveryAvailability
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.network.products.ProductsApi
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.RelativeDay as DateRelation
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class ProductCardRepositoryImpl(
    private val productsApi: ProductsApi,
    private val resManager: ResourceManager,
    private val feature: FeatureFlags,
    private val dmPreferences: AppPreferences,
    private val getRequiredAddressProductsFilterInteractor: RequiredAddressFormatter,
    private val buyNowRepository: ProductBuyNowRepository
) : ProductCardRepository, ProductBuyNowRepository by buyNowRepository {

    companion object {
        /**
         * Prefix of the region filter; loadDeliveryInfo appends the ISO code to it.
         */
        private const val WITH_REGION = "region.iso:"
    }

    /**
     * Each flag is read on first use and then cached, so a flag change after that point does not
     * affect this instance.
     */
    private val isMinOrderQuantityEnabled by lazy { feature.isEnabled(FeatureFlag.MinOrderQuantity) }
    private val isPackagingCharacteristicsEnabled by lazy { feature.isEnabled(FeatureFlag.PackagingCharacteristics) }
    private val isRequiredAddressEnabled by lazy { feature.isEnabled(FeatureFlag.RequiredAddress) }

    // Required address stage sent to the API; null while the required address feature is off
    private val requiredAddressStageValue by lazy {
        val stage = when {
            // The stage is "2" when either the second or the third stage flag is on, and "1"
            // otherwise.
            feature.isEnabled(FeatureFlag.RequiredAddressSecondStage) || feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) -> "2"
            else -> "1"
        }
        if (feature.isEnabled(FeatureFlag.RequiredAddress)) stage else null
    }
    private val isNeedUseV2ProductsNew by lazy { feature.isEnabled(FeatureFlag.UseV2ProductsNew) }

    /**
     * Runs Delivery's own fillAfter and rebuilds both date formatters. It then fills each non-null
     * delivery type that has variants, using the date string and price returned by the Delivery
     * helpers for those variants.
     */
    private fun fillAfter(delivery: Delivery) {
        delivery.fillAfter()
        // The formatters must be assigned here, before the loop parses and formats dates, because
        // the lateinit fields cannot be read until they are set.
        deliveryDateSourceFormatter = SimpleDateFormat(resManager.getString(R.string.delivery_source_date_time), LocaleUtils.getRussianLocale())
        deliveryDateTargetFormatter = SimpleDateFormat(resManager.getString(R.string.short_date_format), LocaleUtils.getRussianLocale())

        for ((deliveryGlobalType, deliveryType) in delivery.types) {
            if (deliveryType == null) {
                continue
            }

            val min = deliveryType.variants
            if (min.isNotEmpty()) {
                val minDateString = Delivery.getMinDateStringFromVariants(min)
                val minPrice = Delivery.getMinPriceFromVariants(min)
                // A type with an empty date string or a null price is left unchanged.
                if (!TextUtils.isEmpty(minDateString) && minPrice != null) {
                    // parse throws ParseException when the string does not match the source
                    // pattern, and that exception stops the whole fill.
                    val nearestDeliveryDate = deliveryDateSourceFormatter.parse(minDateString)!!
                    // Only the TOMORROW, OTHER_DAY and TODAY results update the type; any other
                    // relation leaves it as it is.
                    val relation = DateUtils2.getRelativeDay(nearestDeliveryDate, null)
                    when (relation) {
                        DateRelation.TOMORROW -> {
                            deliveryType.nearestDeliveryDate = nearestDeliveryDate
                            deliveryType.nearestDeliveryStr =
                                resManager.getString(R.string.product_card_new_pickup_tomorrow_regular)
                            deliveryType.priceString =
                                resManager.getFormattedString(
                                    R.string.delivery_postponed_price,
                                    FormatUtils.format(minPrice)
                                )
                        }
                        DateRelation.OTHER_DAY -> {
                            deliveryType.nearestDeliveryDate = nearestDeliveryDate
                            // Only this branch uses the target formatter, to put the actual date
                            // into the label.
                            deliveryType.nearestDeliveryStr = resManager.getFormattedString(
                                R.string.delivery_from_date,
                                deliveryDateTargetFormatter.format(nearestDeliveryDate)
                            )
                            deliveryType.priceString = resManager.getFormattedString(
                                R.string.delivery_postponed_price,
                                FormatUtils.format(minPrice)
                            )
                        }
                        DateRelation.TODAY -> {
                            deliveryType.nearestDeliveryDate = nearestDeliveryDate
                            deliveryType.nearestDeliveryStr =
                                resManager.getString(R.string.delivery_today)
                            // The store label needs both in-store and a zero price. The price is
                            // compared by value, so a price of 0.00 also counts as zero.
                            if (deliveryGlobalType === DeliveryGlobalType.INSTORE && minPrice.compareTo(BigDecimal.ZERO) == 0) {
                                deliveryType.priceString = resManager.getString(R.string.delivery_from_store_price)
                            } else {
                                deliveryType.priceString = resManager.getFormattedString(
                                    R.string.delivery_today_price,
                                    FormatUtils.format(minPrice)
                                )
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Assigned by each fillAfter call; reading either one before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deliveryDateSourceFormatter: SimpleDateFormat
    private lateinit var deliveryDateTargetFormatter: SimpleDateFormat

    /**
     * This passes the arguments straight to the API; the suspend loadExpressAvailabilityForAddress
     * awaits the same Single.
     */
    fun getExpressDeliveryAvailabilityForAddress(
        productId: String,
        cityCode: String?,
        streetName: String,
        houseNumber: String,
        geoLat: Double?,
        geoLon: Double?,
        regionIso: String?
    ): Single<ExpressDeliveryAvailability> {
        return productsApi.getExpressDeliveryAvailabilityForAddress(
            productId,
            cityCode,
            streetName,
            houseNumber,
            geoLat,
            geoLon,
            regionIso
        )
    }

    override suspend fun loadExpressAvailabilityForAddress(
        productId: String,
        cityCode: String?,
        streetName: String,
        houseNumber: String,
        geoLat: Double?,
        geoLon: Double?,
        regionIso: String?
    ): ExpressDeliveryAvailability =
        getExpressDeliveryAvailabilityForAddress(productId, cityCode, streetName, houseNumber, geoLat, geoLon, regionIso).await()

    override suspend fun loadDeliveryInfo(productId: String, iso: String): Delivery {
        // fillAfter runs in doOnSuccess, so the returned Delivery already carries its labels and
        // prices. An exception thrown there fails the Single and is rethrown by await. For iso
        // "77" the filter is "region.iso:77".
        return productsApi.getDeliveryInfo(productId, "$WITH_REGION$iso", requiredAddressStageValue).doOnSuccess { fillAfter(it) }.await()
    }

    fun loadProduct(productId: String, regionIso: String, isShowPersonalPrice: Boolean, userSegment: String?): Single<Product> {
        // Builds a semicolon-separated filter string. For example, region "77" and segment "vip",
        // with required address off, give "withregion:77;user_segment:vip;".
        val filters = StringBuilder("withregion:$regionIso;")
        if (!userSegment.isNullOrEmpty()) {
            filters.append("user_segment:$userSegment;")
        }
        if (isRequiredAddressEnabled) {
            // The address filter is appended only when the flag is on, saved address data exists
            // and the formatter returns text. That text is appended as it is, with no separator
            // added here.
            dmPreferences.requiredAddressData?.let {
                getRequiredAddressProductsFilterInteractor.toSearchString(it)?.let {
                    filters.append(it)
                }
            }
        }
        val observable =
            if ((isShowPersonalPrice && !userSegment.isNullOrEmpty()) || isMinOrderQuantityEnabled || isPackagingCharacteristicsEnabled || isNeedUseV2ProductsNew) {
                productsApi.getProductNew(productId, filters.toString(), isShowPersonalPrice, requiredAddressStage = requiredAddressStageValue)
            } else {
                productsApi.getProduct(productId, filters.toString(), isShowPersonalPrice)
            }
        // Each emitted product's item is filled with the region ISO before it reaches subscribers.
        return observable.doOnSuccess { it.item.fillAfter(regionIso) }
    }
}
