/*
 * Lists the rating choices: like, dislike, none and dismiss.
 */
package ru.melvilor.dmbonus.model.order

enum class OrderRatingType {
    LIKE, DISLIKE, NONE, DISMISS
}
