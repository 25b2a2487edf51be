/*
 * Defines four card states, each holding a one-letter string code.
 */
package ru.melvilor.dmbonus.presentation.loginpage.badcard

enum class CardState(val stateValue: String) {
    ACTIVE("A"),
    TEMPORARILY_BLOCKED("D"),
    LIMITED("R"),
    BLOCKED("L")
}
