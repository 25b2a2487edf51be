/*
 * Holds only a lateinit product delegate, which must be assigned before it is read.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.action.product.command

import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate

internal class ProductNotifyCommand() {

    lateinit var productDelegateApi: ProductDelegate
}
