/*
 * Converts the mini cart response into domain models, scaling every money amount down by ten to
 * the power of the cart currency precision. mapMiniCart stores that power in the divisor field,
 * and the private scaleDown extension reads it for the final price, delivery thresholds and each
 * entry price. scaleDown is therefore valid only after mapMiniCart has set the field, and the
 * instance keeps the divisor of its last call. Operation result and errors are mapped through
 * CartResultMapper.
 */
package ru.melvilor.dmbonus.data.basket.mapper

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.cart.model.CartCurrencyModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryThresholdsModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.carts.v3.model.response.mini.CartMiniRootResponse

class CartMiniMapper {

    /**
     * Holds the divisor for the mapping in progress; reading it before the first mapMiniCart call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var divisor: BigDecimal

    fun mapMiniCart(source: CartMiniRootResponse): CartMiniRootModel {
        divisor = BigDecimal.ONE
        // Example: precision 2 gives divisor 100; a missing currency or precision goes through
        // orZeroInt.
        divisor = BigDecimal.TEN.pow(source.cart?.currency?.precision.orZeroInt())
        return CartMiniRootModel(
            cart = source.cart?.let {
                // A missing currency code defaults to "RUB", absent amounts become zero before
                // scaling, and missing counts go through orZeroInt.
                CartMiniModel(
                    id = it.id.orEmpty(),
                    currency = it.currency?.let { currency ->
                        CartCurrencyModel(
                            code = currency.code ?: "RUB",
                            precision = currency.precision.orZeroInt()
                        )
                    },
                    quantity = it.quantity.orZeroInt(),
                    finalPrice = it.finalPrice.scaleDown(),
                    deliveryThresholds = it.deliveryThresholds?.let {cartDeliveryThresholdResponse ->
                        CartDeliveryThresholdsModel(
                            courier = cartDeliveryThresholdResponse.courier.scaleDown(),
                            store = cartDeliveryThresholdResponse.store.scaleDown(),
                            pos = cartDeliveryThresholdResponse.pos.scaleDown(),
                            free = cartDeliveryThresholdResponse.free.scaleDown()
                        )
                    }
                )
            },
            entries = source.entries.orEmpty().map {
                // Each entry is mapped on its own; postponed and isOutOfStock are true only when
                // the response holds exactly true, and a null entries list yields an empty list.
                CartMiniEntriesModel(
                    id = it.id.orEmpty(),
                    price = it.price.scaleDown(),
                    quantity = it.quantity.orZeroInt(),
                    maxQuantityInOrder = it.maxQuantityInOrder.orZeroInt(),
                    category = it.category.orEmpty(),
                    code = it.code.orEmpty(),
                    skuId = it.skuId.orEmpty(),
                    sapUid = it.sapUid.orEmpty(),
                    postponed =  it.postponed == true,
                    isOutOfStock = it.isOutOfStock == true
                )
            },
            operationResultInfo = CartResultMapper.mapOperationResult(source.operationResultInfo),
            errors = CartResultMapper.mapErrors(source.errors)
        )
    }

    private fun BigDecimal?.scaleDown(): BigDecimal {
        // Dividing by a power of ten always gives a finite decimal, so divide without a
        // MathContext cannot hit a non-terminating expansion; for example, 12345 with divisor 100
        // gives 123.45.
        return this.orZero().divide(divisor)
    }
}
