/*
 * Defines what the product page exposes to its delegates: page state and actions, product and
 * goods data, loaded responses and feature switches. Delegates reach it through the nullable
 * productProvider field of ProductProviderDelegate, so each call site shown uses a null-safe call.
 * For example, deleteReview reads and republishes recyclerInfinityLiveData. The delivery observer
 * builds buy-now data from currentGoods, selectedGoods and basketStatus, and label clicks use
 * goodsViewFrom.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.product.ProductModel
import ru.melvilor.dmbonus.model.product.customization.ProductCardCustomizationElement
import ru.melvilor.dmbonus.product.domain.model.ProductImageAspectRatio
import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner.RetailRocketBannerDelegate
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.shelf.block.TwixRecommendationsBlock
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewMediaContract
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData

interface ProductProvider {

    /** State **/

    fun isAvailable(): Boolean
    fun isProductAvailable(): Boolean
    fun isLoadingReviews(): Boolean
    fun isWidgetVisible(): Boolean
    fun isOmniVisible(): Boolean
    fun isPaymentsVisible(): Boolean
    fun imageAspectRatio(): ProductImageAspectRatio
    fun setRefreshing(isRefreshing: Boolean)
    /**
     * Takes the same typeId-and-items pairing that reviewDelegate.replaceItems receives in
     * deleteReview.
     */
    fun updateItems(typeId: String, items: List<RecyclerItem>)
    fun onIndexChanged(index: Int)
    fun reloadContent()
    fun onBrandClicked(brand: String, entityId: String?, tag: String?)

    /** Data **/

    val productId: String
    fun productCode(): String?
    fun variantId(): String?
    fun goodsViewFrom(): Analytics.GoodsViewFrom
    /**
     * The delivery observer passes selectedGoods as previousGoods and currentGoods as goods when
     * it opens delivery selection.
     */
    fun selectedGoods(): Goods?
    fun currentGoods(): Goods?
    fun basketStatus(): GoodBasketStatus?
    fun boostingData(): BoostingAnalyticsData?
    fun category(): Category?
    fun categoryIds(): List<String>
    fun productTitle(): String?
    fun productViewFrom(): Analytics.ProductViewFrom?
    fun productModel(): ProductModel?
    suspend fun loadState(): Any?

    /** Response **/

    fun recyclerInfinityLiveData(): RecyclerInfinityLiveData
    fun reviews(): Reviews?
    fun questions(): QuestionsResponse?
    fun productDelegate(): ProductDelegate
    fun recommendationsBlock(): TwixRecommendationsBlock
    fun reviewMediaContract(): ReviewMediaContract
    fun customizationElements(): List<ProductCardCustomizationElement>?

    /** Feature **/

    fun isTrackingEnabled(): Boolean
    fun bannerDelegate(): RetailRocketBannerDelegate
    fun isFlagEnabled(): Boolean
    fun productPageViewModel(): ProductPageViewModel
    fun isReviewsEnabled(): Boolean
}
