package ru.melvilor.dmbonus.utils

import android.content.res.Resources
import android.net.Uri

/**
 * Process-wide mutable settings. Strings start empty and numbers at zero until they are assigned,
 * so anything derived from them also starts empty or zero.
 */
object AppConfig {

    var defaultDomain = ""
    /** The build's flavor, as BuildConfigProvider.flavor gives it. */
    var flavor = ""
    /** The flavor the app runs as (the same value as [flavor]). */
    val activeFlavor: String get() = flavor
    var siteUrl = ""
    var cdnUrl: String = ""
    var imageUrl = ""
    var apiUrl = ""
    var webUrl = ""
    var shareUrl = ""
    var supportUrl = ""
    var helpUrl = ""
    var termsUrl = ""
    /** The capital region's code, which Region.isCapital compares with (MainApplication sets it as shareUrl). */
    val capitalCode: String get() = shareUrl
    var scaleFactor: Float = 0f

    var latitude = 0.0
    var longitude = 0.0

    val siteHost: String get() {
        val siteHost = Uri.parse(siteUrl).host ?: ""
        return if (siteHost.startsWith("www.")) siteHost.substring(4) else siteHost
    }

    // Falls back to a density of 1 when system resources are unavailable
    val minTouchTargetPx: Int =
        (56f * (Resources.getSystem()?.displayMetrics?.density ?: 1f)).toInt()

    enum class SiteDomain(val value: String) {
        RU("www.melvilor.ru"), ZOO("www.zoozavr.ru"), KZ("www.melvilor.kz"), BY("www.melvilor.by")
    }

    var appName = ""

    enum class ShortDomain(val value: String) {
        RU("dtmr.ru"), ZOO("zzvr.ru")
    }

    enum class PushProvider(val value: String) {
        FCM("android"), HMS("huawei")
    }

    enum class ZooSource(val value: String) {
        ZOO("zoo")
    }

    enum class BrandCode(val value: String) {
        DM("melvilor"), ZOO("zoozavr"), ESHE("eshe")
    }

    var isAnalyticsEnabled = true

    enum class AppFlavor(val value: String) {
        MELVILOR("melvilor"), ZOOZAVR_APP("zoozavr_app")
    }

}
