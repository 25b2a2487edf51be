/*
 * Lets Room store an OrderRating by its constant name and read it back, mapping any unknown name
 * to NONE.
 */
package ru.melvilor.dmbonus.model.order

import androidx.room.TypeConverter

class OrderRatingConverter {

    @TypeConverter
    fun orderRatingToString(orderRating: OrderRating): String {
        return orderRating.name
    }

    @TypeConverter
    fun stringToOrderRating(string: String): OrderRating {
        return try {
            // valueOf matches names exactly, so "like" falls through to NONE.
            OrderRating.valueOf(string)
        } catch (e: Exception) {
            OrderRating.NONE
        }
    }

}
