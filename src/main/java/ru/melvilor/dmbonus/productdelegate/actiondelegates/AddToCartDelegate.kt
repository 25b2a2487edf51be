/*
 * Reports analytics when a product is added to the cart and sends cart snapshots to the
 * trigger-communication service. launchAddToCartTracking does its work in a coroutine on
 * delegateScope. It sends the AF cart price, reads breadcrumbs from productDelegateApi state and
 * builds a CartProductTrackable. That trackable goes to the cart reporter, followed by a
 * Programmatica ADD_TO_CART event. createProductTrackable builds a ProductTrackable using the same
 * category and list-id fallbacks, and both builders share buildVariantsInfo for the option string.
 * The trigger methods send anything only while the trigger-communication feature flag is on.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics.AnalyticsEventType
import ru.melvilor.dmbonus.analytics.Analytics.MainPageAnalytics
import ru.melvilor.dmbonus.analytics.Analytics.UnavailableReason2
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.analytics.delegate.AnalyticsDelegate
import ru.melvilor.dmbonus.analytics2api.reporters.boosting.BoostingType
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.PurchaseReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.AFCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerAddToCartTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.breadcrumbs.api.domain.model.BreadcrumbsModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository
import ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder2
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.programmatica.domain.model.ProgrammaticaEventParamsModel as ProgrammaticaEventParams
import ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics
import ru.melvilor.dmbonus.programmatica.presentation.analytics.model.AnalyticsEvent

/**
 * Every reporter and facade is injected; the feature manager is used only to read the
 * trigger-communication flag.
 */
