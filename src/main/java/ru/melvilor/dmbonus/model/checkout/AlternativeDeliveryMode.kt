/*
 * Maps each alternative delivery mode to the lowercase string held in its alternative property.
 */
package ru.melvilor.dmbonus.model.checkout

enum class AlternativeDeliveryMode(val alternative: String) {
    DEFAULT(alternative = "default"),
    PICKUP_IN_ONE_DAY(alternative = "pickup_in_one_day"),
    COURIER_IN_ONE_DAY(alternative = "courier_in_one_day")
}
