/*
 * Picks one deeplink out of a launch payload, opens it through the matching handler, then reports
 * UTM labels, the first launch and the opened link to analytics. trackDeepLink tries sources in a
 * fixed order: an explicit source tag, then a push message's deeplink, then the intent's data URI.
 * Each resolver returns a DeepLinkResult or null, and null falls back to defaultDeepLink, which
 * has the DIRECT source and no URI. Resolvers clear what they used from the intent afterwards: the
 * data URI or the push extra.
 */
package ru.melvilor.dmbonus.services.deeplink

import android.net.Uri
import androidx.core.net.toUri
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.PreferencesAnalytics
import ru.melvilor.dmbonus.analytics2api.reporters.app.trackable.UtmLabelsDataTrackable
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource
import ru.melvilor.dmbonus.push.delegate.PushMessageRouter
import ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHandler
import ru.melvilor.dmbonus.services.deeplink.handler.DeepLinkHolder
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkPayload
import ru.melvilor.dmbonus.services.deeplink.model.DeepLinkResult
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.log

/**
 * Обрабатывает входящие deeplink, определяет источник и передает данные в аналитику.
 */
class DeepLinkProcessor(
    private val pushDeeplinkHandler: DeepLinkHolder,
    private val defaultDeeplinkHandler: DeepLinkHandler,
    private val analytics: PreferencesAnalytics,
    private val pushMessageHandlerDelegate: PushMessageRouter
) {



    /**
     * Обработка deeplink, полученного приложением, с последующим трекингом.
     */
    suspend fun trackDeepLink(deeplinkPayload: DeepLinkPayload?) {
        // Only the first matching branch runs, so a payload carrying both a source tag and a push
        // deeplink is handled as a source tag only. This stays null for a null payload or when the
        // chosen resolver declines.
        var deepLinkResult: DeepLinkResult? = null

        when {
            deeplinkPayload == null -> {
            }

            deeplinkPayload.sourceTag.isNullOrEmpty().not() -> {
                deepLinkResult = resolveSourceTag(deeplinkPayload)
            }

            deeplinkPayload.pushMessage?.deepLink != null -> {
                deepLinkResult = handlePushDeepLink(deeplinkPayload)
            }

            deeplinkPayload.intent?.data != null -> {
                deepLinkResult = resolveReferrerDeepLink(deeplinkPayload)
            }
        }

        // Example: a null payload gives DIRECT with no URI, which checkUtm reports as "direct" for
        // all five UTM labels, with no opened-link event.
        val res = deepLinkResult ?: defaultDeepLink
        checkUtm(deepLinkResult = res)
    }

    /**
     * Если в интенте указан referrer, а в deeplink нет utm_source, то добавляем referrer в utm-метки.
     */
    private suspend fun resolveReferrerDeepLink(deeplinkPayload: DeepLinkPayload): DeepLinkResult? {
        val intent = deeplinkPayload.intent ?: return null
        val deepLink = intent.data
        var reffererLink = deepLink

        deepLink?.let {
            intent.extras
                ?.let { extras ->
                    runCatching {
                        // Reads the platform referrer extra first, then a second referrer key.
                        // runCatching turns a failing Bundle read into null, and blank values are
                        // dropped next.
                        extras.get("android.intent.extra.REFERRER") ?: extras.get("com.android.referrer")
                    }.getOrNull()?.toString()
                }
                ?.takeIf { it.isNotBlank() }
                ?.let { reff ->
                    if (deepLink.getQueryParameter("utm_source").isNullOrBlank()) {
                        // Added only when the link has no utm_source, so labels already in the
                        // link win. For example, a link with no query and referrer value abc gains
                        // utm_source=abc&utm_medium=referrer.
                        reffererLink = deepLink.buildUpon()
                            .appendQueryParameter("utm_source", reff)
                            .appendQueryParameter(
                                "utm_medium",
                                "referrer"
                            ).build()
                    }
                }
        }

        return reffererLink?.let {
            defaultDeeplinkHandler.handleLink(
                linkUri = it,
                from = Analytics.OpenSource.DEEPLINK
            ).also {
                // The data URI is cleared only after the handler returns, so a later pass over the
                // same intent skips this branch.
                intent.data = null
            }
        }
    }

    /**
     * Обработка DeepLink из ПУШ-уведомления.
     */
    private suspend fun handlePushDeepLink(deeplinkPayload: DeepLinkPayload): DeepLinkResult? {
        var deepLinkResult: DeepLinkResult? = null
        deepLinkResult = openExplicitDeepLink(deeplinkPayload)
        // The push extra is removed whether or not opening succeeded.
        deeplinkPayload.intent?.removeExtra(PUSH_DATA_KEY)
        return deepLinkResult
    }

    /**
     * Открытие deeplink из обработанного ПУШ-уведомления.
     */
    private suspend fun openExplicitDeepLink(deeplinkPayload: DeepLinkPayload): DeepLinkResult? {

        val pushMessage = deeplinkPayload.pushMessage ?: return null

        // Routing happens before the intent check, so the push is routed even when the payload has
        // no intent. The URI comes from the routed result, not from the raw message.
        val pushMessageResult = pushMessageHandlerDelegate.route(pushMessage)

        deeplinkPayload.intent ?: return null
        val uri = pushMessageResult?.deepLink?.let { Uri.parse(it) }

        // Any failure, including a missing URI, is caught and logged at VERBOSE. It returns null,
        // so trackDeepLink uses the default result.
        val exception = runCatching {
            if (uri == null) throw Exception("Value is null")
            pushDeeplinkHandler.deepLink.handleWithAnalytics(
                deeplink = uri.toString(),
                analyticsFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK(),
                source = when (Analytics.OpenSource.PUSH) {
                    Analytics.OpenSource.PUSH -> DeeplinkSource.Push
                    else -> DeeplinkSource.Unknown
                }
            )
        }.exceptionOrNull()
        return if (exception == null) DeepLinkResult(
            from = Analytics.OpenSource.PUSH,
            uri = uri
        ) else {
            exception.toString().log(logLevel = AppLogger.LogLevel.VERBOSE)
            null
        }
    }

    /**
     * Выполнение deeplink, переданного строкой.
     */
    private suspend fun resolveSourceTag(deeplinkPayload: DeepLinkPayload): DeepLinkResult? {
        // The inner return leaves the method with null before the handler is called if the tag is
        // null.
        return defaultDeeplinkHandler.handleLink(
            linkUri = deeplinkPayload.sourceTag?.toUri() ?: return null,
            from = Analytics.OpenSource.DEEPLINK
        )
    }

    /**
     * Проверяет и логирует UTM-метки, связанные с deeplink.
     */
    private fun checkUtm(deepLinkResult: DeepLinkResult) {
        val (source, uri) = deepLinkResult

        // UTM labels are sent only for DIRECT results, and each missing query parameter is
        // replaced by "direct".
        if (source == Analytics.OpenSource.DIRECT) {
            val utmSource = uri?.getQueryParameter(UTM_SOURCE)
                ?: UTM_SOURCE_DEFAULT_VALUE
            val utmMedium = uri?.getQueryParameter(UTM_MEDIUM)
                ?: UTM_MEDIUM_DEFAULT_VALUE
            val utmCampaign = uri?.getQueryParameter(UTM_CAMPAIGN)
                ?: UTM_CAMPAIGN_DEFAULT_VALUE
            val utmContent = uri?.getQueryParameter(UTM_CONTENT)
                ?: UTM_CONTENT_DEFAULT_VALUE
            val utmTerm = uri?.getQueryParameter(UTM_TERM)
                ?: UTM_TERM_DEFAULT_VALUE

            analytics.snowPlowAnalytics.onUtmLabels(
                UtmLabelsDataTrackable(
                    source = utmSource,
                    medium = utmMedium,
                    campaign = utmCampaign,
                    content = utmContent,
                    term = utmTerm
                )
            )
        }

        val firstLaunchSharedPreferences = analytics.preferences
        // The flag is written before onAppStarted, so the event fires only while the stored value
        // reads as false.
        if (firstLaunchSharedPreferences.getBoolean(FIRST_OPEN_EVENT_ANALYTICS) == false) {
            firstLaunchSharedPreferences.putBoolean(FIRST_OPEN_EVENT_ANALYTICS, true)
            analytics.snowPlowAnalytics.onAppStarted()
        }

        // Any result with a URI is reported through onPushOpened, whatever its source; only a
        // result without a URI skips it.
        uri?.toString()?.let {
            analytics.snowPlowAnalytics.onPushOpened(it)
        }
    }

    companion object {
        private const val FIRST_OPEN_EVENT_ANALYTICS = "FIRST_OPEN_EVENT_ANALYTICS"

        private const val PUSH_DATA_KEY = "PUSH_DATA_KEY"

        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CAMPAIGN = "utm_campaign"
        private const val UTM_CONTENT = "utm_content"
        private const val UTM_TERM = "utm_term"

        private const val UTM_SOURCE_DEFAULT_VALUE = "direct"
        private const val UTM_MEDIUM_DEFAULT_VALUE = "direct"
        private const val UTM_CAMPAIGN_DEFAULT_VALUE = "direct"
        private const val UTM_CONTENT_DEFAULT_VALUE = "direct"
        private const val UTM_TERM_DEFAULT_VALUE = "direct"

        val defaultDeepLink = DeepLinkResult(
            from = Analytics.OpenSource.DIRECT,
            uri = null
        )
    }

}
