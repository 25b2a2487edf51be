/*
 * Declares a suspending banner load for one slot id, with an untyped result.
 */
package ru.melvilor.dmbonus.domain.banner

interface BannerRepository {
    suspend fun loadBanners(slotId: String): Any
}
