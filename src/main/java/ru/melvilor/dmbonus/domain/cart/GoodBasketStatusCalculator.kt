/*
 * Computes the GoodBasketStatus a product shows in the basket UI. Three entry points turn a Goods,
 * a bare ProductUniqueId or a ProductDelegateModel into one ProductCartStatusParam and pass it to
 * buildStatus. buildStatus has two branches. The sizeOnly branch reads only the CartDataSource's
 * cartRepository. The other branch reads the CartDependencies' cartRepository or, when useCheckout
 * is set, its cartCheckoutRepository, and also derives box progress. Loading flags are read from a
 * cartRepository in both branches, never from the checkout repository.
 */
package ru.melvilor.dmbonus.domain.cart

import kotlin.math.floor
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.cart.mapper.MapperStubOne
import ru.melvilor.dmbonus.domain.cart.model.ProductCartStatusParam
import ru.melvilor.dmbonus.domain.legacy.model.goods.Box
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

class GoodBasketStatusCalculator(
    private val getProductBasketStatusInteractor: CartDependencies,
    private val getProductBasketStatusForSizeInteractor: CartDataSource,
    productStatusRequestMapper: MapperStubOne
) {

    /**
     * savedInCart selects the size-only branch, isProgress forces the buy-loading status and
     * remote switches quantities to the checkout repository.
     */
    fun fromGoods(product: Goods, savedInCart: Boolean = false, isProgress: Boolean = false, remote: Boolean = false) = buildStatus(
        ProductCartStatusParam(
            productUniqueId = product.goodsUniqueId(),
            productIds = product.goodIds,
            perishableOnlyOffline = product.perishableOnlyOffline,
            hasSizeVariants = product.realVariants[RealVariants.Type.SIZE].hasVariants,
            box = product.realVariants.box,
            availableAny = product.availableAny,
            requestedQuantity = product.requestedQuantity
        ),
        sizeOnly = savedInCart,
        isBuyLoading = isProgress,
        useCheckout = remote
    )

    /**
     * With only an id known, productIds is empty and there is no box, so the status always comes
     * from the size-only branch.
     */
    fun fromProductId(productUniq: ProductUniqueId, isProgress: Boolean = false) = buildStatus(
        ProductCartStatusParam(
            productUniqueId = productUniq,
            productIds = setOf(),
            perishableOnlyOffline = false,
            hasSizeVariants = false,
            box = null,
            availableAny = true,
            requestedQuantity = 0
        ),
        sizeOnly = true,
        isBuyLoading = isProgress,
        useCheckout = false
    )

    /**
     * Delegate models always take the non-size branch against the local cart repository, with no
     * loading override.
     */
    fun fromDelegateModel(product: ProductDelegateModel) = buildStatus(
        ProductCartStatusParam(
            productUniqueId = product.delegateUniqueId(),
            productIds = product.productIds,
            perishableOnlyOffline = product.info.perishableOnlyOffline,
            hasSizeVariants = product.hasSizeVariants(),
            box = product.variants.boxVariants.box?.let {
                // Copies the delegate's box fields positionally into the domain Box, so the
                // argument order must match Box's constructor.
                Box(it.price, it.count, it.discountPercent, it.totalDiscountPercent, it.gid, it.title, it.totalPrice)
            },
            availableAny = product.availableAny,
            requestedQuantity = product.requestedQuantity
        ),
        sizeOnly = false,
        isBuyLoading = false,
        useCheckout = false
    )

    fun buildStatus(
        x: ProductCartStatusParam,
        sizeOnly: Boolean,
        isBuyLoading: Boolean,
        useCheckout: Boolean
    ): GoodBasketStatus {
        with(x) {
            // In this branch, box fields are not passed to GoodBasketStatus, and availableAny is
            // reported as true whatever the param holds.
            if (sizeOnly) {
                val inCart = mutableListOf<ProductUniqueId>()
                val inCartLoaded = getProductBasketStatusForSizeInteractor.cartRepository.isInCart(x.productUniqueId)
                var count = 0
                var needs = false
                if (inCartLoaded) {
                    count = getProductBasketStatusForSizeInteractor.cartRepository.getProductQuantity(x.productUniqueId)
                    inCart.add(x.productUniqueId)
                    // A product known to be in the cart but with zero quantity is shown with count
                    // 1 and the needs flag set; needs is also set while the product is loading.
                    if (count == 0) {
                        count = 1
                        needs = true
                    }
                    if (getProductBasketStatusForSizeInteractor.cartRepository.isProductLoading(x.productUniqueId)) {
                        needs = true
                    }
                }

                return GoodBasketStatus(
                    getProductBasketStatusForSizeInteractor.cartRepository.containsAll(x.productIds) && !getProductBasketStatusForSizeInteractor.cartRepository.isLoaded(x.productUniqueId),
                    inCart,
                    getProductBasketStatusForSizeInteractor.cartRepository.isProductLoading(x.productUniqueId),
                    getProductBasketStatusForSizeInteractor.cartRepository.totalCount,
                    needs,
                    count,
                    x.requestedQuantity,
                    perishableOnlyOffline,
                    hasSizeVariants,
                    availableAny = true,
                    loadingStatus = if (isBuyLoading) GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY else getProductBasketStatusForSizeInteractor.cartRepository.getLoadingStatus(productUniqueId)
                )
            } else {
                // With useCheckout, presence is containsAll on the checkout repository alone;
                // without it, the local repository must also report the unique id as not loaded.
                val inCartLoaded = if (useCheckout) getProductBasketStatusInteractor.cartCheckoutRepository.containsAll(x.productIds) else
                    (getProductBasketStatusInteractor.cartRepository.containsAll(x.productIds) && !getProductBasketStatusInteractor.cartRepository.isLoaded(x.productUniqueId))

                var count = if (useCheckout) getProductBasketStatusInteractor.cartCheckoutRepository.getProductQuantity(x.productUniqueId) else getProductBasketStatusInteractor.cartRepository.getProductQuantity(x.productUniqueId)

                val inCart = mutableListOf<ProductUniqueId>()

                // When the unique id has no quantity of its own but all its ids are present, the
                // count is summed over the ids. For example, ids a with 2 and b with 0 give count
                // 2 and inCart [a].
                if (count == 0 && inCartLoaded) {
                    count = 0
                    x.productIds.toList().forEach { id ->
                        val productCount = if (useCheckout) getProductBasketStatusInteractor.cartCheckoutRepository.getProductQuantity(id) else getProductBasketStatusInteractor.cartRepository.getProductQuantity(id)
                        if (productCount > 0) inCart.add(id)
                        count += productCount
                    }
                }
                val box = x.box
                var left = 0
                var current = 0
                var unitPrice = 0
                var percentage = 0
                if (box != null) {
                    // A null or zero pack size becomes 1, which keeps the division and modulo
                    // below from dividing by zero.
                    val packQuantity = box.count?.takeIf { it != 0 } ?: 1
                    // For count 7 and pack 3 this gives current 2, left 3 - 1 = 2 and percentage 1
                    // * 100 / 3 = 33. An exact multiple such as 6 gives left 3, a whole pack,
                    // rather than 0.
                    current = floor(count / packQuantity.toDouble()).toInt()
                    left = packQuantity - (count % packQuantity)
                    percentage = ((count % packQuantity) * 100 / packQuantity.toFloat()).toInt()
                    // unitPrice is set from the box's discount percent converted to Int through
                    // orZeroInt, not from a price field.
                    unitPrice = orZeroInt(box.discountPercent?.toInt())
                }

                // The needs flag is always false here, and loading state comes from cartRepository
                // even when counts came from the checkout repository.
                return GoodBasketStatus(
                    inCartLoaded,
                    inCart,
                    getProductBasketStatusInteractor.cartRepository.isProductLoading(x.productUniqueId),
                    if (useCheckout) getProductBasketStatusInteractor.cartCheckoutRepository.totalCount else getProductBasketStatusInteractor.cartRepository.totalCount,
                    false,
                    count,
                    x.requestedQuantity,
                    perishableOnlyOffline,
                    hasSizeVariants,
                    current,
                    left,
                    unitPrice,
                    percentage,
                    availableAny,
                    if (isBuyLoading) GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY else getProductBasketStatusInteractor.cartRepository.getLoadingStatus(productUniqueId)
                )
            }

        }
    }

}
