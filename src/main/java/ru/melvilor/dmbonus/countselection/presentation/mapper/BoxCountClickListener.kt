package ru.melvilor.dmbonus.countselection.presentation.mapper

import ru.melvilor.dmbonus.countselection.presentation.CountSelectionIndexHandler
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BoxCountClickListener(
    private val listener: CountSelectionIndexHandler,
    private val index: Int,
) : Function1<ButtonItem.State, Unit> {

    /**
     * Ignores the clicked button's state and reports only the index fixed at construction.
     */
    override fun invoke(it: ButtonItem.State) {
        listener.invoke(index)
    }


}
