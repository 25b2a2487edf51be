/*
 * Packs two callbacks into one Function1 by switchId: 0 sets a poll info's placement to the promo
 * codes view and returns Unit, while any other ID applies selectFocusSelectedLargeState to a tag
 * state and returns its result.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.compose.tag.selectFocusSelectedLargeState
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.presentation.delegate.StartPollInfoModel as StartPollInfo

// Shared function body; switchId selects which action runs.
internal class PromocodesSwitchFunction(private val switchId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (switchId) {
        0 -> {
            (p1 as StartPollInfo).pollPlacement = UserFeedbackPollPlacement.VIEW_PROMOCODES
            Unit
        }
        else -> (p1 as DmTagDefaults.State).selectFocusSelectedLargeState()
    }
}
