/*
 * Holds the params mapper passed in and a product delegate for the minus action; the delegate is
 * lateinit and must be assigned before any read.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command

import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper

internal class ProductMinusCommand(productDelegateMapper: ProductDelegateMapper) {

    internal val productDelegateMapper = productDelegateMapper

    lateinit var productDelegateApi: ProductDelegate
}
