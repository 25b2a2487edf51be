/*
 * Routes a product card's buy actions and adds products to the cart. The public entry points run a
 * fixed series of guards: stock, perishable-only-offline, already in the basket, and the
 * deep-discount state. They then hand off to the deep-discount, box, size or count delegates
 * reached through holder, or call startAddToCart directly. startAddToCart marks the product as
 * loading and picks the mini-cart or full-cart call on Dispatchers.IO. On failure it clears the
 * loading mark and shows an error; on success it notifies productDelegateApi, analytics and the
 * exchanger. isBoxSelectionRequired is the shared gate that decides whether a box flow replaces a
 * plain add.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartCheckoutInteractor
import ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartChangeUseCase
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.domain.triggercommunication.PromoProductsSyncer
import ru.melvilor.dmbonus.domain.usersapi.deepdiscount.DeepDiscountOfferBuyMethodModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.auth.deepdiscountmodel.OpenSizeSelectionModel
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.product.core.nav.model.BoxSelectionArgs
import ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.productdelegate.helpers.ProductDelegateDeps
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper
import ru.melvilor.dmbonus.zoo.R

/**
 * Receives its navigators, resource provider, feature manager and authorization check only as
 * constructor parameters and passes them to BaseCartActionDelegate, so the bodies reach nav,
 * navProduct, resManager and feature through the base class.
 */
