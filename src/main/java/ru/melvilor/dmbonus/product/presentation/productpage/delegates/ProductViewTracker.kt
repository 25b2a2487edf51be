/*
 * Sends the analytics for one product-card view to three reporters in turn: a content-view event,
 * a common cart-product event with prices and basket quantity, and a placement event that carries
 * the page URL. The user profile is requested first, and any exception from that call is
 * swallowed. The page URL comes from the product's link or is built from the site URL. It gets a
 * variant_id query parameter only when the variant selected through the parent listener is one of
 * the available size variants.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.AFContentViewTrackable
import ru.melvilor.dmbonus.domain.cart.ext.productModelUniqueId
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.product.ProductModel
import ru.melvilor.dmbonus.model.product.ProductModelRealVariants
import ru.melvilor.dmbonus.model.product.goodsId
import ru.melvilor.dmbonus.model.product.goodsName
import ru.melvilor.dmbonus.model.product.goodsPrice
import ru.melvilor.dmbonus.model.product.goodsPriceWithDiscount
import ru.melvilor.dmbonus.model.product.goodsRating
import ru.melvilor.dmbonus.model.product.goodsReviewCount
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.programmatica.domain.model.ProgrammaticaEventParamsModel as ProgrammaticaEventParams
import ru.melvilor.dmbonus.programmatica.presentation.analytics.model.AnalyticsEvent
import ru.melvilor.dmbonus.utils.AppConfig

class ProductViewTracker(
    private val presenter: ProductPageViewModel,
    private val product: ProductModel,
    private val sourceScreen: String,
    private val productDelegateApi: ProductDelegate,
) {

    suspend fun track() {
        try {
            presenter.userRepository.getUserSelfSuspend()
        } catch (e: Exception) {
            // результат не используется, ошибка игнорируется
        }
        presenter.productAnalyticsAF.trackSearch(
            AFContentViewTrackable(
                contentId = product.goodsId,
                contentType = product.type ?: "",
                content = product.code ?: "",
            )
        )

        // A missing total discount counts as zero, so finalPrice is then just the discounted goods
        // price. For example, a discounted price of 500 with a total discount of 50 gives 450.
        val discount = (product.prices?.discountTotal?.price).orZero()
        val discountedPrice = product.goodsPriceWithDiscount.subtract(discount)

        val productDelegateModel = with(presenter.productDelegateParamsMapper) { product.map() }
        // The product is first mapped into the delegate's model, and the key that the delegate
        // derives from it is sent as productCategory.
        val productKey = productDelegateApi.getProductKey(productDelegateModel)

        presenter.productAnalytics.trackCommon(
            CartProductTrackable(
                productId = product.goodsId,
                productCode = product.code,
                skuId = product.skuId,
                productName = product.goodsName,
                options = sourceScreen,
                productCategory = productKey,
                price = product.goodsPrice?.toDouble(),
                finalPrice = discountedPrice.toDouble(),
                quantity = presenter.basketListInteractor.getCountInBasket(product.productModelUniqueId, false),
                rating = product.goodsRating,
                reviewsCount = product.goodsReviewCount,
                vendorId = product.vendorId
            )
        )

        // This is null when the parent listener is not a ProductProvider.
        val selectedVariant = (presenter.parentListener as? ProductProvider)?.selectedVariantId()

        // An explicit webUrl wins. Otherwise a relative href is appended to AppConfig.siteUrl.
        // Otherwise a path is built from the product id, so id 42 gives siteUrl +
        // "/product/index/id/42".
        val webUrl = when {
            product.link?.webUrl != null -> product.link?.webUrl ?: ""
            product.link?.href != null -> "${AppConfig.siteUrl}${product.link?.href}"
            else -> "${AppConfig.siteUrl}/product/index/id/${product.id}"
        }

        val availableVariants = product.realVariants.get(ProductModelRealVariants.Type.SIZE).availableVariantsIdsSet
        val pageUrl = if (availableVariants.isEmpty()) {
            webUrl
        } else {
            // With available variants {11, 12} and selected variant 12, the URL becomes
            // webUrl?variant_id=12; with selected variant 13 there is no match, so it stays
            // webUrl.
            val findVariant = availableVariants.firstOrNull { variant -> variant == selectedVariant }

            findVariant?.let { "$webUrl?variant_id=$it" } ?: webUrl
        }

        presenter.programmaticaAnalytics.trackEvent(
            params = ProgrammaticaEventParams(
                placement = AnalyticsEvent.PRODUCT_CARD_VIEW,
                productId = product.goodsId,
                pageUrl = pageUrl,
            ),
        )
    }
}
