package ru.melvilor.dmbonus.model.basket

/**
 * Unlike the response types, every field here is required and non-null.
 */
data class InstoreInterval(
        val id: String,
        val datetime: String,
        // Тип интервала: ближайший в магазине, обычный или неизвестный.
        val intervalType: IntervalType
)