class ProductDelegateActionDelegate(
    nav: AppNavigator,
    navProduct: ProductNavigator,
    private val navCart: BasketNavigator,
    private val analytics: Analytics,
    resManager: ResourceProvider,
    private val setProductCurrentActionInteractor: CartLoadingStatusUpdater,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    private val basketListInteractor: BasketListFacade,
    private val vibrationManager: VibrationHelper,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    private val addProductToCartInteractor: CartCheckoutInteractor,
    private val addProductToCartMiniInteractor: MiniCartChangeUseCase,
    private val orderAlertHelper: ProductDelegateDeps,
    private val exchanger: DataMediator,
    internal val saveProductByTriggerInteractor: PromoProductsSyncer,
    private val cartActionEventReporter: CartActionErrorReporter,
    private val buildConfigProvider: BuildConfigProvider,
    private val checkProductCodeInteractor: ProductReporter,
    cartErrorMessageMapper: ErrorMessageMapper,
    feature: FeatureFlagManager,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
) : BaseCartActionDelegate(
    feature,
    resManager,
    isAuthorizedUseCase,
    freeThresholdDeliveryDelegate,
    nav,
    navProduct,
    cartErrorMessageMapper,
) {
    /**
     * When true, box purchases become a direct countActionDelegate add with a rounded quantity,
     * and the box-selection screen is not opened.
     */
    private val priceBoxFlag by feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)
    /**
     * Passed as showSnackbar from buy for products without sizes, so only that path can show the
     * order-screen success snackbar.
     */
    private val purchasesOfflineFlag by feature.lazyBooleanFlag(FeatureFlag.PurchasesFromOfflineFeature)
    /**
     * Gates the true/false write to the product-added notification key after a successful add.
     */
    private val storeFilterGlobalFlag by feature.lazyBooleanFlag(FeatureFlag.StoreFilterGlobalSelection)
    /**
     * When false, the analytics data is withheld from the mini-cart call, which then receives
     * null.
     */
    private val boostingAnalyticsFlag by feature.lazyBooleanFlag(FeatureFlag.BoostingAnalyticsData)

    /**
     * Shared final step for every add path. The quantity is the absolute amount sent to the cart
     * call, not an increment chosen here. count, sourceId and from feed only the add-to-cart
     * analytics tracking.
     */
    fun startAddToCart(
        product: ProductDelegateModel,
        quantity: Int,
        sourceId: String? = null,
        count: Int? = null,
        from: Analytics.MainPageAnalytics? = null,
        showSnackbar: Boolean = false,
        data: GoodsDelegateAnalyticsData? = null,
    ) {
        // Reports the product code at the BEFORE_API_BUY stage. This runs synchronously before any
        // coroutine starts.
        checkProductCodeInteractor.reportMissingCode(
            product.code,
            product.info.name,
            product.delegateUniqueId,
            ProductState.BEFORE_API_BUY,
        )

        // The loading mark is set before launching, so progress shows at once. Only the
        // cancellation and failure branches reset it to null; the success branch leaves it to
        // whatever later updates the status.
        setProductCurrentActionInteractor.setLoadingStatus(
            product.delegateUniqueId,
            GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
        )

        // The result is a Result that wraps the error list returned by either cart path. Any
        // throwable from the IO block, other than cancellation, becomes a failure instead of
        // escaping the scope.
        delegateScope.launch {

            val addingThrowableResult = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        with(product) {
                            // Uses the mini-cart call only when the product is neither in the cart
                            // nor a favourite. If productDelegateApi is null, both checks fail the
                            // `!= true` test, so the mini-cart path is taken.
                            if (productDelegateApi?.isInCart() != true && productDelegateApi?.isFavourite() != true) {
                                val miniData =
                                    if (boostingAnalyticsFlag)
                                        data
                                    else
                                        null
                                val miniAnalyticsInfo = CartMiniActionSource(
                                    productDelegateApi?.getAnalyticsPage(),
                                    productDelegateApi?.getGoodsViewFrom(),
                                    productViewFrom = productDelegateApi?.getProductViewFrom(),
                                )
                                // The last argument is the negation of isRecommendation, and the
                                // same value is passed to the full-cart call below.
                                addProductToCartMiniInteractor.addProductToMiniCart(
                                    delegateUniqueId,
                                    quantity,
                                    miniData,
                                    miniAnalyticsInfo,
                                    isOneTnpGalvenorEnabled(),
                                    !isRecommendation,
                                ).getAllErrors()
                            } else {
                                // CartCheckoutInteractor is invoked as a function. Its favourite
                                // argument is true only when productDelegateApi reports a
                                // favourite.
                                addProductToCartInteractor(
                                    delegateUniqueId,
                                    quantity,
                                    productDelegateApi?.isFavourite() == true,
                                    isOneTnpGalvenorEnabled(),
                                    !isRecommendation,
                                    preferQuickPayFlag,
                                ).allErrors()
                            }
                        }
                    },
                )
            } catch (ce: CancellationException) {
                // The loading mark is cleared before rethrowing so a cancelled add does not leave
                // the spinner running. Rethrowing keeps the coroutine's cancellation intact.
                setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, null)
                throw ce
            } catch (th: Throwable) {
                // Reports the error with the caller found by findCaller before converting it to a
                // failed Result.
                generalExceptionHandlerDelegate.reportError(th, findCaller(), false, true)
                Result.failure(th)
            }
            // Failure path: it resets the loading mark, asks the view to show its error state,
            // shows a toast from the throwable, and reports a Buy cart-action error.
            addingThrowableResult.exceptionOrNull()?.let {
                setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, null)
                productDelegateApi?.showError()
                showErrorToast(it)
                cartActionEventReporter.reportCartActionError(CartAction.Buy, product.productId, it)
            }

            // Success path. The success value is the error list from whichever cart call ran, and
            // it may still hold business errors that handleCartErrors processes further down.
            addingThrowableResult
                .takeIf { it.isSuccess }
                ?.let { result ->
                    val cartErrors = result.getOrNull()
                    // A null error reports the Buy action as succeeded to the same reporter that
                    // receives failures.
                    cartActionEventReporter.reportCartActionError(CartAction.Buy, product.productId, null)
                    productDelegateApi?.onBuyClick(product.productId)
                    // Each product is refreshed twice, once by productId alone and once by the
                    // productId/skuId pair, so listeners keyed either way update before the cart
                    // refresh.
                    productDelegateApi?.run { onProductUpdated(product.productId); onProductUpdated(ProductUniqueId(product.productId, product.skuId)); onCartUpdated() }
                    if (storeFilterGlobalFlag) {
                        // Writing true and then false to the same key gives observers a one-off
                        // signal and leaves the stored value false afterwards.
                        exchanger.setValueForKey(
                            true,
                            key = "NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART",
                        )
                        exchanger.setValueForKey(
                            false,
                            key = "NOTIFICATION_ABOUT_ADDING_PRODUCT_TO_CART",
                        )
                    }
                    // Trigger communication runs in its own child coroutine, so the tracking,
                    // vibration and snackbar steps below do not wait for it.
                    delegateScope.launch {
                        TriggerCommunicationLambda(this@ProductDelegateActionDelegate, product)()
                    }

                    // The final true argument marks the tracking call as a completed add. The next
                    // call reads the current cart count for the product's unique id.
                    holder?.analyticsDelegate?.launchAddToCartTracking(count, sourceId, from, data, product, true)
                    holder?.analyticsDelegate?.trackTriggerCartItem(
                        product = product,
                        cartCount = basketListInteractor.getProductCount(product.delegateUniqueId, false),
                    )

                    // Business errors returned by a successful call are handled after analytics,
                    // so tracking still records the add.
                    cartErrors?.let { handleCartErrors(it) }
                    vibrationManager.vibrate()
                    holder?.perksDelegate?.showBoxPerkSnackbar(product, false)
                    // Runs triggerFreeThresholdRefresh after each successful add.
                    triggerFreeThresholdRefresh()

                    // Three conditions must all hold: showSnackbar, an order screen, and the
                    // PurchasesFromOfflineFeature flag, which is read here through
                    // feature.isEnabled rather than the lazily read purchasesOfflineFlag.
                    if (showSnackbar) {
                        if (productDelegateApi?.isOrderScreen() == true) {
                            with(orderAlertHelper) {
                                if (feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature)) {
                                    resManager.getFormattedString(
                                        R.string.order_goods_put_to_basket_success_title,
                                        resManager.getString(R.string.product),
                                    ).let { message ->
                                        nav.showSnackbar(
                                            text = message,
                                            subtitle = resManager.getString(R.string.order_good_put_to_basket_success_subtitle),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * The checks run in order and the first match wins: already in the basket, out of stock,
     * perishable, deep discount for a guest, box selection, then a direct or size-based add.
     * checkBox set to false skips the deep-discount branch.
     */
    fun buy(
        count: Int? = null,
        sourceId: String? = null,
        from: Analytics.MainPageAnalytics? = null,
        data: GoodsDelegateAnalyticsData? = null,
        product: ProductDelegateModel,
        checkBox: Boolean = true,
    ) {
        val existingBox = product.variants.boxVariants.box
        // The Boolean result of setProductQuantity is ignored here. It is called with the
        // product's current box count and real maximum quantity.
        basketListInteractor.setProductQuantity(
            existingBox?.count,
            product.realMaxQuantity,
            product.delegateUniqueId,
        )

        // A product already in the basket closes the cart navigator instead of adding again. The
        // check uses `isFavourite() == false`, so a null productDelegateApi never takes this exit.
        if (basketListInteractor.hasProducts(product.productIds) && productDelegateApi?.isFavourite() == false) {
            navCart.close()
            return
        }

        // Products with size variants skip the stock check, because availability is resolved per
        // size later.
        if (!product.hasSizeVariants()) {
            if (!product.deepDiscountAvailable && !product.availableAny) {
                nav.showSnackbarText(resManager.getString(R.string.goods_item_zero_count), false)
                return
            }
        }

        if (product.info.perishableOnlyOffline) {
            nav.showSnackbarText(resManager.getString(R.string.perishable_goods_note), false)
            return
        }

        // A guest buying a deep-discount product goes through the deep-discount delegate with the
        // listing buy method. No quantity is computed here.
        if (!deepDiscountInteractor.isAuthorizedUseCase.execute() &&
            product.deepDiscountAvailable && checkBox
        ) {
            // The item list id is forwarded only when the analytics data names the DeepDiscount
            // block as its source. Otherwise null is passed.
            val recommendationBlock =
                if (data?.recommendationBlock == Analytics.AnalyticsEventType.DeepDiscount) {
                    Analytics.AnalyticsEventType.DeepDiscount.itemListId
                } else {
                    null
                }
            holder?.deepDiscountSelectionActionDelegate?.addToBasketWithDeepDiscount(
                product = product,
                buyMethod = DeepDiscountOfferBuyMethodModel.BUY_LISTING,
                recommendationBlock,
                sourceId,
                count,
                data?.isFromTriggerShowcase == true,
            )
        } else if (isBoxSelectionRequired(product)) {
            // The box count is rounded with the real minimum quantity through roundUpToMultiple. A
            // product with no box gives a count of 0 through orZeroInt.
            if (priceBoxFlag) {
                val quantity = minOrderQuantityInteractor.roundUpToMultiple(
                    product.variants.boxVariants.box?.count.orZeroInt(),
                    product.realMinQuantity,
                )
                holder?.countActionDelegate?.addToCart(
                    product = product,
                    quantity,
                    false,
                    false,
                    data,
                )
            } else {
                // The product is stored in the box delegate's temporary storage before the screen
                // opens.
                holder?.boxSelectionActionDelegate?.let { boxDelegate ->
                    boxDelegate.productDelegateModelTempStorage.product = product
                    val dependencies = boxDelegate.openBoxSelectionInteractor
                    // With no product id, or a null productDelegateApi, forId becomes an empty
                    // string.
                    val forId = boxDelegate.productDelegateApi?.getProductId2()
                        ?.let { boxDelegate.idForObserveMapper.boxSelectionId(it) }
                        .orEmpty()
                    val boxes = product.variants.boxVariants.allBoxVariants
                    val selectedProduct = BoxSelectionArgs.Product2(product.delegateUniqueId)
                    val minQuantity =
                        dependencies.minOrderQuantityInteractor.resolveMinOrderQuantity(product.realMinQuantity)
                    // A single-item box is offered with the minimal order quantity instead
                    val boxArgs = boxes.map { box ->
                        if (minQuantity != 1 && box.count == 1) {
                            BoxSelectionArgs.Box(
                                box.gid,
                                dependencies.resManager.getFormattedString(
                                    R.string.box_price_min_order_text,
                                    minQuantity,
                                    PriceFormatter.formatPrice(box.price?.price),
                                ),
                                minQuantity,
                            )
                        } else {
                            BoxSelectionArgs.Box(box.gid, box.title, box.count)
                        }
                    }
                    // The argument 1 and the chosen product's unique id are passed with the box
                    // list and analytics data to the box-selection screen.
                    dependencies.navProduct.openBoxSelection(
                        BoxSelectionArgs(forId, boxArgs, 1, data),
                        selectedProduct,
                    )
                }
            }
        } else {
            // A product without sizes is added at the resolved minimum order quantity. The
            // main-page analytics source is kept only in a Ru build, and the success snackbar
            // follows purchasesOfflineFlag.
            if (!product.hasSizeVariants()) {
                startAddToCart(
                    product = product,
                    quantity = minOrderQuantityInteractor.resolveMinOrderQuantity(
                        product.realMinQuantity,
                    ),
                    sourceId = sourceId,
                    count = count,
                    from = from.takeIf { buildConfigProvider.isRuBuild() },
                    showSnackbar = purchasesOfflineFlag,
                    data = data,
                )
            } else {
                // With exactly one available size, that size is bought directly. The model is
                // copied with that size's productId, skuId and code, and the quantity is fixed at
                // 1, ignoring the minimum order quantity.
                if (product.variants.sizeVariants.availableSizeVariants.size == 1) {
                    val singleSizeProduct = product.variants.sizeVariants.availableSizeVariants.first()
                    startAddToCart(
                        product = product.copy(
                            productId = singleSizeProduct.productId.productId,
                            code = singleSizeProduct.code,
                            skuId = singleSizeProduct.productId.skuId,
                        ),
                        quantity = 1,
                        sourceId = sourceId,
                        data = data,
                    )
                } else {
                    // With two or more available sizes, or none, the size picker opens with
                    // requestCode 1.
                    holder?.sizeSelectionActionDelegate?.showSizes(
                        requestCode = 1,
                        productId = null,
                        product = product,
                        sizeTableTitle = null,
                        analytics = data,
                    )
                }
            }
        }
    }

    /**
     * The checkBox flag chooses which entry of boxList supplies the quantity in the price-box
     * flow. Without that flag, the first entry is always used.
     */
    fun addBoxProduct(
        product: ProductDelegateModel,
        checkBox: Boolean,
        data: GoodsDelegateAnalyticsData?,
    ) {
        val boxList = product.variants.boxVariants.boxList
        val setProductResult = basketListInteractor.setProductQuantity(
            product.variants.boxVariants.box?.count,
            product.realMaxQuantity,
            product.delegateUniqueId,
        )
        // If setProductQuantity returns false, nothing is added and a snackbar shows the maximum
        // quantity instead.
        if (setProductResult) {
            if (priceBoxFlag) {
                // checkBox false takes the first box's count and true takes the second. A missing
                // entry gives 0 before rounding with the real minimum quantity.
                val quantity = minOrderQuantityInteractor.roundUpToMultiple(
                    if (!checkBox)
                        boxList.getOrNull(0)?.count.orZeroInt()
                    else
                        boxList.getOrNull(1)?.count.orZeroInt(),
                    product.realMinQuantity,
                )
                holder?.countActionDelegate?.addToCart(
                    product = product,
                    quantity,
                    false,
                    false,
                    data,
                )
            } else {
                // The new total is the count already in the cart plus the first box's size. For
                // example, 2 in the cart and a box of 6 give a quantity of 8. All analytics
                // arguments are left at their defaults.
                startAddToCart(
                    product = product,
                    quantity = (
                        basketListInteractor
                            .getProductCount(product.delegateUniqueId, false) +
                            boxList.getOrNull(0)?.count.orZeroInt()
                        ),
                )
            }
        } else {
            // The subtitle is formatted with realMaxQuantity as text.
            nav.showSnackbarWithSubtitle(
                resManager.getString(R.string.product_card_goods_max_promo_title),
                subtitle = resManager.getFormattedString(
                    R.string.product_card_goods_max_promo_subtitle,
                    product.realMaxQuantity.toString(),
                ),
                false,
            )
        }
    }

    /**
     * Called with a possibly chosen variant in selectedProduct. key identifies the item whose
     * basket state decides whether the cart simply closes.
     */
    fun buyOrOpenSizeSelection(
        product: ProductDelegateModel,
        selectedProduct: ProductDelegateModel?,
        checkBox: Boolean,
        key: ProductUniqueId?,
        deepDiscountAction: (() -> Unit)? = null,
        openSizeSelection: Boolean = false,
        data: GoodsDelegateAnalyticsData? = null,
        checkBoxFirst: Boolean = false,
    ) {
        // With checkBoxFirst set, a product needing box selection skips every other check and adds
        // the second box entry through addBoxProduct.
        if (checkBoxFirst && isBoxSelectionRequired(product)) {
            addBoxProduct(product, true, data)
            return
        }

        if (!product.hasSizeVariants()) {
            if (!product.deepDiscountAvailable && !product.availableAny) {
                nav.showSnackbarText(
                    resManager.getString(R.string.goods_item_zero_count),
                    false,
                )
                return
            }
        }

        // When a size is already chosen but checkBox is false, a wait-for-delivery message
        // replaces the add.
        if (product.hasSizeVariants() && selectedProduct != null) {
            if (!checkBox) {
                nav.showSnackbarText(
                    text = resManager.getString(R.string.goods_wait_for_delivery),
                    false,
                )
                return
            }
        }

        if (product.info.perishableOnlyOffline) {
            nav.showSnackbarText(resManager.getString(R.string.perishable_goods_note), false)
            return
        }

        // Because && binds tighter than ||, the cart closes either when key is selected in the
        // basket or when key is this product's own id and its ids are already in the basket. A
        // null key fails both tests.
        if (
            key?.let { basketListInteractor.isProductSelected(it, false) } == true ||
            key == product.delegateUniqueId && basketListInteractor.hasProducts(product.productIds)
        ) {
            navCart.close()
            return
        }

        // The deep-discount flow here also needs openSizeSelection; without it, a guest falls
        // through to the plain add or the size choice.
        val needSelectSize = !deepDiscountInteractor.isAuthorizedUseCase.execute() && product.deepDiscountAvailable && openSizeSelection
        if (needSelectSize) {
            // The optional callback is stored in the exchanger under the deep-discount
            // size-selection key before the deep-discount delegate runs, for later code to read.
            exchanger.setValueForKey(
                OpenSizeSelectionModel(deepDiscountAction),
                "DEEP_DISCOUNT_OPEN_SIZE_SELECTION",
            )
            holder?.deepDiscountSelectionActionDelegate?.addToBasketWithDeepDiscount(
                product = product,
                buyMethod = DeepDiscountOfferBuyMethodModel.BUY_PRODUCT,
                null,
                null,
                null,
                false,
            )
        } else if (product.hasSizeVariants().not() || selectedProduct != null) {
            // The chosen variant is added when present, but the minimum order quantity always
            // comes from the parent product.
            startAddToCart(
                product = (selectedProduct ?: product),
                quantity = minOrderQuantityInteractor.resolveMinOrderQuantity(
                    product.realMinQuantity,
                ),
                data = data,
            )
        } else {
            // A sized product with no chosen variant runs the caller's deepDiscountAction when
            // given. Otherwise it opens the size picker without analytics.
            if (deepDiscountAction != null) {
                deepDiscountAction.invoke()
            } else {
                holder?.sizeSelectionActionDelegate?.showSizes(
                    requestCode = 1,
                    productId = null,
                    product = product,
                    sizeTableTitle = null,
                    analytics = null,
                )
            }
        }
    }

    /**
     * Calling this also calls setProductQuantity, so the product's quantity is set each time the
     * check runs. buy therefore calls setProductQuantity twice on this path.
     */
    fun isBoxSelectionRequired(product: ProductDelegateModel): Boolean {
        val resolvedMinQuantity = minOrderQuantityInteractor.resolveMinOrderQuantity(
            product.realMinQuantity,
        )
        val existingBox = product.variants.boxVariants.box
        val quantityMatches = basketListInteractor.setProductQuantity(
            existingBox?.count,
            product.realMaxQuantity,
            product.delegateUniqueId,
        )
        // Without the price-box flag, a box qualifies only when it holds more than the resolved
        // minimum. A minimum of 1 with a box of 6 passes; a minimum of 6 with a box of 6 does not.
        // A missing box counts as 0 and never passes.
        val isPriceBox = priceBoxFlag || (resolvedMinQuantity < existingBox?.count.orZeroInt())

        // All three must hold: the product has boxes, setProductQuantity returned true, and the
        // price-box test passed.
        return product.hasBoxes() && quantityMatches && isPriceBox
    }
}
