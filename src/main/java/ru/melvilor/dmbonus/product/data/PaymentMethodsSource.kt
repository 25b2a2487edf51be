package ru.melvilor.dmbonus.product.data

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.network.products.ProductsApi
import ru.melvilor.dmbonus.product.data.mapper.ProductMapper

/**
 * Bundles the products API and dispatcher that PaymentMethodsLoader reads through source.
 */
class PaymentMethodsSource(
    val productsApi: ProductsApi,
    val ioDispatcher: CoroutineDispatcher,
    productPaymentMethodsResponseMapper: ProductMapper
)
