/*
 * Forwards a no-argument terms click to onTermsClick, matching the click parameter type that
 * createTermsOfPromotionsText takes.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

internal class TermsClickFunction(private val actions: PetListActions) : (() -> Unit) {

    override fun invoke() {
        actions.onTermsClick()
    }
}
