package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.countselection.api.CountSelectionNavigator
import ru.melvilor.dmbonus.data.product.ProductBoxMapper
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.countselection.CountSelectionProductModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Cart delegate that opens the count selection dialog. The chosen count comes back through the
 * DataMediator key that SelectionKeyMapper builds from the uuid.
 */
class ProductCountDelegate(
    nav: AppNavigator,
    private val navCountSelection: CountSelectionNavigator,
    navProduct: ProductNavigator,
    feature: FeatureFlagManager,
    resManager: ResourceProvider,
    val basketListInteractor: BasketListFacade,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    val productDelegateModelTempStorage: SelectedProductHolder,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor,
    private val idForObserveMapper: SelectionKeyMapper,
    private val exchanger: DataMediator,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    cartErrorMessageMapper: ErrorMessageMapper
) : BaseCartActionDelegate(
    feature,
    resManager,
    isAuthorizedUseCase,
    freeThresholdDeliveryDelegate,
    nav,
    navProduct,
    cartErrorMessageMapper
) {

    /**
     * A single listener instance is reused for every observed key.
     */
    private val exchangerListener = CountSelectionObserver(this)

    /**
     * The key is removed before observing, so each start works with a freshly registered key for
     * this uuid.
     */
    override fun onUuidStart(uuid: String) {
        idForObserveMapper.countSelectionId(uuid).let {
            exchanger.removeKey(it)
            exchanger.observeKey(it, exchangerListener)
        }
    }

    /**
     * Cancel only removes the key and registers no listener.
     */
    override fun onUuidCancel(uuid: String) {
        idForObserveMapper.countSelectionId(uuid).let {
            exchanger.removeKey(it)
        }
    }

    /**
     * Opens the count selection dialog for the item
     *
     * @param product DTO instance of the item added to the basket
     * @param amount Requested amount of the item, added to the basket (e.g. from product card)
     * @param isCategory Category flag passed to the count selection
     * @param schrodingerNeedShowProductAnalyticEvent Schrodinger analytic flag
     * @param analyticsData DTO object with filled analytics fields (e.g. screen name, analytics action)
     */
    fun showCountSelection(
        product: ProductDelegateModel,
        amount: Int,
        isCategory: Boolean,
        schrodingerNeedShowProductAnalyticEvent: Boolean,
        analyticsData: GoodsDelegateAnalyticsData?
    ) {

        val dialogProduct = with(product) {
            // The product is stored in productDelegateModelTempStorage as a side effect. Each call
            // overwrites the previously stored product.
            productDelegateModelTempStorage.product = this

            CountSelectionProductModel(
                realMaxQuantity,
                delegateUniqueId,
                variants.boxVariants.boxList.let {
                    // Box choice: with exactly one box that box is used, otherwise the second one.
                    // For example, [A] → A and [A, B, C] → B. An empty list gives null, so the
                    // dialog gets no box.
                    if (it.size == 1) {
                        it.firstOrNull()
                    } else {
                        it.getOrNull(1)
                    }
                }?.let { box ->
                    ProductBoxMapper.toBox(box)
                },
                price.orZero()
            )
        }

        // Uses the same countSelectionId mapping as onUuidStart, so the result is published under
        // the key being observed.
        val uuid = productDelegateApi?.getProductId2()?.let {
            idForObserveMapper.countSelectionId(it)
        }
        navCountSelection.openCountSelection(
            uuid.orEmpty(),
            minOrderQuantityInteractor.resolveMinOrderQuantity(product.realMinQuantity),
            isCategory,
            resManager.getString2(R.string.quantity_select),
            amount,
            dialogProduct,
            schrodingerNeedShowProductAnalyticEvent,
            analyticsData,
            isProductSelected()
        )
    }

    /**
     * Starts adding the item to the basket considering the product variants:
     * opens the count selection, the size selection or the product card
     *
     * @param product DTO instance of the item added to the basket
     * @param amount Requested amount of the item, added to the basket (e.g. from product card)
     * @param isCategory Category flag passed to the count selection
     * @param schrodingerNeedShowProductAnalyticEvent Schrodinger analytic flag
     * @param analyticsData DTO object with filled analytics fields (e.g. screen name, analytics action)
     */
    fun addToCart(
        product: ProductDelegateModel,
        amount: Int,
        isCategory: Boolean,
        schrodingerNeedShowProductAnalyticEvent: Boolean,
        analyticsData: GoodsDelegateAnalyticsData?
    ) {
        // The checks run in a fixed order. A product already in the basket list is postponed
        // first, then a schrodinger status opens the product card. A product without size variants
        // goes straight to count selection, and otherwise the available sizes decide.
        val statusState = getBasketStatusInteractor.fromDelegateModel(product)
        if (basketListInteractor.containsProduct(product.delegateUniqueId)) {
            // All arguments are wrapped in AnalyticsAction and handed to postponeActionDelegate.
            // Nothing opens here if the holder or its postponeActionDelegate is null.
            holder?.postponeActionDelegate?.enableProductInCart(product, AnalyticsAction(this, product, amount, isCategory, schrodingerNeedShowProductAnalyticEvent, analyticsData))
        } else if (statusState.schrodinger) {
            openProductCard(this, product)
        } else if (!product.hasSizeVariants()) {
            showCountSelection(product, amount, isCategory, schrodingerNeedShowProductAnalyticEvent, analyticsData)
        } else {
            productAvailableVariantSizesInteractor.getAvailableSizeVariants(product).let { sizeVariants ->
                if (sizeVariants.size > 1) {
                    // With several available sizes the size picker opens and receives the size
                    // variants already in the basket.
                    holder?.sizeSelectionActionDelegate?.showSizes(
                        3,
                        null,
                        product,
                        sizeVariants,
                        product.variants.sizeVariants.allSizeVariants
                            .filter { basketListInteractor.isProductSelected(it.productId, false) },
                        null,
                        analyticsData
                    )
                } else {
                    // With at most one available size, count selection opens for a copy whose id
                    // and productId are that variant's id. If there is no size, or its variantId
                    // or code is null, nothing happens.
                    val variantId = sizeVariants.firstOrNull()?.sizeVariant?.variantId
                    val code = sizeVariants.firstOrNull()?.code
                    if (variantId != null && code != null) {
                        showCountSelection(
                            product.copy(code = code, productId = variantId),
                            amount,
                            isCategory,
                            schrodingerNeedShowProductAnalyticEvent,
                            analyticsData
                        )
                    }
                }
            }
        }
    }
}
