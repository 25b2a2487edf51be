/*
 * Function object that calls the delegate's gotoLocation when invoked, just like
 * GotoLocationFunction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

/**
 * переход на выбор местоположения
 */
internal class GotoLocationFunction2(private val delegate: DeliveryBlockDelegate): () -> Unit {
    override fun invoke() {
        delegate.gotoLocation()
    }
}
