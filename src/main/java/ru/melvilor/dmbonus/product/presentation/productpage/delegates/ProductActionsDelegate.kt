/*
 * Runs the product page's cart actions: the buy path, plus and minus, goods-opened notification
 * and view tracking. Each one maps the goods to parameters and routes them to the provider's
 * productDelegate. Before the buy, plus and minus actions, the goods are reported to
 * checkProductCodeInteractor with the matching stage. The buy path uses currentGoods and keeps the
 * size-selection state on the instance. The companion functions take the delegate as an argument
 * and prefer loadedGoods over currentGoods. Setting the provider also attaches the cumulative
 * discount delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.domain.product.ProductState as CheckProductCodeAction
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.ext.orFalse
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureProvider
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.nav.Nav
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBasketMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ProductActionsDelegate(
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val productPageBasketMapper: ProductPageBasketMapper,
    private val cumulativeDiscountBlockDelegate: CumulativeDiscountBlockDelegate,
    internal val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val checkProductCodeInteractor: CheckProductCodeInteractor,
    internal val clipboardManager: ClipboardHelper,
    internal val resManager: ResourceManager,
    internal val nav: Nav,
    feature: FeatureProvider,
) : ProductProviderDelegate() {

    /**
     * Read only for isAddAction. When it is null, or goodInBasket is false, the buy call is sent
     * as an add action.
     */
    private var basketStatus: GoodBasketStatus? = null

    /**
     * Recomputed on each updateBuyButton call that finds current goods. Callers can read it
     * afterwards to learn whether the add was skipped.
     */
    var sizeSelectionRequired = false
        private set

    internal var discountBlockShown = false
    private var isLoading = false

    /**
     * Starts as null and is exposed only through the read-only state view.
     */
    private val mutableState: MutableStateFlow<Any?> = MutableStateFlow(null)
    val state = mutableState.asStateFlow()

    /**
     * Read once at construction, so a later flag change does not affect this instance.
     */
    private val omniPricesEnabled = feature.isEnabled(FeatureFlag.OmniPrices)

    private val newSizeSelectionEnabled = feature.isEnabled(FeatureFlag.NewSizeSelection)

    private val featureLazy = lazyValue(PriceBoxFeatureFlagSupplier(feature))

    /**
     * The super call runs first so the provider is stored before the cumulative discount delegate
     * is attached.
     */
    override fun setProductProvider(productProvider: ProductProvider) {
        super.setProductProvider(productProvider)
        attachDelegate(cumulativeDiscountBlockDelegate)
    }

    /**
     * Does nothing when there is no provider or no current goods. Example: the goods have size
     * variants, loadedGoods is null and the new flow is off, so the method returns before
     * reporting or adding.
     */
    fun updateBuyButton() {
        productProvider?.currentGoods?.let { goods ->

            // A size must be picked first, unless the new size selection flow handles it
            sizeSelectionRequired = false
            // A non-null loadedGoods lifts the requirement even when the current goods have size
            // variants.
            if (goods.realVariants[RealVariants.Type.SIZE].hasVariants && productProvider?.loadedGoods == null) {
                // Set to true here; it is reset to false at the start of every call.
                sizeSelectionRequired = true
            }

            // With the new size selection flag on, the buy always proceeds, whatever the variant
            // check found.
            if (newSizeSelectionEnabled) sizeSelectionRequired = false
            // Only the let lambda is left, and nothing follows it, so no report or cart call
            // happens.
            if (sizeSelectionRequired) return@let

            // The report comes before the cart call so the BEFORE_ACTION_BUY stage is recorded
            // ahead of the add.
            checkProductCodeInteractor.reportProduct(goods, CheckProductCodeAction.BEFORE_ACTION_BUY)

            // A missing productId becomes an empty string, and the second id part is always empty.
            // loadedProductModel is null when no loaded goods exist. Only this path passes
            // boostingData to analytics.
            productProvider?.productDelegate?.addToCartWithTracking(
                productModel = productDelegateParamsMapper.fromGoods(goods),
                loadedProductModel = productProvider?.loadedGoods?.let { productDelegateParamsMapper.fromGoods(it) },
                isFavorite = productProvider?.isFavorite().orFalse(),
                productId = ProductUniqueId(productProvider?.productId.orEmpty(), ""),
                goToCartAction = { nav.openCart() },
                goodsDelegateAnalyticsData = GoodsDelegateAnalyticsData(
                    catalogKey = AnalyticsPage.PRODUCT_DETAILS,
                    labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
                    boostingAnalyticsData = productProvider?.boostingData,
                ),
                isAddAction = !basketStatus?.goodInBasket.orFalse(),
            )
        }
    }

    companion object {

        /**
         * Runs the plus action on loadedGoods, or on currentGoods when none is loaded. It does
         * nothing when both are null or the provider is missing.
         */
        fun addToCart(delegate: ProductActionsDelegate) {
            (delegate.productProvider?.loadedGoods ?: delegate.productProvider?.currentGoods)?.let { goods ->

                delegate.checkProductCodeInteractor.reportProduct(goods, CheckProductCodeAction.BEFORE_ACTION_PLUS)

                // The analytics data here carries labels but no boosting data.
                delegate.productProvider?.productDelegate?.addItem(
                    productModel = delegate.productDelegateParamsMapper.fromGoods(goods),
                    analyticsData = GoodsDelegateAnalyticsData(
                        catalogKey = AnalyticsPage.PRODUCT_DETAILS,
                        labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
                    ),
                )
            }
        }

        /**
         * Reports the MINUS stage first, then passes the mapped goods to onDelete.
         */
        fun removeFromCart(delegate: ProductActionsDelegate) {
            (delegate.productProvider?.loadedGoods ?: delegate.productProvider?.currentGoods)?.let { goods ->

                delegate.checkProductCodeInteractor.reportProduct(goods, CheckProductCodeAction.BEFORE_ACTION_MINUS)

                delegate.productProvider?.productDelegate?.onDelete(delegate.productDelegateParamsMapper.fromGoods(goods))
            }
        }

        /**
         * Forwards the raw goods without mapping them and without any product-code report.
         */
        fun onGoodsUpdated(delegate: ProductActionsDelegate) {
            (delegate.productProvider?.loadedGoods ?: delegate.productProvider?.currentGoods)?.let { goods ->
                delegate.productProvider?.productDelegate?.onGoodsOpened(goods)
            }
        }

        /**
         * Passes the mapped goods and product-details analytics to productDelegate.addToCart. No
         * product-code report is made here.
         */
        fun trackProductView(delegate: ProductActionsDelegate) {
            (delegate.productProvider?.loadedGoods ?: delegate.productProvider?.currentGoods)?.let { goods ->
                delegate.productProvider?.productDelegate?.addToCart(
                    productDelegateParamsMapper = delegate.productDelegateParamsMapper.fromGoods(goods),
                    analyticsData = GoodsDelegateAnalyticsData(
                        catalogKey = AnalyticsPage.PRODUCT_DETAILS,
                        labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) },
                    )
                )
            }
        }
    }
}
