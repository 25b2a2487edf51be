/*
 * Rewrites every string in each emitted list against the card number regex and forwards the list
 * downstream.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.FlowCollector

internal class TitlesMappingCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<List<String>> {

    override suspend fun emit(value: List<String>) {
        collector.emit(
            value.map {
                // A match becomes its four groups joined by single spaces, and a non-match becomes
                // an empty string, so list size and order never change.
                BonusEnterViewModel.CARD_NUMBER_REGEX.let { regex ->
                    if (regex.matches(it)) regex.replace(it, "$1 $2 $3 $4") else ""
                }
            }
        )
    }
}
