/*
 * Reloads the carousel's banners in a new coroutine on the delegate's scope, so invoking it
 * returns at once.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

class ReloadCarouselFunction(
    private val weak: BannersCarouselDelegate
) : () -> Unit {
    override fun invoke() {
        weak.delegateScope.launch { weak.reloadBanners() }
    }
}
