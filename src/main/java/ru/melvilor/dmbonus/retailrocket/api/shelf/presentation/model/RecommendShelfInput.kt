/*
 * Bundles what a recommendation shelf needs: the product delegate, the placement, and optional
 * request, analytics, header, content and button sections. Callers create the builder with the two
 * required values, call any setters in any order, then build() to copy the current fields into an
 * immutable input. Each setter replaces its whole section, so a repeated call keeps only the last
 * one, and an unset section stays null. The nested classes are not data classes, so the generated
 * equals of this data class compares those sections, and the placement, by reference.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.uikit.FontStyle

/**
 * обертка из конфигов необходимых для рекомендационной полки
 */
data class RecommendShelfInput(
    val delegate: ProductDelegate,
    val placement: PlacementId,
    val shelfRequest: ShelfRequest?,
    val shelfAnalytics: ShelfAnalyticsData?,
    val shelfHeader: ShelfHeader?,
    val shelfContent: ShelfContent?,
    val shelfButton: ShelfButton?
) {

    /**
     * Delegate and placement are fixed at construction; the five sections start null and are
     * public vars, so they can also be assigned directly.
     */
    class RecommendShelfInputBuilder(
        val delegate: ProductDelegate,
        val placement: PlacementId
    ) {
        var shelfAnalytics: ShelfAnalyticsData? = null
        var shelfRequest: ShelfRequest? = null
        var shelfHeader: ShelfHeader? = null
        var shelfContent: ShelfContent? = null
        /**
         * No setter exists for this section, so assign the property before build() to include a
         * button.
         */
        var shelfButton: ShelfButton? = null

        /**
         * Both arguments may be null, yet a section is still created, so shelfAnalytics becomes
         * non-null even when it carries nothing.
         */
        fun setAnalytics(
            analytics: Analytics.AnalyticsEventType?,
            page: AnalyticsPage?
        ) {
            shelfAnalytics = ShelfAnalyticsData(
                analytics,
                page
            )
        }

        /**
         * subtitle has no default and must always be passed; title, size and font may be omitted
         * and stay null.
         */
        fun setShelfHeader(
            title: String? = null,
            subtitle: String?,
            textSize: Float? = null,
            fontStyle: FontStyle? = null
        ) {
            shelfHeader = ShelfHeader(
                title,
                subtitle,
                textSize,
                fontStyle = fontStyle
            )
        }

        /**
         * Defaults give up to 8 items, spacing 16 and no show-all button; moreAction ends up
         * stored as ShelfContent.onShowAll.
         */
        fun setShelfContent(
            elements: List<WidgetElements>? = null,
            title: String?,
            subtitle: String? = null,
            limit: Int = 8,
            spacing: Int = 16,
            hasMore: Boolean = false,
            moreAction: (() -> Unit)? = null
        ) {
            shelfContent = ShelfContent(
                elements,
                title,
                subtitle,
                limit,
                spacing,
                hasMore,
                moreAction
            )
        }

        /**
         * Every parameter has a default, so calling this with no arguments yields an enabled,
         * unpaged, uncached request with no source, filters, exclusions or limit.
         */
        fun setShelfRequest(
            paged: Boolean = false,
            cached: Boolean = false,
            enabled: Boolean = true,
            sourceName: String? = null,
            filters: List<String>? = null,
            exclude: List<String>? = null,
            limit: Int? = null
        ) {
            shelfRequest = ShelfRequest(
                paged = paged,
                cached = cached,
                enabled = enabled,
                sourceName = sourceName,
                filters = filters,
                exclude = exclude,
                limit = limit
            )
        }

        /**
         * let only binds the builder as it; delegate and placement are read through it and the
         * sections directly, all from the same builder. Calling build() again after a setter gives
         * a new input, while earlier results keep their old section objects.
         */
        fun build() = this.let {
            RecommendShelfInput(
                delegate = it.delegate,
                placement = it.placement,
                shelfRequest = shelfRequest,
                shelfAnalytics = shelfAnalytics,
                shelfHeader = shelfHeader,
                shelfContent = shelfContent,
                shelfButton = shelfButton
            )
        }

    }

    /**
     * конфиг баттона блока рекомендационной полки
     */
    class ShelfButton(
        val text: String,
        val subtitle: String?,
        val caption: String?,
        val onClick: () -> Unit
    )

    /**
     * конфиг аналитики
     */
    class ShelfAnalyticsData(
        val analytics: Analytics.AnalyticsEventType?,
        val page: AnalyticsPage?,
    )

    /**
     * конфиг контента блока рекомендационной полки
     */
    class ShelfContent(
        /** данные для формирования продуктов */
        val elements: List<WidgetElements>?,

        /** заголовок полки */
        val title: String?,

        /** подзаголовок полки */
        val subtitle: String?,

        /** сколько рекомендаций показать в полке */
        val limit: Int,

        /** отступ слева, справа и между элементами */
        val spacing: Int,

        /** отображается ли кнопка «показать всё» */
        val hasMore: Boolean,

        /** действие при нажатии кнопки «показать всё» */
        val onShowAll: (() -> Unit)?
    )

    /** конфиг заголовка блока рекомендационной полки */
    class ShelfHeader(
        /** заголовок полки */
        val title: String?,
        /** подзаголовок полки */
        val subtitle: String?,
        /** размер заголовка */
        val textSize: Float?,
        /** шрифты используемые при отображении заголовка */
        val fontStyle: FontStyle?
    )

    /** конфиг запроса в ретейл рокет, чтобы получить товары на полку */
    class ShelfRequest(
        val paged: Boolean,

        val cached: Boolean,

        val enabled: Boolean,

        /** наименование источника */
        val sourceName: String?,

        val filters: List<String>?,

        val exclude: List<String>?,

        val limit: Int?
    )
}
