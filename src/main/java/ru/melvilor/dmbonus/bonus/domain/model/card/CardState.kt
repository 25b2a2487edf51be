/*
 * Closed set of card states; each case is a singleton data object, so a when over them can be
 * exhaustive.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

sealed class CardState {

    data object Active : CardState()

    data object Restricted : CardState()

    data object Blocked : CardState()

    data object Unknown : CardState()

}
