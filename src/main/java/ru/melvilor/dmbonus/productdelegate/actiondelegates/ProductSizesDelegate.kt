/*
 * Lets a product card pick a size. showSizes stores the product in the shared holder, builds a
 * result key from the delegate's product id, and then opens one of two screens depending on the
 * NewSizeSelection flag: the product screen with a computed size list, or the legacy size picker.
 * onUuidStart registers an observer on the data mediator under a key built by the same mapper, and
 * onUuidCancel removes that key. Two suspend helpers wait briefly, then pass a product to the
 * count delegate to show count selection.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.domain.cart.ext.variantSizesModelUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.product.AvailabilitySizeVariant
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productdelegate.helpers.SelectedProductHolder
import ru.melvilor.dmbonus.productdelegate.mappers.SelectionKeyMapper

class ProductSizesDelegate(
    feature: FeatureFlagManager,
    navCatalog: CatalogNavigator,
    productDelegateModelTempStorage: SelectedProductHolder,
    productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor,
    idForObserveMapper: SelectionKeyMapper,
    exchanger: DataMediator,
) : ActionDelegate() {

    val navigator = navCatalog
    val modelStorage: SelectedProductHolder = productDelegateModelTempStorage
    val availableSizesInteractor: ProductAvailableVariantSizesInteractor = productAvailableVariantSizesInteractor
    val idMapper: SelectionKeyMapper = idForObserveMapper
    val exchanger: DataMediator = exchanger

    var job: Job? = null

    /**
     * Both onUuidStart and showSizes branch on this flag, so the observer that is registered and
     * the screen that is opened follow the same setting.
     */
    private val newSizeSelectionFlag by feature.lazyBooleanFlag(FeatureFlag.NewSizeSelection)

    /**
     * Both observers receive this delegate; onUuidStart picks which one is registered.
     */
    val legacyObserver = SizeSelectionResultObserver(this)

    val newSizeObserver = SizeSelectionLaterCodeObserver(this)

    override fun onUuidStart(uuid: String) {
        // Removes the key first, then registers the flag-selected observer under the same key for
        // this uuid.
        exchanger.removeKey(idMapper.sizeSelectionId(uuid))
        exchanger.observeKey(
            idMapper.sizeSelectionId(uuid),
            when (newSizeSelectionFlag) {
                true -> newSizeObserver
                false -> legacyObserver
            }
        )
    }

    /**
     * Removing the key means results sent under it for this uuid are no longer observed here.
     */
    override fun onUuidCancel(uuid: String) {
        exchanger.removeKey(idMapper.sizeSelectionId(uuid))
    }

    fun showSizes(
        requestCode: Int,
        productId: ProductUniqueId?,
        product: ProductDelegateModel,
        availableSizeVariant: List<AvailabilitySizeVariant>? = null,
        availableSizes: List<SizeVariantModel>? = null,
        sizeTableTitle: String?,
        analytics: GoodsDelegateAnalyticsData?
    ) {
        // Stores the product in the shared holder before navigating.
        modelStorage.product = product
        // Built with the same sizeSelectionId mapping as the observed key; if the API or its id is
        // null, the empty string is passed instead.
        val resultKey = productDelegateApi?.getProductId2()?.let { idMapper.sizeSelectionId(it) } ?: ""
        val isInCart = productDelegateApi?.isInCart() == true
        when (newSizeSelectionFlag) {
            true -> {
                // Sizes come from the size table when it is filled, otherwise from the size variants
                val sizes = availableSizeVariant ?: when (product.sizetable.isNotEmpty()) {
                    true -> {
                        product.sizetable.map { sizeModel ->
                            AvailabilitySizeVariant(
                                VariantSizes(
                                    variantId = sizeModel.variantId,
                                    size = sizeModel.size,
                                    sizeLinear = sizeModel.sizeLinear,
                                    sizeManufacturer = sizeModel.sizeManufacturer,
                                ),
                                isAvailable = product.variants.sizeVariants.availableSizeVariants?.any { variantModel ->
                                    variantModel.productId == sizeModel.variantSizesModelUniqueId
                                } ?: false,
                                code = product.variants.sizeVariants.allSizeVariants.firstOrNull { variantModel ->
                                    variantModel.productId == sizeModel.variantSizesModelUniqueId
                                }?.code
                            )
                        }
                    }
                    else -> {
                        // With no size table, each size variant maps directly: variantId uses
                        // skuId, or productId when skuId is empty, and the title becomes the size.
                        product.variants.sizeVariants.allSizeVariants.map { sizeVariant ->
                            AvailabilitySizeVariant(
                                VariantSizes(
                                    variantId = sizeVariant.productId.skuId.ifEmpty { sizeVariant.productId.productId },
                                    size = sizeVariant.title,
                                ),
                                isAvailable = sizeVariant.availableAny,
                                code = sizeVariant.code,
                            )
                        }
                    }
                }

                navigator.openProduct(
                    resultKey,
                    product,
                    product.productId,
                    product.info.name,
                    product.availableAny,
                    productId,
                    sizes,
                    product.variants.sizeVariants.linearSizeTitle,
                    requestCode,
                    sizeTableTitle,
                    analytics,
                    isInCart,
                )
            }
            false -> {
                // The legacy picker gets only available sizes: the passed availableSizes, or else
                // the product's availableSizeVariants.
                navigator.openSizeSelection(
                    resultKey,
                    availableSizes ?: product.variants.sizeVariants.availableSizeVariants,
                    requestCode,
                    sizeTableTitle,
                    analytics,
                )
            }
        }
    }

    /**
     * Waits 100 ms, then shows count selection with count 0; it does nothing when product is null
     * or when there is no holder or count delegate.
     */
    suspend fun delayedModelDisplay(product: ProductDelegateModel?, analytics: GoodsDelegateAnalyticsData?) {
        delay(100)
        product?.let {
            holder?.countActionDelegate?.showCountSelection(it, 0, true, false, analytics)
        }
    }

    /**
     * Same as delayedModelDisplay, but for a non-null product.
     */
    suspend fun delayedCurrentDisplay(product: ProductDelegateModel, analytics: GoodsDelegateAnalyticsData?) {
        delay(100)
        holder?.countActionDelegate?.showCountSelection(product, 0, true, false, analytics)
    }

}
