/*
 * Sealed hierarchy of payloads for page-constructor actions, so a `when` over them can be
 * exhaustive. UrlClick and PageConstructorStateValues, in the same package, are further subtypes.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

sealed interface PageConstructorActionPayload {

    /**
     * Nested sealed group lets a handler treat Popup and Url alike; both carry analytics data that
     * may be null.
     */
    sealed interface PopupOrUrlAction : PageConstructorActionPayload {

        data class Popup(val title: String, val text: String, val analyticsData: ViewsAnalyticsData?): PopupOrUrlAction

        data class Url(val url: String, val analyticsData: ViewsAnalyticsData?): PopupOrUrlAction
    }

    data class MenuClick(val url: String) : PageConstructorActionPayload
    /** A text block's show-more button: the block under key is to be shown expanded (or collapsed). */
    data class Text(val key: String, val isExpand: Boolean) : PageConstructorActionPayload

    data class ProductsButton(val url: String): PageConstructorActionPayload

    data class VideoClick(val url: String): PageConstructorActionPayload

    data class SocialsClick(val url: String, val appPackage: String): PageConstructorActionPayload

    /**
     * Singleton payload that carries no data.
     */
    object PageConstructorEvent: PageConstructorActionPayload
}
