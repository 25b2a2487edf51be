package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.preferences.AppPreferences

/** The orders' local records that the debug preferences screen resets. */
class OrdersInteractor(val dao: RateDao) {

    /** Whether the app was rated (IS_RATED, stored when the user rates it after an order). */
    class RateDao(private val preferences: AppPreferences) {
        fun resetRate() = preferences.remove("IS_RATED")
    }
}
