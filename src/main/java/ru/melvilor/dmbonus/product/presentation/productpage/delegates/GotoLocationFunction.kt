package ru.melvilor.dmbonus.product.presentation.productpage.delegates

/**
 * Function object that calls the delegate's gotoLocation when invoked with no arguments.
 */
internal class GotoLocationFunction(private val delegate: DeliveryBlockDelegate): () -> Unit {
    override fun invoke() {
        delegate.gotoLocation()
    }
}
