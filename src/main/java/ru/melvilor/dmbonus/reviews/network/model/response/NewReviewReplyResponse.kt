package ru.melvilor.dmbonus.reviews.network.model.response

/**
 * Every field is nullable, so callers must handle any of them missing; time holds the raw
 * timestamp, published a form ready for display.
 */
data class NewReviewReplyResponse(
        /**
         * Имя автора ответа.
         */
        val name: String?,
        /**
         * Email автора ответа.
         */
        val email: String?,
        /**
         * Текст ответа.
         */
        val text: String?,
        /**
         * Тип ответа.
         */
        val origin: String?,
        /**
         * Тип субъекта оценки отзыва.
         */
        val target: String?,
        /**
         * Статус ответа.
         */
        val status: String?,
        /**
         * Комментарий администратора.
         */
        val adminComment: String?,
        /**
         * Время размещения ответа.
         */
        val time: String?,
        /**
         * Время размещения ответа в человеческом виде.
         */
        val published: String?
)
