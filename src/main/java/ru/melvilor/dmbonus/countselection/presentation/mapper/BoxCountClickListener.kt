package ru.melvilor.dmbonus.countselection.presentation.mapper

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BoxCountClickListener(
    private val valueChangeListener: (Int) -> Unit,
    private val value: Int,
) : Function1<ButtonItem.State, Unit> {

    /**
     * Ignores the clicked button's state and reports only the value fixed at construction.
     */
    override fun invoke(it: ButtonItem.State) {
        valueChangeListener(value)
    }


}
