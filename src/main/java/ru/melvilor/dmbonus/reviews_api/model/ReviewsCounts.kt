package ru.melvilor.dmbonus.reviews_api.model

/**
 * Количество отзывов по видам
 *
 * @property new (onReview *) Выбранный пользователем тип оценки - alert с видами оценок
 * @property declined (***) Отзывы к которым не приходил ответ - пусто
 * @property replied (onReply **) Отзывы к которым приходил ответ - alert с ответами магазина от которых можно отказаться
 * @property published опубликованый  - пусто
 * @property total Всего отзывов - фильтры любые/с фото/видео/удаленные - числа в табах
 */
data class ReviewsCounts (
    val new: Int,
    val declined: Int,
    val replied: Int,
    val published: Int,
    val total: Int,
)
