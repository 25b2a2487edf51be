package ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner

import kotlinx.coroutines.CoroutineScope

class BannerListLambda(
    private val delegate: RetailRocketBannerDelegate,
    private val banners: List<String>
) {
    /**
     * Forwards to loadBanners; the receiver scope itself is not used.
     */
    suspend operator fun CoroutineScope.invoke() {
        delegate.loadBanners(banners)
    }
}
