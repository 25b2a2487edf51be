/*
 * Expands a URI whose authority is the current build's short-link domain into the long URL the
 * repository returns. Any other URI is returned unchanged.
 */
package ru.melvilor.dmbonus.shortlinks.domain.interactor

import android.net.Uri
import androidx.core.net.toUri
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.shortlinks.domain.repository.ShortLinkRepository
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.isZooBuild

class ShortLinkInteractor(
    private val shortLinksRepository: ShortLinkRepository,
    private val buildConfigProvider: BuildConfigProvider
) {
    // Only links on the short-link domain of the current build are resolved
    suspend fun resolve(uri: Uri?): Uri? {
        // Builds that are neither RU nor ZOO get a placeholder host, which no real authority is
        // expected to match.
        val host = when {
            buildConfigProvider.isRuBuild() -> AppConfig.ShortDomain.RU.value
            buildConfigProvider.isZooBuild() -> AppConfig.ShortDomain.ZOO.value
            else -> "no_short_url_domain"
        }
        // A null uri has a null authority, which never equals host, so null is returned.
        return if (uri?.authority == host) {
            return resolveShortLink(uri.toString())
        } else uri
    }

    private suspend fun resolveShortLink(link: String): Uri {
        // If the lookup throws, the original link is parsed and returned instead.
        return runCatching { shortLinksRepository.resolve(link) }.getOrElse { return Uri.parse(link) }.longUrl.toUri()
    }
}
