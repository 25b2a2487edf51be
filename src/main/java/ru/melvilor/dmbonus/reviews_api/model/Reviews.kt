package ru.melvilor.dmbonus.reviews_api.model

/**
 * Список отзывов
 *
 * @property meta Мета с информацией о пагинации и медиа
 * @property counts Количество отзывов по видам
 * @property reviews Список отзывов которые написал пользователь
 * @property stats (***) Статистика и рейтинг
 * @property facets _опциональный_ (***)Данные для фильтров
 */
data class Reviews(
    val meta: ReviewsMeta?,
    val counts: ReviewsCounts?,
    val reviews: List<Review>,
    val stats: ReviewStats?,
    val facets: ReviewsFacetsModel?,
) {
    companion object {
        /**
         * Every nullable part is null and reviews is an empty list, so this value carries no
         * paging, counts, rating or filter data.
         */
        val EMPTY = Reviews(
            meta = null,
            counts = null,
            reviews = emptyList(),
            stats = null,
            facets = null,
        )
    }
}
