/*
 * Handles a choice from the card type selector. The variant id maps to PERSONAL or FAMILY, which
 * is stored in the page state together with the selector's checked flag. The card info is then
 * rebuilt for that ownership.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.domain.loyalty.model.CardOwnership
import ru.melvilor.dmbonus.ui.input.InputVariant

/**
 * Переключение типа карты - личная или семейная.
 */
internal class BonusMainCardTypeSwitch(private val viewModel: CabinetBonusViewModel) : (InputVariant) -> Unit {
    override fun invoke(variant: InputVariant) {
        // Any id other than PERSONAL's string, including an unknown one, falls through to FAMILY.
        val cardOwnership = if (variant.id == CardOwnership.PERSONAL.toString()) CardOwnership.PERSONAL
            else CardOwnership.FAMILY

        viewModel.updatePageState(
            currentCardOwnership = cardOwnership,
            selectorState = viewModel.pageStateFlow.value.selectorState.copy(checked = variant.id == CardOwnership.FAMILY.toString())
        )

        viewModel.buildCardInfoState(cardOwnership)
    }
}
