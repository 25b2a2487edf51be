/*
 * Lets Room store a NotificationType in a text column as its value string and read it back.
 * Reading checks the listed types in order, then searches every enum constant, and finally falls
 * back to NONE.
 */
package ru.melvilor.dmbonus.model.notifiactions

import androidx.room.TypeConverter

class NotificationTypeConverter {

    @TypeConverter
    fun stringToType(string: String): NotificationType {
        // Unknown or empty strings map to NONE instead of throwing. Types without their own branch
        // here are matched by their value string.
        return when (string) {
            NotificationType.ACTION.value -> NotificationType.ACTION
            NotificationType.ACTION_CFT.value -> NotificationType.ACTION_CFT
            NotificationType.PROMO.value -> NotificationType.PROMO
            NotificationType.ORDER.value -> NotificationType.ORDER
            NotificationType.ACTION_PROMO.value -> NotificationType.ACTION_PROMO
            NotificationType.BONUS_TRANSACTION.value -> NotificationType.BONUS_TRANSACTION
            NotificationType.BONUS_VERIFY_CODE.value -> NotificationType.BONUS_VERIFY_CODE
            NotificationType.BONUS_BURN_AND_ACTIVATE.value -> NotificationType.BONUS_BURN_AND_ACTIVATE
            else -> NotificationType.values().firstOrNull { it.value == string } ?: NotificationType.NONE
        }
    }

    @TypeConverter
    fun typeToString(type: NotificationType): String {
        // Writes the same value string that stringToType matches on, so a stored type reads back
        // as itself unless another type shares its value.
        return type.value
    }
}
