package ru.melvilor.dmbonus.reviews_api.model

/**
 * Видео для отзыва
 *
 * @property videoId id видео
 * @property coverId id изображения-обложки видео
 */
data class ReviewVideoRequest(
    val videoId: String,
    val coverId: String,
)
