/*
 * A shared callback that accepts an InputVariant and does nothing with it.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import ru.melvilor.dmbonus.ui.input.InputVariant

internal object CabinetBonusViewModelNewPageState1 : (InputVariant) -> Unit {
    override fun invoke(it: InputVariant) { }
}
