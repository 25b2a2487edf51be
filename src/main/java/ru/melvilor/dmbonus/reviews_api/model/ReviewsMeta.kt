package ru.melvilor.dmbonus.reviews_api.model

/**
 * Мета с информацией о пагинации и медиа
 *
 * @property total Всего отзывов - заголовок "Ваши отзывы · 42"(*)
 * @property offset Отступ с которого начинается список отзывов
 * @property limit Количество получаемых за раз отзывов (количество отрисовываемых раз)
 * @property isLastPage Признак последней страницы для постраничной загрузки
 * @property totalMedia Общее количество медиа для кнопки "Все фото(21)" из предыдущего экрана
 * @property totalImages Общее количество фото
 * @property totalVideos Общее количество видео
 */
data class ReviewsMeta (
    val total: Int,
    val offset: Int,
    val limit: Int,
    val isLastPage: Boolean,
    val totalMedia: Int,
    val totalImages: Int,
    val totalVideos: Int,
)
