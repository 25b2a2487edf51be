package ru.melvilor.dmbonus.basepresentation

import ru.melvilor.dmbonus.ScreenController

/**
 * A view model's screen-listener call handed on as a function: [index] 1 reports success
 * ([ScreenController.ScreenListener.onSuccess]), any other index asks for a reload.
 */
class BaseViewModelAction(
    private val listener: ScreenController.ScreenListener,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        if (index == 1) listener.onSuccess() else listener.reload()
    }
}
