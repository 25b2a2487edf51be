package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import java.math.BigDecimal

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.delegate.ViewProductInListingAnalyticsDelegate
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.GoodsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter as ProductAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductAnalyticsAF
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchAnalyticsAfReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchGoodsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchQueryTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchResultTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter as TriggerProductAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.trackable.TriggerProductTrackable
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.analytics.AnalyticsInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalyticsInteractor
import ru.melvilor.dmbonus.domain.user.GetCachedUserPhoneNumber
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.toPriceDecimal
import ru.melvilor.dmbonus.ext.rxCompletable
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.ErrorLogger

/**
 * Sends the product page's analytics (view, search, characteristic click) to several reporters;
 * the view and search events go out at most once per instance.
 */
class ProductPageAnalyticsDelegate(
    internal val rocketAnalyticsInteractor: RocketAnalyticsInteractor,
    private val analyticsInteractor: AnalyticsInteractor,
    private val basketListInteractor: BasketListFacade,
    private var userRepository: UserRepository,
    private val getCachedUserPhoneNumber: GetCachedUserPhoneNumber,
    internal val triggerProductAnalytics: TriggerProductAnalyticsReporter,
    internal val galvenorAnalytics: GalvenorAnalytics,
    private val productAnalytics: ProductAnalytics,
    private val productAnalyticsAF: ProductAnalyticsAF,
    private val searchAnalyticsAF: SearchAnalyticsAfReporter,
    private val viewProductInListingAnalyticsDelegate: ViewProductInListingAnalyticsDelegate,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val analytics: Analytics,
    private val searchAnalytics: SearchAnalyticsReporter,
    internal val feature: FeatureFlags
) : BaseDelegate() {

    /**
     * Read once at construction, so toggling the flag later does not affect this instance.
     */
    private val isProductDisplayInTheListingAnalytics =
        feature.isEnabled(FeatureFlag.ProductDisplayInTheListingAnalytics)

    /**
     * Read on first use rather than at construction.
     */
    private val isTriggerCommunicationAvailable by lazy {
        feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }

    private var isNeedViewProduct = true

    private fun sendViewProductAnalyticsEvents(
        goods: Goods?,
        productSapId: String?,
        isNeedNavigationAnalyticsSend: Boolean
    ) {
        // Sent before the navigation check below, so it goes out even when navigation analytics
        // are suppressed.
        if (isTriggerCommunicationAvailable && goods != null) {
            triggerProductAnalytics.report(
                TriggerProductTrackable(
                    goodsId = goods.goodsId,
                    brandId = goods.getGoodsBrand()?.id ?: "",
                    categoriesIds = goods.categoriesIds ?: listOf()
                )
            )
        }

        // Only the Galvenor product view depends on this flag.
        if (!isNeedNavigationAnalyticsSend) {
            return
        }
        if (goods != null && productSapId != null) {
            val userPhoneNumber = getCachedUserPhoneNumber.getPhoneNumber()
            galvenorAnalytics.sendProductView(productSapId, userPhoneNumber)
        }
    }

    private fun sendViewProductRocketAnalyticsEvents(goods: Goods) {
        // Each variant id becomes one entry; a product without variants reports its own id as the
        // single variant, e.g. id "123" gives [123].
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
        // A failure parsing goods.id or starting the request is logged instead of thrown, so the
        // remaining view events are still sent.
        try {
            val id = BigDecimal(goods.id)
            rocketAnalyticsInteractor
                .sendViewProduct(id, rocketVariantsList)
                .rxCompletable()
                .subscribe()
        } catch (exc: Exception) {
            ErrorLogger.log(exc)
        }
    }

    fun sendClickCharacteristicEvent() {
        analytics.sendCharacteristicClick()
    }

    private var isNewSearch = true

    fun sendSearchAnalytics(searchQuery: String?, isExpress: Boolean) {
        // The flag is cleared even when searchQuery is null, so a query that arrives later in this
        // instance is never reported.
        if (isNewSearch) {
            isNewSearch = false
            if (searchQuery != null) {
                searchAnalyticsAF.report(
                    SearchQueryTrackable(
                        query = searchQuery
                    )
                )
                val searchPage = Analytics.SearchPage.PRODUCT

                // The product page counts as exactly one result for the query, matching
                // resultsCount below.
                analytics.sendSearch(
                    null,
                    searchQuery,
                    1,
                    isExpress,
                    null,
                    searchPage
                )
                searchAnalytics.report(
                    SearchResultTrackable(
                        query = searchQuery,
                        page = searchPage.text,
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
        // The flag is cleared before anything is sent, so repeated calls report the view only
        // once. A call with null goods leaves it set, and a later call with data still reports.
        if (isNeedViewProduct && goods != null) {
            isNeedViewProduct = false

            // Unlike the other flags, this one is checked on every call.
            if (feature.isEnabled(FeatureFlag.RetailRocket)) {
                sendViewProductRocketAnalyticsEvents(goods)
            }
            sendViewProductAnalyticsEvents(goods, productSapId, isNeedNavigationAnalyticsSend)

            delegateScope.launch {
                // Any error loading the user is turned into null so the events below are still
                // reported.
                val userSelf = try {
                    userRepository.getUserSelfSuspend()
                } catch (e: Exception) {
                    null
                }
                if (userSelf is UserSelf.Authorized) userSelf.user.id

                productAnalyticsAF.report(
                    SearchGoodsTrackable(
                        goodsId = goods.goodsId,
                        type = goods.type ?: "",
                        trackerName = goods.code ?: ""
                    )
                )

                // The listing position is sent only while ProductDisplayInTheListingAnalytics was
                // enabled at construction.
                analytics.sendProductEvent(
                    goods.goodsId,
                    "",
                    goods.getGoodsName(),
                    goods.goodsPrice.toPriceDecimal(),
                    goods.goodsReviewCount,
                    goods.goodsRating,
                    goods.goodsCurrency,
                    goods.goodsBrandName,
                    goods.goodsDiscount,
                    goods.goodLabels,
                    goods.goodPromoActions,
                    if (isProductDisplayInTheListingAnalytics) viewProductInListingAnalyticsDelegate.listingPosition else null,
                    analyticsInteractor.getAnalyticsParams(goods)
                )

                // The total discount amount, as a decimal.
                val decimal = goods.prices?.discountTotal?.price.toPriceDecimal()
                // This is the price with discount minus the total discount, e.g. 900 - 100 = 800.
                // It is reported as goodsPriceWithSale.
                val discount = goods.goodsPriceWithDiscount.subtract(decimal)
                productAnalytics.send(
                    GoodsTrackable(
                        goodsId = goods.goodsId,
                        goodsCode = goods.code,
                        goodsName = goods.getGoodsName(),
                        categoryName = goodItemCategory,
                        goodsDelegateParams = goodsDelegate.getParams(productDelegateParamsMapper.map(goods)),
                        goodsPrice = goods.goodsPrice?.toDouble(),
                        goodsPriceWithSale = discount.toDouble(),
                        discountTotal = decimal.toDouble(),
                        isAvailableInCart = basketListInteractor.getCountInBasket(goods.goodsId),
                        goodsRating = goods.goodsRating,
                        goodsReviewCount = goods.goodsReviewCount,
                    )
                )
            }
        }
    }
}
