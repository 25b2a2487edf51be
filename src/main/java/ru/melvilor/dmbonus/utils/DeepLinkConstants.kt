package ru.melvilor.dmbonus.utils

object DeepLinkConstants {
    /** The store's site, whose links the app opens as deep links. */
    val baseUrl: String get() = AppConfig.siteUrl
}
