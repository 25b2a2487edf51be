/*
 * Resolves a short link through the network API and maps the response into non-null domain data.
 */
package ru.melvilor.dmbonus.shortlinks.data.repository

import ru.melvilor.dmbonus.authorization.presentation.bonus.select.ShortLinkMapper
import ru.melvilor.dmbonus.shortlinks.domain.data.ShortLinkData
import ru.melvilor.dmbonus.shortlinks.domain.repository.ShortLinkRepository
import ru.melvilor.dmbonus.shortlinks.data.storage.network.ShortLinksApi

class ShortLinkRepositoryImpl(
    private val shortLinkMapper: ShortLinkMapper,
    private val shortLinksApi: ShortLinksApi
): ShortLinkRepository {
    /**
     * Failures from getLink are not caught here. They propagate to the caller, and
     * ShortLinkInteractor falls back to the original link when that happens.
     */
    override suspend fun resolve(shortLink: String): ShortLinkData {
        return shortLinksApi.getLink(shortLink).let {
            // Missing response fields become empty strings
            ShortLinkData(
                id = it.getId() ?: "",
                longUrl = it.getLongUrlFrom() ?: "",
                shortUrl = it.getShortUrlFrom() ?: "",
                redirectTo = it.getRedirectTo() ?: "",
                site = it.getSite() ?: ""
            )
        }
    }
}
