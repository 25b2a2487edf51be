/*
 * Thrown when loading a history page fails or returns nothing.
 */
package ru.melvilor.dmbonus.battlepass.presentation.history.delegate

class HistoryErrorException: Exception()
