package ru.melvilor.dmbonus.reviews_api.presentation

/**
 * value holds the size code for each use, from r240 up to r380.
 */
enum class ReviewImageSize(val value: String) {
    CAROUSEL("r240"), // размер для карусели

    REVIEW("r340"), // размер для фото в отзыве

    GALLERY("r380") // размер для фото в галерее
}
