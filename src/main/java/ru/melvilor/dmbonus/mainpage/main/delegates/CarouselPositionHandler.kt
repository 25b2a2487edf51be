/*
 * Turns a position callback into a coroutine, launched in the delegate's scope, that loads that
 * position's carousel products.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

class CarouselPositionHandler(val receiver: SalesProductsDelegate) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        lazyLoad(p1)
    }
    private fun lazyLoad(p1: Int) = receiver.getDelegateScope().launch {
        receiver.loadCarouselProducts(p1)
    }
}
