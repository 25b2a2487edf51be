/*
 * Stateless extension properties and functions that derive cart figures and identifiers from cart,
 * product and goods models. The entry-list helpers filter and count by the postponed and
 * isOutOfStock flags, and the delivery helpers group CartDeliveryType values. The unique-id
 * helpers build a ProductUniqueId from each model, falling back to the first default variant when
 * no skuId is set. Nullable receivers fall back to a default value, such as an empty list, zero,
 * "RUB", an empty string or false.
 */
@file:JvmName("CartExtKt")

package ru.melvilor.dmbonus.domain.cart.ext

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryType
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartPricesModel
import ru.melvilor.dmbonus.domain.cart.model.CartProductModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniEntriesModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.cart.VariantSizesModel
import ru.melvilor.dmbonus.model.product.ProductModel
import ru.melvilor.dmbonus.model.product.ProductModelRealVariants

/**
 * Keeps only entries that are neither postponed nor out of stock, and a null list gives an empty
 * list.
 */
val List<CartEntriesModel>?.selectableEntries: List<CartEntriesModel> get() = this?.filter { it.postponed.not() && it.isOutOfStock.not() }.orEmpty()

fun CartCurrencyModel?.currencyCode(): String = this?.code ?: "RUB"

/**
 * Adds discountBase, discountCumulative and discountVoucher, each passed through orZero, so a null
 * model or a missing field still yields a sum.
 */
val CartPricesModel?.totalPrice: BigDecimal
    get() = this?.discountBase.orZero() + this?.discountCumulative.orZero() + this?.discountVoucher.orZero()

/**
 * Sums quantity over entries that are not postponed. For example, quantities 2 (not postponed) and
 * 3 (postponed) give 2 here and 3 from selectedCount below.
 */
val List<CartEntriesModel>?.unselectedCount: Int
    get() = this?.sumOf { if (it.postponed) 0 else it.quantity }.orZeroInt()

val List<CartEntriesModel>?.selectedCount: Int
    get() = this?.sumOf { if (it.postponed) it.quantity else 0 }.orZeroInt()

val CartEntriesModel.itemId: String get() = product?.variantId.orEmpty()

val CartEntriesModel.itemName: String get() = product?.parentId.orEmpty()

val CartProductModel?.variantId: String get() = this?.id.orEmpty()

/**
 * False for a null or empty list, and true only when no entry would pass the selectableEntries
 * filter.
 */
val List<CartEntriesModel>?.isAllItemsUnavailable: Boolean get() = !isNullOrEmpty() && all { it.postponed || it.isOutOfStock }

val CartDeliveryType.isPickupType: Boolean get() = this == CartDeliveryType.IN_STORE || this == CartDeliveryType.PICKUP_STORE || this == CartDeliveryType.PICKUP_POINT

val CartDeliveryType.isFastDelivery: Boolean
    get() = this == CartDeliveryType.EXPRESS ||
            this == CartDeliveryType.COURIER ||
            this == CartDeliveryType.NEXT_DAY ||
            this == CartDeliveryType.SUPER_EXPRESS ||
            this == CartDeliveryType.LAST_MILE

/**
 * Pairs the product's variantId with its skuId, using an empty string when skuId is missing.
 */
val CartEntriesModel.itemUniqueId: ProductUniqueId get() = ProductUniqueId(product.variantId, product?.skuId.orEmpty())

val CartMiniEntriesModel.miniItemUniqueId: ProductUniqueId get() = ProductUniqueId(id, skuId)

/**
 * Uses skuId when it is non-empty, otherwise the skuId of the first DEFAULT real variant,
 * otherwise an empty string. For example, with skuId "" and a first default variant whose skuId is
 * "A", the id becomes (id, "A").
 */
val Goods.goodsUniqueId: ProductUniqueId
    get() = ProductUniqueId(
        id,
        skuId?.takeIf { it.isNotEmpty() }
                ?: realVariants[RealVariants.Type.DEFAULT].variants.firstOrNull()?.skuId ?: ""
    )

/**
 * The variantId fills both slots, and a null variantId becomes an empty string in each.
 */
val VariantSizes.variantSizesUniqueId: ProductUniqueId
    get() = ProductUniqueId(
        variantId.orEmpty(),
        variantId.orEmpty()
    )

/**
 * Falls back the same way as goodsUniqueId, but through idsSet, so the chosen variant depends on
 * that set's iteration order.
 */
val ProductDelegateModel.delegateUniqueId: ProductUniqueId
    get() = ProductUniqueId(
        productId,
        skuId.takeIf { it.isNotEmpty() } ?: variants.defaultVariants.idsSet.firstOrNull()?.skuId ?: ""
    )

val VariantSizesModel.variantSizesModelUniqueId: ProductUniqueId get() = ProductUniqueId(variantId, variantId)

val ProductModel.productModelUniqueId: ProductUniqueId get() = ProductUniqueId(
        id,
        skuId?.takeIf { it.isNotEmpty() }
                ?: realVariants[ProductModelRealVariants.Type.DEFAULT].variants.firstOrNull()?.skuId ?: ""
)

/** The same ids, in the call form most callers use. */
fun Goods.goodsUniqueId(): ProductUniqueId = goodsUniqueId
/**
 * Each function reads its property getter, so every call builds a new ProductUniqueId.
 */
fun ProductDelegateModel.delegateUniqueId(): ProductUniqueId = delegateUniqueId
fun ProductModel.productModelUniqueId(): ProductUniqueId = productModelUniqueId
fun VariantSizes.variantSizesUniqueId(): ProductUniqueId = variantSizesUniqueId
fun VariantSizesModel.variantSizesModelUniqueId(): ProductUniqueId = variantSizesModelUniqueId
fun CartMiniEntriesModel.miniItemUniqueId(): ProductUniqueId = miniItemUniqueId
