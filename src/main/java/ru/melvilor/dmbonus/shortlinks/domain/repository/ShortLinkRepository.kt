package ru.melvilor.dmbonus.shortlinks.domain.repository

interface ShortLinkRepository {
    /**
     * A null result means there is no resolved target for the link.
     */
    suspend fun resolve(link: String): String?
}
