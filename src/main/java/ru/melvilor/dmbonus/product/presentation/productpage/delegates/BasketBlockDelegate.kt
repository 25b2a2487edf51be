package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.product.CheckProductCodeInteractor
import ru.melvilor.dmbonus.domain.product.ProductState as ProductAction
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.ProductPageBasketMapper
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasket
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy as lazyNone

class BasketBlockDelegate(
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val productPageBasketMapper: ProductPageBasketMapper,
    private val priceBlockDelegate: PriceBlockDelegate,
    private val cumulativeDiscountBlockDelegate: CumulativeDiscountBlockDelegate,
    private val productDelegateParamsMapper: ProductDelegateParamsMapper,
    private val checkProductCodeInteractor: CheckProductCodeInteractor,
    feature: FeatureFlags
) : ProductBlocksDelegate() {

    /**
     * This is null until the first addBlock call.
     */
    private val _productToBasketState = MutableStateFlow<ProductToBasket.State?>(null)
    val productToBasketState: StateFlow<ProductToBasket.State?> = _productToBasketState.asStateFlow()

    /**
     * Находится ли товар в корзине
     */
    var goodBasketState: GoodBasketStatus? = null

    /**
     * Нужно ли добавить в корзину сразу после выбора размера
     */
    var addToCartAfterChoosingSize = false

    /**
     * Once set to true, this stays true for the life of the delegate.
     */
    private var onlineOrderClicked = false
    private val isNewSizeSelectionAvailable: Boolean = feature.isEnabled(FeatureFlag.NewSizeSelection)

    private val isOmniEnabled: Boolean = feature.isEnabled(FeatureFlag.OmniPrices)

    /**
     * Unlike the flags above, this one is read on first use, not at construction.
     */
    private val isBoxPriceEnabledLazy = lazyNone { feature.isEnabled(FeatureFlag.PriceBoxFeature) }

    private fun isBoxPriceEnabled(): Boolean {
        return isBoxPriceEnabledLazy.value
    }

    override fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        super.addProvider(productProvider)
        // This runs after super.addProvider, so the price and cumulative discount delegates are
        // initialised once a provider is stored.
        initDelegates(priceBlockDelegate, cumulativeDiscountBlockDelegate)
    }

    fun updateBasketState(sizeGoodsId: String?, deliveryLoadState: RequestState) {
        // Basket status is chosen in this order: the selected size, then sizeGoodsId, then the
        // whole goods. If there are no available goods or no goods delegate, goodBasketState keeps
        // its old value.
        productProvider?.availableGoods?.let { goods ->
            productProvider?.goodsDelegate?.let { delegate ->
                productProvider?.selectedSize?.let { selectedSize ->
                    goodBasketState = getBasketStatusInteractor.fromGoods(
                        selectedSize,
                        delegate.isAuthorized(),
                        true,
                        productProvider?.deliveryModel,
                        deliveryLoadState is RequestState.Progress
                    )
                } ?: sizeGoodsId?.let {
                    goodBasketState = getBasketStatusInteractor.getStatusByGoodsId(
                        it,
                        delegate.isAuthorized(),
                        productProvider?.deliveryModel,
                        deliveryLoadState is RequestState.Progress
                    )
                } ?: run {
                    goodBasketState = getBasketStatusInteractor.fromGoods(
                        goods,
                        delegate.isAuthorized(),
                        true,
                        productProvider?.deliveryModel,
                        deliveryLoadState is RequestState.Progress
                    )
                }
            }
        }
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // The availability check is offered only for a product opened from the scanner, with omni
        // prices enabled, and only until the online order is clicked.
        val isEddCheckEnabled = productProvider?.getIsFromScanner() == true && !onlineOrderClicked && isOmniEnabled
        // The box layout is used only when the feature is on and the goods has a box variant.
        // Otherwise the one-piece layout is used.
        val state = if (isBoxPriceEnabled() && goods.getRealVariants().getBox() != null) {
            productPageBasketMapper.addBasketBoxPieceItem(
                goods,
                isEddCheckEnabled,
                cumulativeDiscountBlockDelegate.getUserDiscountOrNull(),
                productProvider?.isAllRegionInfoDateNull == true,
                ::onClickCheckAvailability,
                ::buyBoxClicked,
                ::onClickAddOmni,
                ::onClickCount,
                ::onClickMinus,
                ::onClickPlus,
                priceBlockDelegate::onPricePromoCodeClick,
                ::onClickProductNotification,
                productProvider?.isSelectedBoxState == true
            )
        } else {
            productPageBasketMapper.addBasketOnePieceItem(
                goods,
                isEddCheckEnabled,
                cumulativeDiscountBlockDelegate.getUserDiscountOrNull(),
                productProvider?.isAllRegionInfoDateNull == true,
                ::onClickCheckAvailability,
                ::buyClicked,
                ::onClickAddOmni,
                ::onClickCount,
                ::onClickMinus,
                ::onClickPlus,
                priceBlockDelegate::onPricePromoCodeClick,
                ::onClickProductNotification
            )
        }
        // Collectors get the state built for the goods passed to the latest addBlock call.
        _productToBasketState.value = state
    }

    private fun buyBoxClicked() {
        productProvider?.availableGoods?.let { goods ->
            productProvider?.goodsDelegate?.onBuyBoxClick(
                productDelegateParamsMapper.map(goods),
                true,
                productProvider?.isSelectedBoxState == true
            )
        }
    }

    fun buyClicked() {
        productProvider?.availableGoods?.let { goods ->
            if (goods.getRealVariants().get(RealVariants.Type.SIZE).hasVariants) {
                // The deferred add is requested only when the goods has size variants and no size
                // is selected yet.
                if (productProvider?.selectedSize==null) {
                    addToCartAfterChoosingSize = true
                }
            }
            // With the new size selection, the deferred add is always cleared, whatever was set
            // above.
            if (isNewSizeSelectionAvailable) {
                addToCartAfterChoosingSize = false
            }
            // The code check runs on every buy click, before the goods delegate handles it.
            checkProductCodeInteractor.reportProduct(goods, ProductAction.BEFORE_ACTION_BUY)
            productProvider?.goodsDelegate
                ?.onBuyClick(
                    productDelegateParamsMapper.map(goods),
                    productProvider?.selectedSize?.let(productDelegateParamsMapper::map),
                    productProvider?.deliveryLoaded == true,
                    productProvider?.selectedProductId,
                    productProvider?.breadCrumbs,
                    {
                        // This callback reopens the sizes sheet and marks it as a second click.
                        productProvider?.showSizesBottomSheet(isSecondClick = true)
                    },
                    analyticsData = GoodsDelegateAnalyticsData(
                        blockName = AnalyticsPage.PRODUCT_DETAILS,
                    )
                )
        }
    }

    /**
     * This acts on the selected size if there is one, otherwise on the whole goods. If neither
     * exists, the click does nothing.
     */
    private fun onClickPlus() {
        (productProvider?.selectedSize ?: productProvider?.availableGoods)?.let { selectedSize ->
            checkProductCodeInteractor.reportProduct(selectedSize, ProductAction.BEFORE_ACTION_PLUS)
            productProvider?.goodsDelegate
                ?.onPlusClick(
                    productDelegateParamsMapper.map(selectedSize),
                    isFromProductPage = true,
                    analyticsData = GoodsDelegateAnalyticsData(
                        blockName = AnalyticsPage.PRODUCT_DETAILS,
                    )
                )
        }
    }

    /**
     * The same fallback applies: the selected size first, then the whole goods, with the code
     * check before the delegate call.
     */
    private fun onClickMinus() {
        (productProvider?.selectedSize ?: productProvider?.availableGoods)?.let { selectedSize ->
            checkProductCodeInteractor.reportProduct(selectedSize, ProductAction.BEFORE_ACTION_MINUS)
            productProvider?.goodsDelegate?.onMinusClick(productDelegateParamsMapper.map(selectedSize))
        }
    }

    private fun onClickCount() {
        (productProvider?.selectedSize ?: productProvider?.availableGoods)?.let { selectedSize ->
            productProvider?.goodsDelegate?.onCountClick(
                productDelegateParamsMapper.map(selectedSize),
                analyticsData = GoodsDelegateAnalyticsData(
                    blockName = AnalyticsPage.PRODUCT_DETAILS,
                )
            )
        }
    }

    private fun onClickAddOmni() {
        // This flag is set before the view update, so the rebuilt block has the availability check
        // switched off. Nothing in this class resets it.
        onlineOrderClicked = true
        productProvider?.updateView()
    }

    private fun onClickCheckAvailability() {
        productProvider?.onClickCheckAvailability()
    }

    private fun onClickProductNotification() {
        (productProvider?.selectedSize ?: productProvider?.availableGoods)?.let { selectedSize ->
            productProvider?.goodsDelegate?.onProductNotificationClick(selectedSize)
        }
    }
}
