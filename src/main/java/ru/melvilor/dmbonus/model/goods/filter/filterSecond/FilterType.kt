/*
 * Lists the filter kinds, each paired with the raw string kept in its value.
 */
package ru.melvilor.dmbonus.model.goods.filter.filterSecond

enum class FilterType(val value: String) {
    SINGLE("single"),
    MULTIPLE("multiple"),
    RANGE("range"),
    STORES("stores"),
    SITE("site"),
    CUSTOMER_ADDRESS("customer_address"),
    DELIVERY_SPEED("deliverySpeed")
}
