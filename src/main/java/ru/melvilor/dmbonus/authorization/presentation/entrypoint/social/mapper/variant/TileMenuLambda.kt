/*
 * Dispatches one of two callbacks by kind: 0 requires a ButtonItem.State and runs the target
 * action, and any other kind handles a tile menu click for a FeedbackViewModel target.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.VkNextActionClickFunction
import ru.melvilor.dmbonus.feedback.presentation.AuthorizationCheckCoroutine
import ru.melvilor.dmbonus.feedback.presentation.FeedbackChatAuthAction
import ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem

class TileMenuLambda(
    target: Any?,
    kind: kotlin.Int,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    val kind: kotlin.Int
    val target: Any?
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        when(kind) {
            0 -> {
                p1 as ButtonItem.State
                (target as VkNextActionClickFunction).invoke()
                return Unit
            }
            else -> {
                val viewModel = target as FeedbackViewModel
                // The tile state is only type-checked, never read.
                p1 as TileMenuItem.State
                // A new action and check coroutine are built on each click; launch in
                // viewModelScope returns at once, and the work is cancelled if the view model is
                // cleared.
                val action = FeedbackChatAuthAction(viewModel)
                viewModel.viewModelScope.launch(block = AuthorizationCheckCoroutine(viewModel, action, null))
                return Unit
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
    }
}
