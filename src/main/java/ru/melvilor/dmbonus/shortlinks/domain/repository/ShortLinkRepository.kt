package ru.melvilor.dmbonus.shortlinks.domain.repository

import ru.melvilor.dmbonus.shortlinks.domain.data.ShortLinkData

interface ShortLinkRepository {
    /**
     * Resolves a short link to the data of its target, as the short-link service returns it.
     */
    suspend fun resolve(link: String): ShortLinkData
}
