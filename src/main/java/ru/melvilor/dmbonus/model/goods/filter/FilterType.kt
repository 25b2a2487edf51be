/*
 * Maps the filter type strings to enum constants.
 */
package ru.melvilor.dmbonus.model.goods.filter

enum class FilterType(val value: String) {
    SINGLE("single"),
    MULTIPLE("multiple"),
    RANGE("range"),
    STORES("stores"),
    SITE("site"),
    CUSTOMER_ADDRESS("customer_address"),
    DELIVERY_SPEED("deliverySpeed"),
    TOGGLE("toggle")
    ;

    companion object {
        /**
         * Matches exactly and case-sensitively, so "deliveryspeed" finds nothing. A null or
         * unknown string returns null rather than throwing.
         */
        fun fromValue(value: String?): FilterType? {
            return values().find { it.value == value }
        }
    }
}
