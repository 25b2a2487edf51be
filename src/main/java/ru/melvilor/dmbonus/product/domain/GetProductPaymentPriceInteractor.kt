/*
 * Chooses the amount a goods item is paid at, then asks the payment-methods source for the methods
 * available for that amount. The deep-discount price is used only when the discount is available
 * for the item's basket status and that price is present. Otherwise the sale price is used.
 */
package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.product.data.PaymentMethodsSource
import ru.melvilor.dmbonus.product.domain.model.ProductPaymentMethodsModel

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductPaymentPriceInteractor(
    private val productPaymentMethodsRepository: PaymentMethodsSource,
    private val deepDiscountInteractor: DeepDiscountInteractor,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator
) {

    suspend fun getPaymentPrice(goods: Goods) : ProductPaymentMethodsModel {
        // The basket status is computed first because deep-discount availability is decided from
        // it.
        val status = getBasketStatusInteractor.fromGoods(goods)
        val isAvailable = deepDiscountInteractor.isDeepDiscountAvailable(goods, status)
        val deepDiscountPrice = goods.deepDiscountPrice?.price
        val price = if (isAvailable && deepDiscountPrice != null) {
            deepDiscountPrice
        } else {
            // A missing sale price is treated as an error, so this throws IllegalArgumentException
            // instead of returning a model.
            goods.prices?.sale ?: throw IllegalArgumentException("prices.sale is null, id: ${goods.id}")
        }
        return productPaymentMethodsRepository.getPaymentMethods(price)
    }

}
