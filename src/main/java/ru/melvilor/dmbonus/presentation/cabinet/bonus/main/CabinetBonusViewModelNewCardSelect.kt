package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import ru.melvilor.dmbonus.ui.input.InputVariant

/**
 * Selected card action.
 */
internal class CabinetBonusViewModelNewCardSelect(
    private val receiver: CabinetBonusViewModelNew
) : (InputVariant) -> Unit {
    /**
     * Card has been selected.
     *
     * @param card selected card variant
     */
    override fun invoke(card: InputVariant) = receiver.onCardSelect(card)
}
