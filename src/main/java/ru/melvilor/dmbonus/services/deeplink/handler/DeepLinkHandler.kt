/*
 * Resolves an incoming link and hands it to GoodsDeeplinks with analytics, then returns a
 * DeepLinkResult holding the open source and the final uri. handleLink calls resolveShortLink
 * first, so when the ShortLinks flag is on, GoodsDeeplinks and the result both get the expanded
 * link rather than the original.
 */
package ru.melvilor.dmbonus.services.deeplink.handler

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkResult
import ru.melvilor.dmbonus.shortlinks.domain.interactor.ShortLinkInteractor

class DeepLinkHandler(
    feature: FeatureFlagManager,
    private val getLongLinkUseCase: ShortLinkInteractor,
    private val deepLink: GoodsDeeplinks
) {
    private val shortLinksFlag by feature.lazyBooleanFlag(FeatureFlag.ShortLinks)

    /**
     * Returns null when linkUri is null or when any step throws other than by cancellation, including the short-link lookup
     * and the analytics call, so callers can't tell these cases apart.
     */
    suspend fun handleLink(linkUri: Uri?, from: Analytics.OpenSource): DeepLinkResult? {
        return runCatching {
            // Throwing inside runCatching turns a null link into the null result instead of an
            // exception at the caller.
            linkUri ?: throw Exception("Value is null")

            resolveShortLink(linkUri).let { uri ->
                deepLink.handleWithAnalytics(
                    deeplink = uri.toString(),
                    analyticsFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(),
                    source = when (from) {
                        // Only PUSH maps to a named source; every other open source is reported as
                        // Unknown.
                        Analytics.OpenSource.PUSH -> DeeplinkSource.Push
                        else -> DeeplinkSource.Unknown
                    }
                )

                // The result carries the resolved uri, not necessarily the one passed in.
                DeepLinkResult(from, uri)
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    private suspend fun resolveShortLink(uri: Uri): Uri {
        return if (!shortLinksFlag) {
            uri
        } else {
            // If the lookup returns null, the original uri is kept, so an unresolvable link passes
            // through unchanged.
            getLongLinkUseCase.resolve(uri) ?: uri
        }
    }
}
