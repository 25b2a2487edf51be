package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.ui.input.InputVariant

/**
 * Обработчик выбора варианта, который ничего не делает.
 */
internal class BonusMainInputVariantIgnore : (InputVariant) -> Unit {
    /**
     * Selections passed here have no effect.
     */
    override fun invoke(variant: InputVariant) {
    }
}
