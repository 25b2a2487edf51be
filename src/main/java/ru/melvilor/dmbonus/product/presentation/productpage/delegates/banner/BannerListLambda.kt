/*
 * A suspend function of a coroutine scope that ignores the scope and reloads its stored placement
 * list through the delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner

import kotlinx.coroutines.CoroutineScope

class BannerListLambda(
    private val delegate: RetailRocketBannerDelegate,
    private val banners: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delegate.loadBanners(banners)
    }
}
