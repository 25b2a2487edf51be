/*
 * One callback for two call sites, chosen by kind: 0 requires a ButtonItem.State and runs the
 * target as NextActionClickFunction, while any other kind stores the argument, which may be null,
 * as the recommendationItem of a RecommendationFeatureDelegate target.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.NextActionClickFunction
import ru.melvilor.dmbonus.successpage.presentation.delegate.RecommendationFeatureDelegate
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ItemBindingLambda(
    target: Any?,
    kind: kotlin.Int,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    val kind: kotlin.Int
    val target: Any?
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        when(kind) {
            0 -> {
                p1 as ButtonItem.State
                (target as NextActionClickFunction).invoke()
                return Unit
            }
            else -> {
                (target as RecommendationFeatureDelegate).recommendationItem = p1 as RecyclerItem?
                return Unit
            }
        }
    }

    /**
     * Both fields are set once here and are read-only, so an instance always takes the same
     * branch.
     */
    init {
        this.kind = kind
        this.target = target
    }
}
