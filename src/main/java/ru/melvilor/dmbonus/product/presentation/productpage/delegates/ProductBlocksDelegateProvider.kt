/*
 * Declares what the product page gives its block delegates: page state to read, such as product
 * and variant ids, delivery, basket, payment, review and recommendation data, plus callbacks into
 * the page. A ProductBlocksDelegate gets an implementation through addProvider and uses it while
 * building items in addBlock; initDelegates passes it on to children only if it is already set.
 * User actions go back to the page through callbacks such as onChangeVariant or
 * showSizesBottomSheet, and updateView asks the page to rebuild its items.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.domain.payment.model.PaymentMethodsModel as MethodsModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.reviews_api.model.QuestionsResponse
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

interface ProductBlocksDelegateProvider {
    val isAllRegionInfoDateNull: Boolean
    fun getIsExpress(): Boolean
    fun getIsFromScanner(): Boolean
    val localPaymentsMethods: List<MethodsModel>
    val productId: String
    val initialVariantId: String?
    val selectedProductId: String?
    val recyclerViewState: RecyclerRegularLiveData
    val deliveryLoaded: Boolean
    val deliveryModel: Delivery?
    val recommendationsMayLike: RecommendationModel
    val reviewsMediaCarouselDelegate: ReviewMediaPresenter
    val questionsResponse: QuestionsResponse?
    val newReviews: Reviews?
    val scrollKeeperProvider: ScrollKeeper.Provider
    val availableGoods: Goods?
    val selectedSize: Goods?
    val basketState: GoodBasketStatus?
    val isSelectedBoxState: Boolean
    val paymentContent: PaymentContent?
    val breadCrumbs: List<Category>?
    val viewType: Analytics.ProductViewFrom?
    val viewFrom: Analytics.GoodsViewFrom
    val goodsDelegate: GoodsDelegate
    val imageFormat: String
    fun onClickCheckAvailability()
    /**
     * Only productId is required; productCode and parentId default to null.
     */
    fun onChangeVariant(productId: String, productCode: String? = null, parentId: String? = null)
    fun showSizesBottomSheet(isBuyClicked: Boolean = false)
    fun scrollToPosition(position: Int)
    /**
     * PricesMayDifferBlockDelegate calls this with a fixed id and its own items list just before
     * appending its title.
     */
    fun addDivider(id: String, items: MutableList<RecyclerItem>)

    /** Rebuilds the page's items, after a block's data changed. */
    fun updateView()
}
