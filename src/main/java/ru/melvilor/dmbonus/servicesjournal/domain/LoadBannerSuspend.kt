/*
 * Callable wrapper that loads banners for a key through the owner's bannerRepository.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

class LoadBannerSuspend(private val owner: JournalInteractor, private val key: String) {
    suspend operator fun invoke() = owner.bannerRepository.loadBanners(key)
}
