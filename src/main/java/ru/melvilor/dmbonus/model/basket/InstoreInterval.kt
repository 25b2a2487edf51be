package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the response types, every field here is required and non-null.
 */
@Parcelize
data class InstoreInterval(
        val id: String,
        val datetime: String,
        // Тип интервала: ближайший в магазине, обычный или неизвестный.
        val intervalType: IntervalType
) : Parcelable
