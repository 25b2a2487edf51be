/*
 * Immutable screen state whose status defaults to SUCCESS, with a day-count text that the view
 * model formats.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder

data class InviteFreezeUIState(
    override val uiStatus: LoadState2 = LoadState2.SUCCESS,
    val freezeDaysText: String = ""
) : UiStatusHolder()
