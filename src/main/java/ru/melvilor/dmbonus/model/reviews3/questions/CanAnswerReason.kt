/*
 * Lists two reasons as bare constants, with no attached string value.
 */
package ru.melvilor.dmbonus.model.reviews3.questions

enum class CanAnswerReason {
    OVER_100_REPLIES,
    PRODUCT_NOT_BOUGHT,
}
