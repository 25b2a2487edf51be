/*
 * Same adapter for another action: the argument must be a ButtonItem.State and is otherwise
 * unused; the action runs and Unit comes back.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.OnNextActionClick
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateActionHandlerTwo(
    val action: OnNextActionClick,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        p1 as ButtonItem.State
        action.invoke()
        return Unit
    }
}
