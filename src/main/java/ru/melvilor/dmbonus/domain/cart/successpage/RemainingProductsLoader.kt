/*
 * Reads the cart state from the interactor's checkout repository and folds every unavailable entry
 * that has a product into one entry per product code, summing quantities and prices. Each folded
 * entry then becomes a RemainingProducts with per-unit prices. Two maps filled in the same pass
 * share the code as key: one holds the merged entry, the other the summed total and cross prices.
 * All work runs synchronously inside load().
 */
package ru.melvilor.dmbonus.domain.cart.successpage

import java.math.BigDecimal
import java.math.RoundingMode

import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryEntriesModel
import ru.melvilor.dmbonus.domain.successpage.model.RemainingProducts
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt

/**
 * Собирает недоступные товары корзины для страницы успешного заказа,
 * объединяя позиции с одинаковым кодом товара
 */
class RemainingProductsLoader (
    private val interactor: SuccessPageInteractor,
) {

    /**
     * Yields an empty list when the cart state, its delivery or its deliveries are null; entries
     * with a null code all merge under the null key.
     */
    fun load(): List<RemainingProducts> = mutableMapOf<String?, CartDeliveryEntriesModel>().let { unavailableProductsList ->
        val priceTotals = mutableMapOf<String?, Pair<BigDecimal, BigDecimal>>()
        interactor.checkoutRepository.getCartState()?.delivery?.deliveries?.map {
            it.unavailableEntries
        }?.forEach { entries ->
            entries?.forEach { product ->
                if (product.product != null) {
                    // The first entry for a code is stored as is; a later one is replaced by
                    // withQuantity on the newer entry with the summed quantity, so quantities 2
                    // and 3 give 5 and the newer entry's other fields win.
                    unavailableProductsList.compute(product.product?.code) { _, value ->
                        value?.let {
                            product.withQuantity(value.quantity + product.quantity)
                        } ?: product
                    }
                    // Missing total or cross prices count as zero, so each sum stays defined.
                    priceTotals.merge(
                        product.product?.code,
                        product.prices?.total.orZero() to product.prices?.cross.orZero()
                    ) { old, new -> (old.first + new.first) to (old.second + new.second) }
                }
            }
        }

        unavailableProductsList.values.map { element ->
            val product = element.product
            val prices = element.prices
            val totalPrice = priceTotals[product?.code]?.first ?: prices?.total.orZero()
            val crossPrice = priceTotals[product?.code]?.second ?: prices?.cross.orZero()
            // Unit price is the summed total divided by the summed quantity, rounded half-even at
            // the total's scale: a total of 10.00 over 3 units gives 3.33.
            BigDecimal.valueOf(element.quantity.toLong()).let { quantity ->
                if (quantity != BigDecimal.ZERO) {
                    totalPrice.divide(quantity, RoundingMode.HALF_EVEN) to crossPrice.divide(quantity, RoundingMode.HALF_EVEN)
                } else {
                    // A zero quantity keeps the totals as unit prices instead of dividing by zero.
                    totalPrice to crossPrice
                }
            }.let { (pricePerOne, crossPricePerOne) ->
                RemainingProducts(
                    id = product?.id.orEmpty(),
                    code = product?.code.orEmpty(),
                    skuId = product?.skuId.orEmpty(),
                    parentId = product?.parentId.orEmpty(),
                    title = product?.name.orEmpty(),
                    quantity = element.quantity,
                    requestedQuantity = element.quantity,
                    imageUrl = product?.image?.thumbnail,
                    price = pricePerOne,
                    oldPrice = crossPricePerOne,
                    totalPrice = totalPrice,
                    oldTotalPrice = crossPrice,
                    hasDiscount = totalPrice != crossPrice,
                    analytics = RemainingProducts.Analytics(
                        rating = product?.rating.orZero().toFloat(),
                        reviewCount = product?.reviews.orZeroInt()
                    )
                )
            }
        }
    }
}
