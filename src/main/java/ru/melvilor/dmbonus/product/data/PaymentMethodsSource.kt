package ru.melvilor.dmbonus.product.data

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.network.products.ProductsApi
import ru.melvilor.dmbonus.product.data.mapper.ProductMapper
import ru.melvilor.dmbonus.product.domain.model.ProductPaymentMethodsModel

/**
 * The product's payment methods from the products API; PaymentMethodsLoader does the loading.
 */
class PaymentMethodsSource(
    val productsApi: ProductsApi,
    val ioDispatcher: CoroutineDispatcher,
    productPaymentMethodsResponseMapper: ProductMapper
) {

    /** The payment methods offered for a product of the given price, loaded on [ioDispatcher]. */
    suspend fun getPaymentMethods(amount: BigDecimal): ProductPaymentMethodsModel =
        withContext(ioDispatcher) { PaymentMethodsLoader(this@PaymentMethodsSource, amount)() }
}
