package ru.melvilor.dmbonus.product.presentation.productpage.delegates

/**
 * Function object that opens the delegate's express conditions info dialog when invoked with no
 * arguments.
 */
internal class GotoExpressConditionsInfoDialogFunction(private val delegate: DeliveryBlockDelegate): () -> Unit {
    override fun invoke() {
        delegate.gotoExpressConditionsInfoDialog()
    }
}
