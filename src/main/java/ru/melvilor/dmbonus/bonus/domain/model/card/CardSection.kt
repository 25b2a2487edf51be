/*
 * Fixed sections of the cards feature, declared in the order CARDS, MARKED, ORDERS, QR.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

enum class CardSection {
    CARDS,
    MARKED,
    ORDERS,
    QR
}
