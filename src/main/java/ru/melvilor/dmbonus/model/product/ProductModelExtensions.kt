/*
 * Derives display values for a ProductModel as read-only extension properties: whether it is
 * discounted and by what percent, a per-unit price, empty-string or default fallbacks for missing
 * fields, and a half-star rating. discount and goodsDiscount depend on hasDiscount, and
 * goodsRating depends on roundRating.
 */
package ru.melvilor.dmbonus.model.product

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.ceil
import kotlin.math.floor

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.ext.orZero

/**
 * True if discountTotal is above zero, or if price is above zero and below oldPrice.
 */
val ProductModel.hasDiscount: Boolean
    get() = prices?.discountTotal?.price.orZero() > BigDecimal.ZERO || (price != null && oldPrice != null && (price?.price.orZero() > BigDecimal.ZERO && price?.price.orZero() < oldPrice?.price.orZero()))
val ProductModel.discount: Int?
    get() {
        return try {
            // The percent is 100 minus price as a share of oldPrice, truncated by toInt; price 80
            // and oldPrice 100 give 20.
            if (hasDiscount && oldPrice?.price?.toDouble().orZero() != 0.0) {
                (100.0 - price?.price?.toDouble().orZero() / oldPrice?.price?.toDouble().orZero() * 100.0).toInt()
            } else 0
        } catch (e: ArithmeticException) {
            0
        }
    }
val ProductModel.discountForNewListing: Int?
    get() {
        return try {
            // The share of discountTotal in oldTotalPrice, truncated; 15 off 60 gives 25.
            if (hasDiscount && prices?.oldTotalPrice?.price?.toDouble().orZero() != 0.0) {
                (prices?.discountTotal?.price?.toDouble().orZero() / prices?.oldTotalPrice?.price?.toDouble().orZero() * 100.0).toInt()
            } else 0
        } catch (e: ArithmeticException) {
            0
        }
    }

val ProductModel.goodsId: String get() = id

val ProductModel.sapId: String get() = code ?: ""

val ProductModel.goodsName: String get() = title ?: ""

val ProductModel.goodsPrice: BigDecimal? get() = price?.price

val ProductModel.goodsPriceWithDiscount: BigDecimal
    get() {
        val defaultPrice = price?.price.orZero()
        val totalPrice = totalGoodsPrice
        // The total is split evenly per unit with two decimals, rounded HALF_UP, so 100 over 3
        // gives 33.33. A zero quantity, a zero total or a null total falls back to the plain
        // price.
        return if ((quantity == 0) || (totalPrice?.compareTo(BigDecimal.ZERO) == 0)) defaultPrice
        else totalPrice?.divide(BigDecimal(quantity), 2, RoundingMode.HALF_UP) ?: defaultPrice
    }

private val ProductModel.totalGoodsPrice: BigDecimal? get() = prices?.totalPrice?.price

val ProductModel.goodsReviewCount: Int get() = this.reviewCount

val ProductModel.goodsRating: Float get() = roundRating.orZero()

val ProductModel.goodsBrand: Brand? get() = brands?.firstOrNull()

val ProductModel.goodsBrandName: String get() = goodsBrand?.title ?: ""

val ProductModel.goodsCollection: Brand? get() = collections?.firstOrNull()

/**
 * A missing price defaults the currency to RUB.
 */
val ProductModel.goodsCurrency: String get() = price?.currency ?: "RUB"

val ProductModel.goodsDiscount: Int get() = discount.orZero()

val ProductModel.goodLabels: String
    get() = GoodsLabelsMapper.getLabels(labels?.map {
        GoodsLabelsMapper.Label(it.name, it.title)
    })

val ProductModel.goodPromoActions: String
    get() = GoodsLabelsMapper.getPromoActions(labels?.map {
        GoodsLabelsMapper.Label(it.name, it.title)
    })

// Rounds the rating to the nearest half star, always upwards
val ProductModel.roundRating: Float
    get() {
        val integerRating = floor(rating.toDouble()).toFloat()
        val fractionPart = rating - integerRating
        // 3.2 becomes 3.5, 3.7 becomes 4.0 and 3.0 stays 3.0.
        return when {
            fractionPart > 0.5f -> ceil(rating.toDouble()).toFloat()
            fractionPart > 0f && fractionPart <= 0.5f -> integerRating + 0.5f
            else -> integerRating
        }
    }
