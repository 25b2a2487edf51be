/*
 * Closed set of card kinds; cardsSummary selects cards of kind Full.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

sealed class CardKind {

    data object Full : CardKind()

    data object Family : CardKind()

    data object Personal : CardKind()
}
