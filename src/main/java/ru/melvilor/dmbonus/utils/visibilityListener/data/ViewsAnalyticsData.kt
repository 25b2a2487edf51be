/*
 * Holds analytics data for an element tracked as it enters the visible screen area: an id,
 * optional title, a ViewData for the element kind, a position that stays mutable after
 * construction, and main-page block details. BannerSource lists banner origins, each paired with a
 * sourceName string.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.data

/**
 * Данные аналитики для элементов под отслеживанием их попадания в видимую область экрана
 */
data class ViewsAnalyticsData(
    val id: String,
    val title: String? = null,
    val viewData: ViewData? = null,
    var position: Int? = null,
    val mainPageAnalytics: MainPageAnalytics? = null
) {
    /**
     * Дополнительные данные для блоков на главной
     */
    data class MainPageAnalytics(
        val mainPageBlockId: Int?,
        val mainPageBlockOrder: Int?,
        val mainPageBlockName: String?,
        val mainPageBlockLayout: String?,
        val mainPageBlockType: String?,
        val selectedCategory: String?,
        val mainPageTitle: String?,
        val elementName: String?,
    )

    /**
     * Источник баннера
     */
    enum class BannerSource(val sourceName: String) {
        /**
         * sourceName differs from the constant name, for example FINISHING_PROMO gives "hot" and
         * MAIN_CAROUSEL gives "carousel", so reading name() instead of sourceName yields a
         * different string.
         */
        FINISHING_PROMO("hot"),
        ALL_PROMOS("all"),
        CUSTOMIZATION("customization"),
        MAIN_CAROUSEL("carousel"),
        MAIN("main"),
        CATEGORY_PAGE("category_page"),
        BASKET("basket"),
        GOODS_LIST("goods_list"),
        OTHER("other")
    }
}
