/*
 * Reports analytics for a product page: a product-view batch and a search batch, each sent at most
 * once per delegate instance. sendViewProductAnalyticsEventIfNeed is the entry point for views. It
 * sends Retail Rocket (behind a flag), trigger and Galvenor events synchronously, then launches a
 * coroutine for the AF content view, the generic product event and the product reporter.
 * sendSearchAnalytics is guarded by its own one-shot flag, so the two batches fire independently.
 * Calls with null goods leave the view flag untouched, so a later call with loaded goods still
 * sends.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import java.math.BigDecimal

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductSearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchQueryReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFContentViewTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFSearchTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.ViewSearchResultsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter as TriggerProductAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.trackable.TriggerProductTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domain.user.UserPhoneProvider
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.toPriceDecimal
import ru.melvilor.dmbonus.ext.applyIoToMainCompletable
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.ErrorLogger

class ProductPageAnalyticsDelegate(
    internal val rocketAnalyticsInteractor: RocketAnalytics,
    private val analyticsInteractor: AnalyticsInteractor,
    private val basketListInteractor: BasketListFacade,
    private var userRepository: UserRepository,
    private val getCachedUserPhoneNumber: UserPhoneProvider,
    internal val triggerProductAnalytics: TriggerProductAnalyticsReporter,
    internal val galvenorAnalytics: GalvenorAnalytics,
    private val productAnalytics: ProductAnalytics,
    private val productAnalyticsAF: ProductSearchReporter,
    private val searchAnalyticsAF: SearchQueryReporter,
    private val viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val analytics: Analytics,
    private val searchAnalytics: SearchReporter,
    internal val feature: FeatureFlags
) : BaseDelegate() {

    /**
     * Read once at construction, so toggling this flag later does not change listing-position
     * reporting for an existing delegate.
     */
    private val isProductDisplayInTheListingAnalytics =
        feature.isEnabled(FeatureFlag.ProductDisplayInTheListingAnalytics)

    /**
     * Evaluated lazily on the first view send and then cached for the delegate's lifetime.
     */
    private val isTriggerCommunicationAvailable by lazy {
        feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }

    /**
     * One-shot guard for the view batch. It is cleared before any event is sent, so a failure
     * partway through does not cause a resend.
     */
    private var isNeedViewProduct = true

    /**
     * Sends the trigger-communication view and, if navigation analytics are requested, the
     * Galvenor view. Each is skipped when its own preconditions are missing.
     */
    private fun sendViewProductAnalyticsEvents(
        goods: Goods?,
        productSapId: String?,
        isNeedNavigationAnalyticsSend: Boolean
    ) {
        if (isTriggerCommunicationAvailable && goods != null) {
            // A missing brand becomes an empty id and missing categories an empty list, so the
            // trackable never holds nulls.
            triggerProductAnalytics.trackProduct(
                TriggerProductTrackable(
                    productId = goods.id,
                    brandId = goods.getGoodsBrand()?.id ?: "",
                    categoryIds = goods.categoriesIds ?: listOf()
                )
            )
        }

        // Only the Galvenor product view depends on this flag.
        if (!isNeedNavigationAnalyticsSend) {
            return
        }
        // Galvenor needs both the loaded goods and a SAP id; if either is null nothing is sent.
        if (goods != null && productSapId != null) {
            val userPhoneNumber = getCachedUserPhoneNumber.getUserPhone()
            galvenorAnalytics.viewProduct(productSapId, userPhoneNumber)
        }
    }

    /**
     * Builds the id list sent to Retail Rocket. It uses every variant id when variants exist,
     * otherwise the product's own id. For example, variants "11" and "12" give [11, 12], and no
     * variants with id "10" gives [10].
     */
    private fun sendViewProductRocketAnalyticsEvents(goods: Goods) {
        val rocketVariantsList = mutableListOf<BigDecimal>().apply {
            val variants = goods.variants
            if (variants != null && variants.isNotEmpty()) {
                variants.forEach { variant ->
                    add(BigDecimal(variant.id))
                }
            } else {
                add(BigDecimal(goods.id))
            }
        }
        // The catch covers parsing goods.id as a number and building and subscribing the send, and
        // logs any failure instead of crashing the page.
        try {
            val id = BigDecimal(goods.id)
            rocketAnalyticsInteractor
                .sendViewProduct(id, rocketVariantsList)
                .applyIoToMainCompletable()
                .subscribe()
        } catch (exc: Exception) {
            ErrorLogger.log(exc)
        }
    }

    fun sendClickCharacteristicEvent() {
        analytics.sendCharacteristicClick()
    }

    /**
     * One-shot guard for search events. It is cleared even when searchQuery is null, so a later
     * call with a query sends nothing.
     */
    private var isNewSearch = true

    fun sendSearchAnalytics(searchQuery: String?, isExpress: Boolean) {
        if (isNewSearch) {
            isNewSearch = false
            if (searchQuery != null) {
                searchAnalyticsAF.onSearchQuery(
                    AFSearchTrackable(
                        searchQuery = searchQuery
                    )
                )
                // The same page value is passed to both the legacy search event and the
                // results-view trackable, so the two stay consistent.
                val searchPage = Analytics.SearchPage.PRODUCT

                analytics.sendSearch(
                    null,
                    searchQuery,
                    1,
                    isExpress,
                    null,
                    searchPage
                )
                searchAnalytics.onSearchResultsViewed(
                    ViewSearchResultsTrackable(
                        searchTerm = searchQuery,
                        from = searchPage.value,
                        null,
                        resultsCount = 1,
                    )
                )
            }
        }
    }

    fun sendViewProductAnalyticsEventIfNeed(
        goods: Goods?,
        productSapId: String?,
        isNeedNavigationAnalyticsSend: Boolean,
        goodsDelegate: GoodsDelegate,
        goodItemCategory: String
    ) {
        // The flag is only consumed when goods is non-null, so early calls made before the product
        // loads are ignored without using up the send.
        if (isNeedViewProduct && goods != null) {
            isNeedViewProduct = false

            if (feature.isEnabled(FeatureFlag.RetailRocket)) {
                sendViewProductRocketAnalyticsEvents(goods)
            }
            sendViewProductAnalyticsEvents(goods, productSapId, isNeedNavigationAnalyticsSend)

            // Runs in the delegate's coroutine scope, so these events are sent after the
            // synchronous ones above.
            delegateScope.launch {
                // A failure to load the user becomes null, so the events below are still sent.
                val userSelf = try {
                    userRepository.getUserSelfSuspend()
                } catch (e: Exception) {
                    null
                }
                if (userSelf is UserSelf.Authorized) userSelf.user.id

                productAnalyticsAF.trackSearch(
                    AFContentViewTrackable(
                        contentId = goods.id,
                        contentType = goods.type ?: "",
                        content = goods.code ?: ""
                    )
                )

                analytics.sendProductEvent(
                    goods.id,
                    "",
                    goods.getGoodsName(),
                    goods.getGoodsPrice().toPriceDecimal(),
                    goods.getGoodsReviewCount(),
                    goods.getGoodsRating(),
                    goods.getGoodsCurrency(),
                    goods.getGoodsBrandName(),
                    goods.getGoodsDiscount(),
                    goods.getGoodLabels(),
                    goods.getGoodPromoActions(),
                    if (isProductDisplayInTheListingAnalytics) viewProductInListingAnalyticsDelegate.listingPosition else null,
                    analyticsInteractor.getAnalyticsParams(goods)
                )

                // Derives the price fields for the product reporter. With a price-with-discount of
                // 500 and a discountTotal of 100, finalPrice becomes 400 and discount 100.
                val decimal = goods.prices?.discountTotal?.price.toPriceDecimal()
                val discount = goods.getGoodsPriceWithDiscount().subtract(decimal)
                productAnalytics.trackProduct(
                    goodsDelegate.getParams(productDelegateParamsMapper.map(goods)).copy(
                        productId = goods.id,
                        sku = goods.code,
                        name = goods.getGoodsName(),
                        productCategory = goodItemCategory,
                        price = goods.getGoodsPrice()?.toDouble(),
                        finalPrice = discount.toDouble(),
                        discount = decimal.toDouble(),
                        quantity = basketListInteractor.getProductCount(ProductUniqueId(goods.id, goods.skuId.orEmpty()), false),
                        rating = goods.getGoodsRating(),
                        reviewsCount = goods.getGoodsReviewCount(),
                    )
                )
            }
        }
    }
}
