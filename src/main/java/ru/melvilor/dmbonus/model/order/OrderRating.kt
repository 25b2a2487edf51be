/*
 * Order feedback states; NONE is also the fallback for unreadable stored values.
 */
package ru.melvilor.dmbonus.model.order

enum class OrderRating {LIKE, DISLIKE, NONE, DISMISS}
