package ru.melvilor.dmbonus.reviews_api.model

/**
 * цифры внутри (***)
 *
 * Количество отзывов с оценкой
 *
 * @property five (5*) Пользователь оценил на 5 звезд
 * @property four (4*) Пользователь оценил на 4 звезды
 * @property three (3*) Пользователь оценил на 3 звезды
 * @property two (2*) Пользователь оценил на 2 звезды
 * @property one (1*) Пользователь оценил на 1 звезду
 */
data class ReviewStarCounts (
    val five: Int = 0,
    val four: Int = 0,
    val three: Int = 0,
    val two: Int = 0,
    val one: Int = 0,
)
