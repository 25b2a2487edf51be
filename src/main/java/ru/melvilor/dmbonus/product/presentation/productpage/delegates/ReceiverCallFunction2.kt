/*
 * Wraps the app bar delegate's toolbar-state refresh as a no-argument function object.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

internal class ReceiverCallFunction2(
    private val appBarDelegate: ProductPageAppBarDelegate
) : Function0<Unit> {

    override fun invoke() {
        appBarDelegate.updateToolbarStates()
    }

}
