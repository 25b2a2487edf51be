/*
 * Dispatches one of three callbacks by the kind given at construction, each casting target and
 * argument to the types that kind expects, so a mismatch throws ClassCastException. Kind 0
 * requires a ButtonItem.State and runs the target action.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import android.view.View

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.TermsSheetClickAction
import ru.melvilor.dmbonus.featureflags.remoteconfig.SigmaRemoteConfig
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionViewModel
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models.FavoriteDeliveryChoice
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.jalladex.sigma.r

class UserPropertyLambda(
    target: Any?,
    kind: kotlin.Int,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    val kind: kotlin.Int
    val target: Any?
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        when(kind) {
            0 -> {
                p1 as ButtonItem.State
                (target as TermsSheetClickAction).invoke()
                return Unit
            }
            // Kind 1: the user property value current at call time is passed to the argument's c.
            1 -> {
                val config = target as SigmaRemoteConfig
                val properties = p1 as r
                properties.c(config.userPropertyHolder.value)
                return Unit
            }
            else -> {
                // Any other kind: the View argument is only type-checked and the view model gets
                // the shop choice.
                val viewModel = target as AddFavoriteDeliverySelectionViewModel
                p1 as View
                viewModel.onChoiceClick(FavoriteDeliveryChoice.Shop)
                return Unit
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
    }
}
