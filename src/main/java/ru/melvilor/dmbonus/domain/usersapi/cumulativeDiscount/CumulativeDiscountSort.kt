/*
 * Sort orders for brands; DEFAULT carries a null value, each other order a string.
 */
package ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount

enum class CumulativeDiscountSort(val value: String?) {
    DEFAULT(null),
    NOVELTY("novelty"),
    PERCENT_DISCOUNT("percentDiscount"),
    PROGRESS("progress"),
}