class AddToCartDelegate(
    internal val rocketAnalyticsRepository: RocketRepository,
    private val cartAnalyticsAF: PurchaseReporter,
    private val basketListInteractor: BasketListFacade,
    private val viewProductInListingAnalyticsDelegate: AnalyticsDelegate,
    private val cartAnalytics: CartReporter,
    internal val triggerCartAnalytics: TriggerCartListener,
    val productAnalytics: ProductReporter,
    private val triggerGetActivePromoInteractor: ActivePromoHolder2,
    private val programmaticaAnalytics: ProgrammaticaAnalytics,
    feature: FeatureFlagManager,
    private val ioDispatcher: CoroutineDispatcher,
) : ActionDelegate() {

    /**
     * Only trackTriggerCartItem and trackTriggerCartItems check this flag; the add-to-cart
     * tracking and createProductTrackable report regardless of it.
     */
    internal val triggerCommunicationEnabled by feature.lazyBooleanFlag(FeatureFlag.TriggerCommunicationFeature)

    companion object {
        /**
         * Строит строку аналитики вариантов товара вида: `тип:значение;тип:значение;...`
         *
         * @param product модель продукта с вариантами
         * @return строка с вариантами или null, если нет вариантов
         */
        fun buildVariantsInfo(product: ProductDelegateModel): String? {
            // Example: variants (color, red) and (size, M) produce "color:red;size:M;", with a
            // trailing semicolon after the last pair.
            val builder = StringBuilder()
            // Variants missing either type or title are dropped, so a product whose variants all
            // lack one of them gets null.
            val nz = product.variants.allVariants.filter { it.type != null && it.title != null }
            nz.forEach { item ->
                builder.append(item.type)
                    .append(":")
                    .append(item.title)
                    .append(";")
            }
            // Returning null instead of an empty string lets reporters treat a product without
            // usable variants as having no option.
            return if (builder.isNotEmpty()) builder.toString() else null
        }
    }

    /**
     * Создает объект ProductTrackable для аналитики.
     *
     * @param product модель продукта
     * @param listId идентификатор списка по умолчанию
     * @param variantPosition позиция варианта
     * @param unavailableReason причина недоступности (если есть)
     * @param goodsDelegateAnalyticsData аналитические данные делегата
     * @param breadCrumbs хлебные крошки (если есть)
     * @param goodsBoosting данные бустинга товара (если есть)
     * @return ProductTrackable для передачи в аналитический репортер
     */
    internal fun createProductTrackable(
        product: ProductDelegateModel,
        listId: String?,
        variantPosition: Int?,
        unavailableReason: UnavailableReason2?,
        goodsDelegateAnalyticsData: GoodsDelegateAnalyticsData?,
        breadCrumbs: List<BreadcrumbsModel>?,
        goodsBoosting: BoostingAnalyticsData?,
    ): ProductTrackable {
        val info = product.info
        val price = product.priceWithDiscount
        val discount = product.discountTotal
        // Final price is the discounted price minus the total discount, e.g. 500 and 50 give 450;
        // all three values are converted to Double below.
        val finalPrice = price.subtract(discount)
        val recommendationBlock = goodsDelegateAnalyticsData?.recommendationBlock
        val analyticsPage = goodsDelegateAnalyticsData?.analyticsPage
        // List id precedence: the recommendation block's itemListId, then the analytics page
        // value, then the listId argument.
        val list = recommendationBlock?.itemListId ?: analyticsPage?.value ?: listId
        // The active trigger promo is read on every call here, whereas launchAddToCartTracking
        // reads it only for products from recommendations.
        val promo = triggerGetActivePromoInteractor.activePromoRepository.getActivePromo()
        val firstBreadCrumb = breadCrumbs?.firstOrNull()
        // Category precedence: the first breadcrumb's name, then the product's first category,
        // then the product name from productDelegateApi, which may be null.
        val category = if (firstBreadCrumb != null) {
            firstBreadCrumb.name
        } else {
            product.categories?.firstOrNull() ?: productDelegateApi?.getProductName()
        }

        // Quantity is the current basket count for this product's unique id, read from the basket
        // list rather than the checkout repository; impressionNumber is the listing delegate's
        // count at the moment of the call.
        return ProductTrackable(
            productId = product.productId,
            productCategory = category,
            price = price.toDouble(),
            discount = discount.toDouble(),
            finalPrice = finalPrice.toDouble(),
            isPersonalPrice = product.isPersonalPriceApplied,
            isStorageAvailability = product.isGlobalAvailable,
            isShopAvailability = product.availableOffline,
            isMarketplace = product.isFromMarketplace,
            sku = product.code,
            name = info.name,
            option = buildVariantsInfo(product),
            listId = list,
            position = variantPosition,
            impressionNumber = viewProductInListingAnalyticsDelegate.count,
            isCvm = goodsDelegateAnalyticsData?.recommendationType == RecommendationModel.RecommendationType.CVM,
            triggerType = promo?.triggerType,
            vendorId = product.vendorId,
            boostType = BoostingType.fromFlags(
                goodsBoosting?.isStencil,
                goodsBoosting?.hasBoostingCoef
            ),
            reasonUnavailable = unavailableReason?.value,
            rating = info.rating,
            reviewsCount = info.reviewCount,
            coupon = product.coupon,
            currency = product.currency,
            labels = info.labels,
            quantity = basketListInteractor.getProductCount(product.delegateUniqueId, useCheckoutRepo = false),
        )
    }

    /**
     * Отправляет аналитику добавления товара в корзину.
     *
     * @param product модель продукта
     * @param goodsDelegateAnalyticsData аналитические данные делегата
     * @param isFromRecommendations флаг, добавлен ли товар из рекомендаций
     */
    fun trackAddToCart(
        product: ProductDelegateModel,
        goodsDelegateAnalyticsData: GoodsDelegateAnalyticsData? = null,
        isFromRecommendations: Boolean,
    ) = launchAddToCartTracking(
        position = null,
        itemListName = null,
        listParams = null,
        goodsDelegateAnalyticsData = goodsDelegateAnalyticsData,
        product = product,
        isFromRecommendations = isFromRecommendations,
    )

    /**
     * Called directly when position, list name and main-page block params are known;
     * trackAddToCart passes null for all three, so the block fields and position end up null.
     */
    fun launchAddToCartTracking(
        position: Int?,
        itemListName: String?,
        listParams: MainPageAnalytics?,
        goodsDelegateAnalyticsData: GoodsDelegateAnalyticsData?,
        product: ProductDelegateModel?,
        isFromRecommendations: Boolean,
    ) {
        // The reports are sent inside a launched coroutine, so this method returns before any of
        // them are sent.
        delegateScope.launch {
            // A null product ends the coroutine before anything is reported, the AF cart price
            // included.
            product ?: return@launch
            // The AF event uses the product's plain price, not the discounted one, with a null
            // price reported as zero.
            cartAnalyticsAF.onAFCartPrice(AFCartTrackable(product.price?.toFloat().orZero()))
            // Breadcrumbs come from the delegate's loaded state; if that state is not a list, this
            // is null and the category falls back as in createProductTrackable.
            @Suppress("UNCHECKED_CAST")
            val goodsBreadcrumbs = productDelegateApi?.loadState() as? List<BreadcrumbsModel>

            with(product) {
                val goodsBoosting = goodsDelegateAnalyticsData?.boostingAnalyticsData
                val reportInfo = info
                val price = priceWithDiscount
                val discount = discountTotal
                // Same arithmetic as createProductTrackable, e.g. priceWithDiscount 500 and
                // discountTotal 50 give a final price of 450.
                val finalPrice = priceWithDiscount.subtract(discount)
                val recommendationBlock = goodsDelegateAnalyticsData?.recommendationBlock
                val analyticsPage = goodsDelegateAnalyticsData?.analyticsPage
                // Same precedence as in createProductTrackable, except that the last fallback is
                // itemListName; that name is also reported separately below.
                val list = recommendationBlock?.itemListId ?: analyticsPage?.value ?: itemListName
                // Активное промо триггерной коммуникации берётся только для товаров из рекомендаций
                val promo = if (isFromRecommendations) triggerGetActivePromoInteractor.activePromoRepository.getActivePromo() else null
                // Only the first breadcrumb is used, and only its name becomes the category.
                val firstBreadcrumb = goodsBreadcrumbs?.firstOrNull()

                // The item quantity is the basket count after the addition as the basket list
                // reports it, not the number just added.
                val cartProductTrackable = CartProductTrackable(
                    productId = productId,
                    productCode = code,
                    skuId = delegateUniqueId.skuId,
                    productName = reportInfo.name,
                    productCategory = if (firstBreadcrumb != null) {
                        firstBreadcrumb.name
                    } else {
                        categories?.firstOrNull() ?: productDelegateApi?.getProductName()
                    },
                    options = buildVariantsInfo(product),
                    price = price.toDouble(),
                    finalPrice = finalPrice.toDouble(),
                    quantity = basketListInteractor.getProductCount(product.delegateUniqueId, false),
                    rating = reportInfo.rating,
                    reviewsCount = reportInfo.reviewCount,
                    position = position,
                    coupon = coupon,
                    currency = currency,
                    labels = reportInfo.labels,
                    isPersonalPrice = isPersonalPriceApplied,
                    storageAvailability = isGlobalAvailable,
                    shopAvailability = availableOffline,
                    isMarketplace = isFromMarketplace,
                    blockId = listParams?.blockId,
                    blockName = listParams?.blockName,
                    blockLayout = listParams?.blockLayout,
                    blockOrder = listParams?.blockOrder,
                    blockType = listParams?.blockType,
                    impressionNumber = viewProductInListingAnalyticsDelegate.count,
                    isCvm = goodsDelegateAnalyticsData?.recommendationType == RecommendationModel.RecommendationType.CVM,
                    listId = list,
                    itemListName = itemListName,
                    triggerId = promo?.triggerId,
                    triggerName = promo?.triggerName,
                    triggerType = promo?.triggerType,
                    vendorId = vendorId,
                    boostType = BoostingType.fromFlags(goodsBoosting?.isStencil, goodsBoosting?.hasBoostingCoef),
                )

                // The cart event is sent before the Programmatica event, within the same
                // coroutine.
                cartAnalytics.onCommonTrackable(
                    trackable = cartProductTrackable
                )

                // The Programmatica event carries only the placement and the product id.
                programmaticaAnalytics.trackEvent(
                    ProgrammaticaEventParams(
                        placement = AnalyticsEvent.ADD_TO_CART,
                        productId = product.productId
                    )
                )
            }
        }
    }

    /**
     * Reports one add-to-cart to the trigger service, with cartCount as the quantity; nothing is
     * sent for a null product or when the flag is off.
     */
    fun trackTriggerCartItem(
        product: ProductDelegateModel?,
        cartCount: Int,
    ) {
        if (triggerCommunicationEnabled && product != null) {
            // A missing brand id is sent as an empty string and missing category ids as an empty
            // list, so the trackable always gets non-null values.
            triggerCartAnalytics.trackAddToCart(
                TriggerAddToCartTrackable(
                    quantity = cartCount,
                    productId = product.productId,
                    brandId = product.info.brandId ?: "",
                    categoryIds = product.info.categoriesIds.orEmpty(),
                )
            )
        }
    }


    /**
     * аналитика обновления данных корзины на тригерном сервисе
     * присылаем список товаров из корзины
     * */
    fun trackTriggerCartItems(cartItems: List<ProductDelegateModel>) {
        // With the flag off, nothing is mapped or sent.
        if (!triggerCommunicationEnabled) return
        // The whole cart is sent as a LIST step; an empty cartItems list still sends a step with
        // no items.
        trackTriggerCartAction(
            action = TriggerCartTrackable.CartStep.LIST,
            cartItems = cartItems.map {
                // Each item carries its own quantity and postponed state, with the same
                // empty-string and empty-list defaults for brand and categories as in
                // trackTriggerCartItem.
                TriggerCartTrackable.CartItem(
                    productId = it.productId,
                    quantity = it.quantity,
                    brandId = it.info.brandId ?: "",
                    categoryIds = it.info.categoriesIds.orEmpty(),
                    isPostponed = it.postponed
                )
            }
        )
    }

    /**
     * Wraps a cart step and its items into one TriggerCartTrackable; it performs no flag check of
     * its own, so callers must check the flag first.
     */
    private fun trackTriggerCartAction(
        action: TriggerCartTrackable.CartStep,
        cartItems: List<TriggerCartTrackable.CartItem>
    ) {
        triggerCartAnalytics.trackCartStep(
            TriggerCartTrackable(
                step = action,
                items = cartItems
            )
        )
    }

}
