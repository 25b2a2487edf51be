/*
 * Four rating states an order can carry, including none and dismiss.
 */
package ru.melvilor.dmbonus.db.entity.order

enum class OrderRating {
    LIKE, DISLIKE, NONE, DISMISS
}
