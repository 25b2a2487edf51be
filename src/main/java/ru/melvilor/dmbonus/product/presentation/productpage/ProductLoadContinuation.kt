/*
 * Loads the product page's product through the view model's interactor and returns the outcome as
 * a Result. On success it copies the product into the view model, then starts each page block's
 * loading or flow collection in that block's own scope. On failure it marks the load cancelled and
 * lets the network error mapper pick the loading state. The class holds only the view model and
 * reads and writes its fields directly, so productId and variantId must be set before load is
 * called.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.MonitoringMessage
import ru.melvilor.dmbonus.basemaps.container.MultiBranchAction
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.favoritescategories.api.presentation.CategoriesPayload
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Loads the product of [ProductPageViewModel], applies the variant/size selection and prepares
 * the page's delegates once the product is loaded; on failure sets up the error state.
 */
internal class ProductLoadContinuation(
    private val viewModel: ProductPageViewModel,
) {
    /**
     * On success: updates [ProductPageViewModel.product] and initialises the delegates from the loaded product.
     * On failure: [failLoad] handles the load status and UI state.
     */
    internal suspend fun load(): Result<Product> {
        val vm = viewModel
        // Any Throwable from loadProduct is reported and wrapped in a failure result instead of
        // propagating, so both the success branch and the failure handling below are driven by
        // this one Result.
        val result: Result<Product> =
            try {
                Result.success(vm.productCardInteractor.loadProduct(vm.productId, true))
            } catch (t: Throwable) {
                vm.generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), true, true)
                Result.failure(t)
            }
        val product: Product? = result.getOrNull()
        if (product != null) {
            // Status, product and the loaded flag are set first because later steps read
            // vm.product and vm.buildProductModel.
            vm.loadStatus = LoadStatus.READY
            vm.product = product
            vm.productLoaded = true
            vm.productReporter.reportProduct(product.item, ProductState.AFTER_LOAD_PRODUCT)
            // Null or empty pictures only raise a critical monitoring error; the rest of the page
            // setup still runs.
            if (product.item.pictures.isNullOrEmpty()) {
                vm.apm.e(
                    message =
                        MonitoringMessage.ErrorMessage(
                            text = "empty_product_pictures_list",
                            debugText = "productId: ${vm.productId}",
                            importance = MonitoringMessage.MessageImportance.CRITICAL,
                            exception = CallerExceptionFactory.create(),
                        ),
                )
            }
            vm.productNotificationDelegate.getUsersProductNotifications()
            vm.applyGoods(product.item)

            if (BuildConfigChecks.isRuBuild(vm.buildConfigProvider) && product.item.site == "zoozavr") {
                val zooOnboardingDelegate = vm.zooOnboardingDelegate
                val isAuthorized = zooOnboardingDelegate.authorizationInteractor.authState.isAuthorized()
                val onboardingState = zooOnboardingDelegate.onboardingRepository.getState()
                val storyId = onboardingState.storyId
                // Onboarding needs a storyId and then shows for any unauthorized user, or for an
                // authorized user whose isViewed is null or false; an authorized user with
                // isViewed true is skipped.
                if (storyId != null && (isAuthorized && onboardingState.isViewed != true || !isAuthorized)) {
                    zooOnboardingDelegate.delegateScope().launch {
                        zooOnboardingDelegate.showOnboarding(storyId)
                    }
                }
            }

            // Loading cumulative discount information
            val cumulativeDiscountBlock = vm.cumulativeDiscountBlockDelegate
            val brandId = product.item.getGoodsBrand()?.id
            // The cumulative discount is requested only when the feature is enabled and the
            // product has a brand id.
            if (cumulativeDiscountBlock.isCumulativeDiscountEnabled && brandId != null) {
                cumulativeDiscountBlock.cumulativeDiscountDelegate.loadCumulativeDiscount(brandId)
            }

            val realVariants = product.item.realVariants

            // With sizes [A unavailable, B available], only B is available, so B is applied. With
            // two or more available sizes (or none), vm.variantId is applied only if it appears in
            // the size table or among the sizes; the matching entry of product.item.variants is
            // passed, or null when none matches. Both calls pass false.
            realVariants.get(RealVariants.Type.SIZE).variants.let { sizes ->
                val sizesAvailable = sizes.filter { it.availableAny }
                // A single available size is selected right away
                if (sizesAvailable.size == 1) {
                    vm.applySize(sizesAvailable.firstOrNull(), false)
                } else {
                    product.item.sizetable
                        ?.firstOrNull { it.variantId == vm.variantId }
                        .let { sizeTable ->
                            if (sizeTable != null || sizes.any { it.id == vm.variantId }) {
                                product.item.variants
                                    ?.firstOrNull { it.id == vm.variantId }
                                    .let { profile ->
                                        vm.applySize(profile, false)
                                    }
                            }
                        }
                }
            }
            // A dimensionless single-variant product sends only productId; otherwise every variant
            // id is sent, with productId as the fallback when variants is null.
            if (vm.dimensionlessFlow.value) {
                vm.retailRocketBannerDelegate.loadBanners(
                    if (vm.product?.item?.isDimensionlessSingleVariant == true) {
                        listOf(
                            vm.productId,
                        )
                    } else {
                        vm.product?.item?.variants?.map { variant ->
                            variant.id
                        } ?: listOf(vm.productId)
                    },
                )
            }

            val paymentsBlock = vm.paymentsBlockDelegate
            val priceBlock = vm.priceBlockDelegate
            // The listener is told about the loaded product only when the block is visible, but
            // payments are loaded in every case.
            if (paymentsBlock.isBlockVisible()) {
                paymentsBlock.isProductLoaded = true
                paymentsBlock.listener?.onProductLoaded()
            }
            paymentsBlock.delegateScope().launch {
                paymentsBlock.loadPayments()
            }

            val promocoinsBlock = vm.promocoinsDelegate
            promocoinsBlock.delegateScope().launch {
                promocoinsBlock.loadPromocoins()
            }

            val bannerNarrowBlock = vm.bannerNarrowBlockDelegate
            // Narrow banners load only when a model can be built and both the category URLs (nulls
            // dropped) and the brand ids are non-empty.
            val bannerModel = bannerNarrowBlock.productModelProvider?.buildProductModel()
            if (bannerModel != null) {
                val categoryUrls = bannerModel.categories?.mapNotNull { it.url }
                val brandIds = bannerModel.brands?.map { it.id }
                if (!categoryUrls.isNullOrEmpty() && !brandIds.isNullOrEmpty()) {
                    bannerNarrowBlock.delegateScope().launch {
                        bannerNarrowBlock.loadBanners(categoryUrls, brandIds)
                    }
                }
            }

            // Existing jobs are cancelled before new ones are stored, so a repeated load does not
            // leave an earlier refresh or load running beside the new one.
            priceBlock.loadJob?.cancel()
            priceBlock.refreshJob?.cancel()
            priceBlock.refreshJob = priceBlock.delegateScope().launch { priceBlock.refresh() }
            priceBlock.loadJob = priceBlock.delegateScope().launch { priceBlock.load() }
            val productModel = vm.buildProductModel()
            // Both collectors are cancelled whatever the flag says; they are restarted only when
            // favorite categories are enabled, so with the flag off no collection runs after this
            // point.
            priceBlock.stateCollectJob?.cancel()
            priceBlock.eventsCollectJob?.cancel()
            if (priceBlock.isFavoriteCategoriesEnabled.value) {
                priceBlock.stateCollectJob =
                    priceBlock.stateFlow.value
                        .onEach { priceBlock.onState(it) }
                        .launchIn(priceBlock.delegateScope())
                val eventsCollectJob =
                    priceBlock.eventsFlow.value
                        .onEach { priceBlock.onEvent(it) }
                        .launchIn(priceBlock.delegateScope())
                priceBlock.eventsCollectJob = eventsCollectJob
                // A null product model gives an empty id list, while the payload still wraps the
                // null model.
                val categoriesIds = productModel?.categoriesIds ?: emptyList()
                val payloads = listOf(CategoriesPayload.ProductValue(productModel))
                val variantCategoriesDelegate = priceBlock.variantCategoriesDelegate
                val actionDelegate = variantCategoriesDelegate.actionDelegate
                // Payloads are set before observing, so the first onChange already sees them.
                // The change collector runs as a child of the events job, so it is cancelled with it.
                actionDelegate.payloads = payloads
                actionDelegate.repository.observeChanges()
                    .onEach { actionDelegate.onChange(it) }
                    .map { variantCategoriesDelegate.mapState(it) }
                    .onEach { priceBlock.onVariantCategories(variantCategoriesDelegate, categoriesIds, it) }
                    .launchIn(priceBlock.delegateScope() + eventsCollectJob)
            }

            // A product code that is already set is kept; only a null one is filled from the
            // loaded item.
            if (vm.productCode == null) {
                vm.productCode = vm.product?.item?.code
            }
            // Passing null reports a successful load, in contrast to the throwable passed by
            // failLoad.
            vm.reportLoadError(null)
        }
        // The failure branch runs only when loadProduct threw, so it never follows the success
        // branch above.
        result.exceptionOrNull()?.let { t ->
            failLoad(vm, t)
        }
        return result
    }

    private fun failLoad(
        vm: ProductPageViewModel,
        t: Throwable,
    ) {
        // The status is set to CANCEL before the error is reported and mapped. The mapper receives
        // vm::loadInitial as the retry action, and loadState changes only when the mapper returns
        // a non-null state.
        vm.loadStatus = LoadStatus.CANCEL
        vm.reportLoadError(t)
        vm.networkErrorStateMapper.mapError(
            t,
            null,
            MultiBranchAction(vm, 2),
            vm::loadInitial,
        )?.let { state ->
            vm.loadState.value = state
        }
    }
}
