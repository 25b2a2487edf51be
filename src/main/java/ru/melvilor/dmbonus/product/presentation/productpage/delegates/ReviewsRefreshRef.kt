/*
 * A no-argument callback object that calls share on the app-bar delegate each time it is invoked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class ReviewsRefreshRef(private val delegate: ProductPageAppBarDelegate) : () -> Unit {
    override fun invoke() {
        delegate.share()
    }
}
